/*
 * Shows a scan report's trouble codes as one group of rows in a grouped RecyclerView adapter, with
 * an empty-state layout when there are no rows. Each child binding reads the code at its position
 * and checks LoginModel.userInfo for rights. Users with rights see the fault code and description.
 * Others see a covered code and an unlock prompt. Row taps and repair-guide taps go to the
 * optional itemClick and repairGuideClick lambdas, which are read only when a tap happens, so they
 * can be assigned at any time.
 */
package com.draremex.porsche_project.fragment.diagnostic.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.selranix.youshengpad2.scanreport.OBD2TroubleCode

import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter
import com.donkingliang.groupedadapter.holder.BaseViewHolder
import com.talmedex.LoginModel
import com.talmedex.utils.RightsTextUtils

import java.util.ArrayList

open class OBD2ReportDetailAdapter(val context: Context): GroupedRecyclerViewAdapter(context) {


    companion object {
        private const val TAG = "OBD2ReportDetailAdapter"
    }

    /**
     * Invoked with no arguments on any row tap; left null, taps do nothing.
     */
    var itemClick: (() -> Unit)? = null
    var repairGuideClick: ((OBD2TroubleCode) -> Unit)? = null

    /**
     * The setter copies the elements into a new list, so later changes to the caller's list do not
     * change the rows. It triggers no refresh itself, so the caller must notify the adapter after
     * assigning.
     */
    var dataSet: List<OBD2TroubleCode> = ArrayList()
        set(value) {
            val tempList: MutableList<OBD2TroubleCode> = mutableListOf()
            tempList.clear()
            // Locking on the incoming list only keeps out writers that lock on the same list
            // object while it is copied.
            synchronized(value) {
                value.forEach {
                    tempList.add(it)
                }
            }
            field = tempList
        }

    init {
        // Turns on the library's empty-state view, which is inflated by getEmptyView.
        showEmptyView(true)
    }

    /**
     * There is always exactly one group and no headers or footers, so a child position is directly
     * an index into dataSet.
     */
    override fun getGroupCount(): Int {
        return 1
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return dataSet.size
    }

    override fun hasHeader(groupPosition: Int): Boolean {
        return false
    }

    override fun hasFooter(groupPosition: Int): Boolean {
        return false
    }

    override fun getHeaderLayout(viewType: Int): Int {
        return 0
    }

    override fun getFooterLayout(viewType: Int): Int {
        return 0
    }

    override fun getChildLayout(viewType: Int): Int {
        return R.layout.item_basic_obd2_diagnose_fault_code_list
    }

    override fun getEmptyView(parent: ViewGroup?): View? {
        return LayoutInflater.from(mContext).inflate(R.layout.layout_diagnostic_report_detail_empty, parent, false)
    }

    override fun onBindHeaderViewHolder(holder: BaseViewHolder?, groupPosition: Int) {
    }

    override fun onBindFooterViewHolder(holder: BaseViewHolder?, groupPosition: Int) {
    }

    override fun onBindChildViewHolder(
        holder: BaseViewHolder?,
        groupPosition: Int,
        childPosition: Int
    ) {
        // Valid because the single group reports dataSet.size children.
        val troubleCode = dataSet[childPosition]
        val userInfo = LoginModel.userInfo
        // Placeholder shown for any blank field.
        val contentDes = "—"
        // Rights are checked on every bind, so a rebind after login or logout switches the row
        // between its full and locked forms.
        if (userInfo != null && userInfo.hasRights()) {
            // The text is the label, a space, then the description or the dash. Only the label
            // part is passed as the word to highlight.
            var content =  StringUtils.getString(R.string.app_home_pro_scan_item_definitions) + " "

            if (TextUtils.isEmpty(troubleCode.strDescription)) {
                content += contentDes
            } else {
                content += troubleCode.strDescription
            }
            holder?.setText(R.id.tv_fault_code, if (TextUtils.isEmpty(troubleCode.strFaultCode)) contentDes else troubleCode.strFaultCode)
            holder?.setText(R.id.tv_explain, RightsTextUtils.highlightWord(content, StringUtils.getString(R.string.app_home_pro_scan_item_definitions)))
        }else{
            // Locked form: the code is masked by RightsTextUtils.coverText, and the description is
            // replaced by the label, two spaces and the unlock text.
            holder?.setText(R.id.tv_fault_code, RightsTextUtils.coverText(troubleCode.strFaultCode))
            var content =  StringUtils.getString(R.string.app_home_pro_scan_item_definitions) + " " + " "
            content +=   StringUtils.getString(R.string.app_home_pro_scan_unlock_desc)
            holder?.setText(R.id.tv_explain, RightsTextUtils.highlightWordAndInsertIcon(context, content, StringUtils.getString(R.string.app_home_pro_scan_item_definitions)))
        }
        // The status line is built the same way in both branches, with the dash for a blank state.
        var status = StringUtils.getString(R.string.app_home_pro_scan_item_status) + " "
        status += (if(!TextUtils.isEmpty(troubleCode.strState)) troubleCode.strState else contentDes)
        holder?.setText(R.id.tv_status, RightsTextUtils.highlightWord(status, StringUtils.getString(R.string.app_home_pro_scan_item_status)))

        // Listeners are set again on every bind so that a recycled row captures its current
        // troubleCode rather than a stale one.
        holder?.get<View>(R.id.repair_guide_view)?.onClick {
            repairGuideClick?.invoke(troubleCode)
        }

        holder?.itemView?.onClick {
            itemClick?.invoke()
        }
    }

}
