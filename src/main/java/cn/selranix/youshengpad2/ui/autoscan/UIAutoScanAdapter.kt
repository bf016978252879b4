/*
 * Binds auto-scan rows: each shows a control name, a fault count taken from the item's subList, a
 * scanning animation or an arrow chosen by status, and a name color chosen by the checked state.
 * setStatus stores scanning and code-clearing flags that apply to the whole list and redraws every
 * row. convert then reads these flags to dim and disable the arrow.
 */
package cn.selranix.youshengpad2.ui.autoscan

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter

import com.airbnb.lottie.LottieAnimationView
import com.base.jetpackmvvm.ext.view.disable
import com.base.jetpackmvvm.ext.view.enable
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R

class UIAutoScanAdapter :
    BaseCommonAdapter<UIAutoScanItemBean>(R.layout.item_auto_scan_layout1) {

    companion object {
        private const val TAG = "UIAutoScanAdapter"
    }

    /**
     * Nullable; convert checks only for true, so null behaves like false.
     */
    private var isScanning: Boolean? = false
    private var isCodeClearing: Boolean? = false

    fun setStatus(isScanning: Boolean?, isCodeClearing: Boolean?) {
        LogTool.writeDebug(TAG, "isScanning:$isScanning,isCodeClearing:$isCodeClearing")
        this.isScanning = isScanning
        this.isCodeClearing = isCodeClearing
        // Full refresh, because the flags change the arrow on every row.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: UIAutoScanItemBean) {
        super.convert(holder, item)
        val tvName = holder.getView<TextView>(R.id.tv_control_name)
        val tvFaultsCount = holder.getView<TextView>(R.id.faults_count)
        val rightLayout = holder.getView<LinearLayout>(R.id.right_view)
        val ivArrow = holder.getView<ImageView>(R.id.iv_arrow)
        val rpScanView = holder.getView<LottieAnimationView>(R.id.iv_scanning)
        val lineView = holder.getView<View>(R.id.line_view)
        // A null subList counts as zero faults, so the count badge is hidden.
        val faultsList = item.subList ?: emptyList()
        if (faultsList.size > 0) {
            tvFaultsCount.visible()
            tvFaultsCount.text = faultsList.size.toString()
        } else {
            tvFaultsCount.gone()
        }
        tvName.text = item.name
        LogTool.writeDebug(TAG, "item.status:${item.status}, item.statusText:${item.statusText}")
        // status 1 and 4 show the scanning animation instead of the arrow
        if (item.status == 1 || item.status == 4) {
            rpScanView.visible()
            ivArrow.gone()
            // The count is hidden while a row is scanning even when faults exist, overriding the
            // earlier block.
            tvFaultsCount.gone()
        } else {
            rpScanView.gone()
            ivArrow.visible()
            if (faultsList.size > 0) {
                tvFaultsCount.visible()
                tvFaultsCount.text = faultsList.size.toString()
            } else {
                tvFaultsCount.gone()
            }
        }
        val isScanning = item.isScanning
        val isClearCodeFlag = item.isClearCodeFlag
        LogTool.writeDebug(TAG, "isScanning:$isScanning,isClearCodeFlag:$isClearCodeFlag")
        // or does not short-circuit; if either flag is true, the arrow is disabled and drawn at
        // 40% opacity, otherwise it is restored to full opacity.
        if ((this.isScanning == true) or (isCodeClearing == true)) {
            ivArrow.disable()
            ivArrow.alpha = 0.4f
        } else {
            ivArrow.enable()
            ivArrow.alpha = 1f
        }
        // Both branches set a color, so a recycled holder never keeps the previous row's name
        // color.
        if (!item.bChecked) {
            tvName.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
        } else {
            tvName.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_62c495))
        }
        lineView.visible()
    }
}
