/*
 * Binds each UIAutoScanItemBean to one row of the auto-scan list: the name, the status text, the
 * fault badge, the scanning animation, the operate area and the divider. convert first picks
 * colours and visibility from status and statusText. It then sets the operate area's enabled state
 * from the four busy flags, and last hides the divider on the final row. Clicks on the three
 * registered child views reach the adapter's child click listener.
 */
package cn.selranix.youshengpad2.ui.autoscan

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.airbnb.lottie.LottieAnimationView
import com.base.jetpackmvvm.ext.view.disable
import com.base.jetpackmvvm.ext.view.enable
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R

/**
 *核心： AutoScan核心列表
 */
class UIAutoScanNewAdapter :
    BaseCommonAdapter<UIAutoScanItemBean>(R.layout.item_auto_scan_layout) {

    companion object {
        private const val TAG = "UIAutoScanNewAdapter"
    }

    init {
        // Registering these ids lets clicks on these child views reach the adapter's child click
        // listener.
        addChildClickViewIds(R.id.operate_view, R.id.icon_control_status, R.id.right_view)
    }

    override fun convert(holder: BaseViewHolder, item: UIAutoScanItemBean) {
        super.convert(holder, item)
        val singleName = holder.getView<TextView>(R.id.tv_control_name)
        val faultsCount = holder.getView<TextView>(R.id.faults_count)
        val statusText = holder.getView<TextView>(R.id.tv_control_status)
        val operateView = holder.getView<LinearLayout>(R.id.right_view)
        val operateViewImg = holder.getView<ImageView>(R.id.iv_arrow)
        val lottieShoeingView = holder.getView<LottieAnimationView>(R.id.iv_scanning)
        val lineView = holder.getView<View>(R.id.line_view)
        // An empty subList gives 0, which keeps the badge hidden.
        val subsetting = item.subList?.size ?: 0;
        //设置名称
        singleName.text = item.name
        //设置状态
        statusText.text = item.statusText
        //颜色
        statusText.setTextColor(item.color)
        LogTool.writeDebug(
            TAG,
            "item.status:${item.status}, item.statusText:${item.statusText}"
        )
        // Rows are recycled, so each branch sets every view it touches both ways. Otherwise a row
        // could keep state left over from an earlier item.
        if (item.status == 1 || item.status == 4) { //正在扫描状态 省略号转变动画
            singleName.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_62c495))
            faultsCount.gone()
            operateView.alpha = 0.4f
            operateView.disable()
            statusText.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_357eff))
            operateViewImg.gone()
            lottieShoeingView.visible()
        } else {
            singleName.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
            operateView.alpha = 1.0f //操作区域透明度
            operateView.enable()
            // Unusual and unknown only recolour the status text and hide the badge.
            if (item.statusText == UIConfig.STD_TEXT_UNUSUAL || item.statusText == UIConfig.STD_TEXT_UNKNOWN) {
                // In this branch the badge stays hidden even when subList has items.
                faultsCount.gone()
                if (item.statusText == UIConfig.STD_TEXT_UNUSUAL) {
                    statusText.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_F69848))
                } else {
                    statusText.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_333333))
                }
            } else {
                // The badge is hidden first and shown below only when there are faults, so a
                // recycled row never keeps an old count.
                faultsCount.gone()
                if (item.statusText == UIConfig.STD_TEXT_NOT_SCAN) { //未扫描
                    statusText.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
                } else if (item.statusText == UIConfig.STD_TEXT_PAUING) { //暂停
                    statusText.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_62c495))
                    singleName.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_62c495))
                } else {
                    statusText.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
                }
                // The fault colour overrides the colour chosen above. With 3 fault items, the
                // status text turns red and the badge reads 3.
                if (subsetting > 0) {
                    //故障显示的颜色
                    statusText.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_ef4e4e))

                    faultsCount.visible()
                    faultsCount.text = subsetting.toString()
                }

            }
            operateViewImg.visible()
            lottieShoeingView.gone()
        }

        LogTool.writeDebug(
            TAG,
            "isScanning:${item.isScanning},mActionLiveFlipFlag:${item.mActionLiveFlipFlag},isPausing:${item.isPausing},isClearCodeFlag:${item.isClearCodeFlag}"
        )

        // This check sets the final enabled state and alpha, replacing what the status branch set.
        // A row with status 1 and all four flags false ends up enabled at alpha 1.0. If any one
        // flag is true, the area is disabled at 0.4.
        if (item.isScanning.or(item.mActionLiveFlipFlag).or(item.isPausing)
                .or(item.isClearCodeFlag)
        ) {
            operateView.disable()
            operateView.alpha = 0.4f
        } else {
            operateView.enable()
            operateView.alpha = 1.0f
        }

        // With 5 items, position 4 gives 4 + 1 == 5, so only the last row loses its divider.
        if (holder.layoutPosition + 1 == data.size) {
            lineView.gone()
        } else {
            lineView.visible()
        }
    }
}
