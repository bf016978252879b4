/*
 * Binds each feature row in the function-check list: the name text, plus an icon chosen by the
 * item's support state. A NOT_SUPPORT row greys its name. Any other state shows an unknown icon
 * that opens a popup anchored under the icon when clicked. Rows are recycled, so each bind
 * restores the default name colour and clears the icon's click listener before applying state.
 */
package cn.selranix.youshengpad2.ui.functioncheck.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import cn.selranix.youshengpad2.ui.functioncheck.bean.FunctionCheckItem
import cn.selranix.ysandroidsdk.ysui.AdapterSupport
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R

/**
 * 功能检测列表-特性项
 */
class FunctionCheckFeaturesAdapter : BaseCommonAdapter<FunctionCheckItem>(R.layout.item_features_function_check) {
    /**
     * Captured from the first bound view, which still has its layout colours. Reading textColors
     * later could return the grey set by a NOT_SUPPORT bind on a recycled view.
     */
    private var defaultNameColors: ColorStateList? = null
    private fun initPopWindow(v: View) {
        val popView = LayoutInflater.from(context).inflate(R.layout.item_features_function_popup, null, false)
        // Focusable with a transparent background drawable, so the popup shows no frame. The
        // interceptor returning false lets touches through to normal handling.
        val popupWindow = PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            isTouchable = true
            setTouchInterceptor(View.OnTouchListener { _, _ -> false })
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Offsets the popup 6 pixels down below the anchor icon, with no horizontal shift.
        popupWindow.showAsDropDown(v, 0, 6)
    }

    override fun convert(holder: BaseViewHolder, item: FunctionCheckItem) {
        super.convert(holder, item)
        val ivItemIcon = holder.getView<ImageView>(R.id.iv_item_icon)
        val tvItemName = holder.getView<TextView>(R.id.tv_item_name)

        tvItemName.text = item.name
        // Without this reset, a recycled row previously bound as NOT_SUPPORT would keep its grey
        // name. Clearing the listener stops a supported row from opening the popup.
        val nameColors = defaultNameColors ?: tvItemName.textColors.also { defaultNameColors = it }
        tvItemName.setTextColor(nameColors)
        ivItemIcon.setOnClickListener(null)

        when(item.support){
            AdapterSupport.SUPPORT->{
                // 支持
                ivItemIcon.setImageResource(com.talmedex.ysbase.R.drawable.ic_function_check_support)
            }
            AdapterSupport.NOT_SUPPORT->{
                // 不支持
                ivItemIcon.setImageResource(com.talmedex.ysbase.R.drawable.ic_function_check_not_support)
                tvItemName.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_555555))
            }
            else->{
                // 未知
                ivItemIcon.setImageResource(com.talmedex.ysbase.R.drawable.ic_function_check_unknown)
                // Only unknown rows get a click action; the SUPPORT and NOT_SUPPORT branches rely
                // on the listener cleared above.
                ivItemIcon.onClick { initPopWindow(ivItemIcon) }

            }
        }
    }


}
