/*
 * Binds enhanced auto-scan reports into the grouped report list it inherits from ReportAdapter. It
 * picks a child layout by view type and fills each child row from the report in its group's
 * sub-list. Taps on a row pass that report out through viewReportClick. If the hosting screen has
 * not set viewReportClick, the taps do nothing.
 */
package com.draremex.porsche_project.fragment.diagnostic.adapter

import android.content.Context
import android.view.View
import cn.selranix.youshengpad2.scanreport.EnhancedAutoScanReportBean
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.ColorUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.fragment.diagnostic.bean.HistoryReportItem
import com.donkingliang.groupedadapter.holder.BaseViewHolder

class EnhanceReportAdapter (context: Context) : ReportAdapter(context) {

    /**
     * Called with the row's report bean when either the report button or the info area of a child
     * row is tapped.
     */
    var viewReportClick: ((EnhancedAutoScanReportBean) -> Unit)? = null

    override fun getChildLayout(viewType: Int): Int {
        // View type 1 reuses the menu-list group layout, and every other type gets the enhanced
        // child layout.
        return if (viewType == 1) {
            R.layout.item_diagnostic_report_menulist_group
        } else {
            R.layout.item_diagnostic_report_enhance_child
        }
    }

    override fun onBindChildViewHolder(
        holder: BaseViewHolder?,
        groupPosition: Int,
        childPosition: Int
    ) {
        // The parent binding runs first, so the fields set below overwrite whatever it put in the
        // same views.
        super.onBindChildViewHolder(holder, groupPosition, childPosition)
        when (childPosition) {
            0 -> {

            }
            else -> {
                // Child 0 is not backed by the sub-list, so child n reads subList[n - 1]; for
                // example, child 3 shows the third report. An empty sub-list leaves the row as the
                // parent bound it.
                if((dataSet[groupPosition] as HistoryReportItem).subList.isEmpty()) {
                    return
                }
                val item = (dataSet[groupPosition] as HistoryReportItem).subList[childPosition - 1] as EnhancedAutoScanReportBean
                holder?.setText(
                    R.id.tv_date,
                    convertTimestampToFormattedDate(item.timestamp),
                )
                holder?.setText(
                    R.id.iv_car_model_name,
                    item.carInfo.getCarBranModelYear()
                )
                holder?.setText(
                    R.id.iv_car_vin,
                    item.carInfo.m_strVin
                )
                // The count is the total number of DTCs over all ECUs; for example, two ECUs with
                // 2 and 3 codes show 5.
                setCount(
                    holder,
                    R.id.iv_count,
                    item.dtcEcuList().sumOf { it.dtcList.size }
                )
                // With no ECU entries the count is zero, and it is drawn in green.
                if (item.dtcEcuList().isEmpty()) {
                    holder?.setTextColor(R.id.iv_count, ColorUtils.getColor(R.color.color_71C04F))
                }
                holder?.setText(
                    R.id.tv_date,
                    convertTimestampToFormattedDate(item.timestamp),
                )
                // Both tap targets report the same bean. The listeners are attached again on each
                // bind, so a recycled row points at its current item.
                holder?.get<View>(R.id.layout_view_report)?.onClick {
                    viewReportClick?.invoke(item)
                }
                holder?.get<View>(R.id.layout_info_item)?.onClick {
                    viewReportClick?.invoke(item)
                }
            }
        }
    }
}
