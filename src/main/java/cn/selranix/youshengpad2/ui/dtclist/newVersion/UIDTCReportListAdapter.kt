/*
 * Fills each row of item_ui_dtc_report_list from a UIAutoScanSubItemBean, writing its code, status
 * and description into three text views.
 */
package cn.selranix.youshengpad2.ui.dtclist.newVersion

import android.widget.TextView
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import cn.selranix.youshengpad2.ui.autoscan.UIAutoScanSubItemBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R

class UIDTCReportListAdapter : BaseCommonAdapter<UIAutoScanSubItemBean>(
    R.layout.item_ui_dtc_report_list) {
    override fun convert(holder: BaseViewHolder, item: UIAutoScanSubItemBean) {
        // The base adapter's convert runs first, then the three texts are set, overriding anything
        // it wrote to those views.
        super.convert(holder, item)
        val tvFaultCode = holder.getView<TextView>(R.id.tv_fault_code)
        val tvState = holder.getView<TextView>(R.id.tv_state)
        val tvExplain = holder.getView<TextView>(R.id.tv_explain)
        tvFaultCode.text = item.strCode
        tvState.text = item.strStatus
        tvExplain.text = item.strDescription
    }
}
