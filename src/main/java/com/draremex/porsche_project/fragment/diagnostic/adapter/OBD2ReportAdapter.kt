/*
 * Binds OBD2 history report rows in a grouped list built on ReportAdapter. getChildLayout chooses
 * the menu-group layout for view type 1 and the OBD2 child layout for any other type.
 * onBindChildViewHolder lets the base class bind first, and then, for child positions 1 and up,
 * fills one report row from the group's subList. Auto-Scan and Pro-Scan beans are bound the same
 * way, with a date, four DTC category counts and a Pro-Scan tag. They differ only in which click
 * callback receives the bean.
 */
package com.draremex.porsche_project.fragment.diagnostic.adapter

import android.content.Context
import android.view.View
import cn.selranix.youshengpad2.scanreport.OBD2AutoScanReportBean
import cn.selranix.youshengpad2.scanreport.OBD2ProScanReportBean
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ColorUtils
import com.draremex.porsche_project.R
import com.donkingliang.groupedadapter.holder.BaseViewHolder

/*
 * OBD2诊断报告适配器
 */
class OBD2ReportAdapter(context: Context) : ReportAdapter(context) {

    override fun getChildLayout(viewType: Int): Int {
        // Only view type 1 maps to the group layout, so every other type, including 0, gets the
        // OBD2 child layout.
        return if (viewType == 1) {
            // 菜单分组布局
            R.layout.item_diagnostic_report_menulist_group
        } else {
            // OBD2历史报告子项布局
            R.layout.item_diagnostic_report_obd2_child
        }
    }

    override fun onBindChildViewHolder(
        viewHolder: BaseViewHolder?,
        groupPosition: Int,
        childPosition: Int
    ) {
        // The base binding runs first, so anything set below overrides it for the same views.
        super.onBindChildViewHolder(viewHolder, groupPosition, childPosition)

        // Child 0 keeps only the base binding, and later children are offset by one, so child 1
        // reads subList[0] and child 3 reads subList[2].
        if (childPosition != 0) {
            // An empty subList returns before indexing, and childPosition is expected never to
            // exceed subList.size.
            if ((dataSet[groupPosition]).subList.isEmpty()) return
            val dataBean = (dataSet[groupPosition]).subList[childPosition - 1]
            
            // 处理Auto-Scan报告
            if (dataBean is OBD2AutoScanReportBean) {
                viewHolder?.setText(
                    R.id.tv_date,
                    convertTimestampToFormattedDate(dataBean.timestamp)
                )
                
                // 故障点数量（使用OBD2类别）
                val floPts = mapOf(
                    R.id.iv_power_train_count to dataBean.pDtcList().size,
                    R.id.iv_chassis_count to dataBean.cDtcList().size,
                    R.id.iv_body_count to dataBean.bDtcList().size,
                    R.id.iv_network_count to dataBean.uDtcList().size
                )
                
                floPts.forEach {
                    setCount(viewHolder, it.key, it.value)
                }
                
                // 如果故障点数量全为0，则将所有故障点的颜色改为绿色
                if (floPts.values.all { it == 0 }) {
                    floPts.forEach {
                        viewHolder?.setTextColor(
                            it.key,
                            ColorUtils.getColor(R.color.color_71C04F)
                        )
                    }
                }

                // Pro-Scan标签
                val proScanTag = viewHolder?.get<View>(R.id.tv_pro_scan_tag)
                // The tag is set visible or gone on every bind, so a reused row never keeps the
                // tag state of an earlier bean.
                if (dataBean.isProScan){
                    proScanTag?.visible()
                }else{
                    proScanTag?.gone()
                }

                // 查看报告点击事件
                val btnViewReport = viewHolder?.get<View>(R.id.layout_view_report)
                // The report button and the whole info item both pass the same bean to
                // autoScanViewReportClick, and taps do nothing while that callback is null.
                btnViewReport?.onClick {
                    autoScanViewReportClick?.invoke(dataBean)
                }
                
                val layoutInfoItem = viewHolder?.get<View>(R.id.layout_info_item)
                layoutInfoItem?.onClick {
                    autoScanViewReportClick?.invoke(dataBean)
                }

                // 子项数量为2且子列表为空，则将标签隐藏
                if (getChildrenCount(groupPosition) == 2 && (dataSet[groupPosition]).subList.isEmpty()) {
                    proScanTag?.gone()
                }
            }
            // 处理Pro-Scan报告
            else if (dataBean is OBD2ProScanReportBean) {
                viewHolder?.setText(
                    R.id.tv_date,
                    convertTimestampToFormattedDate(dataBean.timestamp)
                )
                
                val floPts = mapOf(
                    R.id.iv_power_train_count to dataBean.pDtcList().size,
                    R.id.iv_chassis_count to dataBean.cDtcList().size,
                    R.id.iv_body_count to dataBean.bDtcList().size,
                    R.id.iv_network_count to dataBean.uDtcList().size
                )
                
                floPts.forEach {
                    setCount(viewHolder, it.key, it.value)
                }
                
                if (floPts.values.all { it == 0 }) {
                    floPts.forEach {
                        viewHolder?.setTextColor(
                            it.key,
                            ColorUtils.getColor(R.color.color_71C04F)
                        )
                    }
                }

                val proScanTag = viewHolder?.get<View>(R.id.tv_pro_scan_tag)
                if (dataBean.isProScan){
                    proScanTag?.visible()
                }else{
                    proScanTag?.gone()
                }

                val btnViewReport = viewHolder?.get<View>(R.id.layout_view_report)
                btnViewReport?.onClick {
                    // Taps here go to proScanViewReportClick, which is typed for
                    // OBD2ProScanReportBean.
                    proScanViewReportClick?.invoke(dataBean)
                }
                
                val layoutInfoItem = viewHolder?.get<View>(R.id.layout_info_item)
                layoutInfoItem?.onClick {
                    proScanViewReportClick?.invoke(dataBean)
                }

                if (getChildrenCount(groupPosition) == 2 && (dataSet[groupPosition]).subList.isEmpty()) {
                    proScanTag?.gone()
                }
            }
        }
    }

    /**
     * Receives the tapped Auto-Scan bean from either tappable area of its row.
     */
    var autoScanViewReportClick: ((OBD2AutoScanReportBean) -> Unit)? = null
    /**
     * Receives the tapped Pro-Scan bean from either tappable area of its row.
     */
    var proScanViewReportClick: ((OBD2ProScanReportBean) -> Unit)? = null
}
