/*
 * Binds one row per ECU in a DTC report. Each row shows the ECU name and a subtitle with its fault
 * count, and holds a nested list that displays that ECU's codes through its own
 * UIDTCReportListAdapter. The arrow images are hidden on the final row and shown on every other
 * row, so the visuals depend on where the row sits in the adapter's data.
 */
package cn.selranix.youshengpad2.ui.dtclist.newVersion

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter

import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R

class UIDTCReportAdapter : BaseCommonAdapter<UIDTCReportBean>(R.layout.item_dtc_report_layout) {

    // The child adapter's data list is replaced directly through BRVAH's internal setter
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun convert(holder: BaseViewHolder, item: UIDTCReportBean) {
        super.convert(holder, item)
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val leftImgUp = holder.getView<ImageView>(R.id.left_img_up)
        val rightImgUp = holder.getView<ImageView>(R.id.right_img_up)
        val tvSubTitle = holder.getView<TextView>(R.id.tv_sub_title)
        tvTitle.text = item.strEcuName
        val faultsText = StringUtils.getString(R.string.diag_faults)
        tvSubTitle.text = "($faultsText${item.dtcList?.size})"
        // Every bind creates a new child adapter, so a recycled row never keeps the code list of
        // the ECU it showed before.
        val uiResultReportListItemAdapter = UIDTCReportListAdapter()
        // A null dtcList is replaced with an empty list, so the nested adapter always gets a
        // non-null list.
        uiResultReportListItemAdapter.setNewInstance(item.dtcList ?: arrayListOf())
        recyclerView.adapter = uiResultReportListItemAdapter
        tvTitle.text = item.strEcuName
        // This is a 1-based position. With 3 items, the last row has layoutPosition 2, giving 3,
        // which equals data.size.
        val currentPosition = holder.layoutPosition + 1
        // Only the last row hides both arrow images. Every other row shows them again explicitly,
        // because a recycled view may have been hidden earlier.
        if (currentPosition == data.size) {
            leftImgUp.gone()
            rightImgUp.gone()
        }else{
            leftImgUp.visible()
            rightImgUp.visible()
        }

    }
}
