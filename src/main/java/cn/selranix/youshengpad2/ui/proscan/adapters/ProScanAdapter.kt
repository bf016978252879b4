/*
 * Shows one row per ECU scan result, with a lock icon, an expand arrow and a look that depends on
 * the row's ProScanStatus. Fault rows that have sub items fill a nested RecyclerView through a new
 * ProScanTroubleCodeAdapter. Erase taps and guide taps from the nested rows go out through the two
 * callback properties, which the owner assigns. NoResponse and NotSupport rows are dimmed and
 * disabled except for a notice icon, which opens a popup explaining the status. Init and Fault
 * re-enable every view, because a holder may be reused from a dimmed row.
 */
package cn.selranix.youshengpad2.ui.proscan.adapters

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.proscan.beans.ProScanItemBean
import cn.selranix.ysandroidsdk.ysui.ProScanStatus

import com.airbnb.lottie.LottieAnimationView
import com.base.jetpackmvvm.ext.view.disable
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.normalAlpha
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.fenvelio.fenvelio.R
import com.talmedex.LoginModel
import com.talmedex.widget.WrapContentLinearLayoutManager
import com.talmedex.ysnetwork.entity.UserInfo

class ProScanAdapter : BaseQuickAdapter<ProScanItemBean, QuickViewHolder>() {

    /**
     * Called with the whole row item when the reset area of a Fault row is tapped; while it is
     * null the tap does nothing.
     */
    var eraseCodeClick: ((ProScanItemBean) -> Unit)? = null

    /**
     * Receives the string passed up by the nested trouble-code adapter's own guideClick.
     */
    var guideClick: ((String?) -> Unit)? = null

    /**
     * Shows the text of resId in a popup whose right edge lines up with v's right edge, 12 px
     * below v. For example, with v at x=500 and width 40 and a popup 200 wide, x = 500 - 200 + 40
     * = 340, so the popup ends at 540, the same as v.
     */
    private fun initPopWindow(v: View, resId: Int) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_pro_scan_ecu_notice, null, false)
        val popupWindow = PopupWindow(
            view, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true
        )
        view.findViewById<TextView>(R.id.tv_item_tips).text = StringUtils.getString(resId)

        popupWindow.isTouchable = true
        // Returning false leaves touch handling to the popup itself.
        popupWindow.setTouchInterceptor { v, event ->
            false
        }
        // A fully transparent drawable, so only the inflated layout is visible.
        popupWindow.setBackgroundDrawable(ColorDrawable(0x00000000))
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        // Two zero specs mean UNSPECIFIED, which gives the content's natural size; measuredWidth
        // stays 0 until this runs, and the x offset needs it.
        view.measure(0, 0)
        // With gravity 0, x and y are taken as screen coordinates from the top-left corner.
        popupWindow.showAtLocation(v, 0, x - view.measuredWidth + v.width, y + v.height + 12)
    }

    /**
     * Shows the reset area only when the row has sub items, then attaches a fresh trouble-code
     * adapter and layout manager to the row's inner list and stores both in the fields.
     */
    private fun nestedRV(holder: QuickViewHolder, item: ProScanItemBean) {
        val rv = holder.getView<RecyclerView>(R.id.enhanced_item_recycler)
        val reset = holder.getView<ConstraintLayout>(R.id.bg_reset)
        // 子项为空时隐藏【擦除故障码】选项
        if (item.subList.size == 0) {
            reset.gone()
        } else {
            reset.visible()
        }
        reset.onClick {
            eraseCodeClick?.invoke(item)
        }
        mFaultAdapter = ProScanTroubleCodeAdapter(context)
        layoutManager = WrapContentLinearLayoutManager(context)
        rv.layoutManager = layoutManager
        LogTool.writeDebug(TAG, "${mFaultAdapter.data?.size}${item.name}${mFaultAdapter.data}")
        // Clears any data the new adapter starts with, then points it at this row's subList.
        mFaultAdapter.data?.clear()
        mFaultAdapter.data = item.subList
        rv.adapter = mFaultAdapter
        // Reads guideClick when the tap happens, so a callback assigned after binding still
        // receives the tap.
        mFaultAdapter.guideClick = {
            guideClick?.invoke(it)
        }
        LogTool.writeDebug(TAG, "${item.subList.size}${item.name}${item.subList}")
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        // Every row uses the same layout whatever the viewType.
        return QuickViewHolder(R.layout.layout_pro_scan_bar, parent)
    }

    private var isScanning: Boolean? = false

    private var isCodeClearing: Boolean? = false

    /**
     * Assigned only in nestedRV, so it holds the adapter of the Fault row bound most recently;
     * reading it before any such bind would throw.
     */
    private lateinit var mFaultAdapter: ProScanTroubleCodeAdapter

    /**
     * Replaced on each nestedRV call.
     */
    private var layoutManager: WrapContentLinearLayoutManager? = null

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: ProScanItemBean?,
    ) {
        // A null item only logs, and the holder keeps whatever it showed before.
        if (item == null) {
            Log.e(TAG, "Item is empty !!")
            return
        }

        val subTitle = holder.getView<TextView>(R.id.enhanced_left_text)
        val errorFlag = holder.getView<TextView>(R.id.enhanced_error_text)
        val arrow = holder.getView<ImageView>(R.id.img_arrow)
        val lottieView = holder.getView<LottieAnimationView>(R.id.enhanced_lottie)
        val lottieView2 = holder.getView<LottieAnimationView>(R.id.enhanced_lottie2)
        val item_frame = holder.getView<ConstraintLayout>(R.id.enhanced_item_view)
        val ivLock = holder.getView<ImageView>(R.id.iv_lock)
        val layReseat = holder.getView<ConstraintLayout>(R.id.bg_reset)
        val ivNoticeTips = holder.getView<ImageView>(R.id.iv_notice_icon)
        val llRight = holder.getView<LinearLayout>(R.id.linearLayout8)
        // Demo mode always hides the lock. Otherwise the lock shows when there is no user info or
        // the user lacks rights.
        if (!UIMainFragment.isDemo) {
            val userInfo: UserInfo? = LoginModel.userInfo
            if (userInfo == null || !userInfo.hasRights()) {
                ivLock.visible()
            } else {
                ivLock.gone()
            }
        } else {
            ivLock.gone()
        }
        val faultNum = item.subList.size
        subTitle.text = item.name

        // The inner frame opens only when the row is expanded and has faults; hasExpand true with
        // an empty subList still shows it collapsed with the down arrow.
        if (item.hasExpand && faultNum > 0) {
            item_frame.visible()
            arrow.setImageResource(com.talmedex.ysbase.R.drawable.ic_arrow_up)
        } else {
            item_frame.gone()
            arrow.setImageResource(com.talmedex.ysbase.R.drawable.ic_arrow_down)
        }
        // Hidden first, because only NoResponse and NotSupport show it again.
        ivNoticeTips.gone()
        when (item.status) {
            ProScanStatus.Init -> {
                lottieView.visible()
                errorFlag.gone()
                arrow.gone()
                subTitle.setCompoundDrawablesWithIntrinsicBounds(com.talmedex.ysbase.R.drawable.ic_obd2_ecu, 0, 0, 0)
                // Restores views that were dimmed to 0.8 and disabled when this holder last showed
                // NoResponse, NotSupport or Normal.
                holder.itemView.allViews.forEach {
                    it.normalAlpha()
                    it.isEnabled = true
                }
            }

            ProScanStatus.Fault -> {
                lottieView.gone()
                // The count badge, warning icon, arrow and nested list are set only when there is
                // at least one sub item; three sub items show the badge "3".
                if (faultNum > 0) {
                    errorFlag.visible()
                    errorFlag.text = faultNum.toString()
                    subTitle.setCompoundDrawablesWithIntrinsicBounds(
                        com.talmedex.ysbase.R.drawable.ic_right_warning,
                        0,
                        0,
                        0
                    )
                    arrow.visible()
                    nestedRV(holder, item)
                }
                // Undoes the 0.8 alpha and the disabling applied when this holder last showed
                // NoResponse or NotSupport.
                holder.itemView.allViews.forEach {
                    it.normalAlpha()
                    it.isEnabled = true
                }
            }

            ProScanStatus.Normal -> {
                lottieView.gone()
                arrow.gone()
                errorFlag.gone()
                layReseat.gone()
                subTitle.setCompoundDrawablesWithIntrinsicBounds(
                    com.talmedex.ysbase.R.drawable.ic_right_normal,
                    0,
                    0,
                    0
                )
                // Applies disable() to the row view and restores full alpha on every view, so the
                // row is not drawn dimmed.
                holder.itemView.disable()
                holder.itemView.allViews.forEach { it.normalAlpha() }
            }

            ProScanStatus.NoResponse -> {
                lottieView.gone()
                arrow.gone()
                errorFlag.gone()
                subTitle.setCompoundDrawablesWithIntrinsicBounds(com.talmedex.ysbase.R.drawable.ic_obd2_ecu, 0, 0, 0)
                // Dims and disables every view except the notice icon, so the icon stays tappable
                // and can open its popup.
                holder.itemView.allViews.forEach {
                    if (it == ivNoticeTips) {
                        return@forEach
                    }
                    it.alpha = 0.8f
                    it.disable()
                }
                ivNoticeTips.visible()
                // The popup is anchored to the tapped icon and explains that the ECU did not
                // respond.
                ivNoticeTips.onClick {
                    initPopWindow(it, R.string.app_pro_scan_ecu_not_responded)
                }
            }

            ProScanStatus.NotSupport -> {
                lottieView.gone()
                arrow.gone()
                errorFlag.gone()

                subTitle.setCompoundDrawablesWithIntrinsicBounds(
                    com.talmedex.ysbase.R.drawable.icon_pro_scan_ecu_not_support,
                    0,
                    0,
                    0
                )
                // Same dimming as NoResponse, with the notice icon left active.
                holder.itemView.allViews.forEach {
                    if (it == ivNoticeTips) {
                        return@forEach
                    }
                    it.alpha = 0.8f
                    it.disable()
                }
                ivNoticeTips.visible()
                // The popup is anchored to the tapped icon and explains that the ECU is not
                // supported.
                ivNoticeTips.onClick {
                    initPopWindow(it, R.string.app_pro_scan_ecu_not_supported)
                }
            }
        }
    }

    companion object {
        private const val TAG = "ProScanAdapter"
    }
}
