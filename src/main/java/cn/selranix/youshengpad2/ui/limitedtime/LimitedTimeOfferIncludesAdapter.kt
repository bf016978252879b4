/*
 * Binds IncludeItem rows into item_includes views by setting the icon and texts from resource IDs,
 * then choosing the check icon from the support state. NOT_SUPPORT and UNKNOWN rows get a tappable
 * check icon, and a tap shows a popup below it with a state-specific explanation. Only NOT_SUPPORT
 * rows are also dimmed, and every other state hides the check icon. initPopWindow builds a new
 * popup on each tap, so no popup state is shared between rows.
 */
package cn.selranix.youshengpad2.ui.limitedtime

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import cn.selranix.youshengpad2.ui.FunctionSupportState

import com.base.jetpackmvvm.ext.view.disableAlpha
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R

class LimitedTimeOfferIncludesAdapter : BaseCommonAdapter<IncludeItem>(R.layout.item_includes) {

    private fun initPopWindow(itemView: View, description: String) {
        // Inflated with a null parent because the popup window, not the list row, will host this
        // view.
        val contentView = LayoutInflater.from(context).inflate(R.layout.item_features_function_popup, null, false)

        val tvFunctionTips = contentView.findViewById<TextView>(R.id.tv_function_tips)

        tvFunctionTips.text = description

        val popWindow = PopupWindow(
            // 包装view
            contentView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true
        )

        popWindow.setTouchable(true)
        // Returning false lets every touch go on to the popup's normal handling.
        popWindow.setTouchInterceptor { v, event ->
            false
        }

        //要為popWindow設置一個背景才有效，設置popWindow彈出窗體的背景
        popWindow.setBackgroundDrawable(ColorDrawable(0x00000000))

        // 顯示在checkbox的下方
        popWindow.showAsDropDown(itemView, 0, 6)
    }

    override fun convert(holder: BaseViewHolder, item: IncludeItem) {
        super.convert(holder, item)

        val ivItemIcon = holder.getView<ImageView>(R.id.iv_item_icon)
        val tvItemName = holder.getView<TextView>(R.id.tv_item_name)
        val ivItemCheck = holder.getView<ImageView>(R.id.iv_item_check)
        val tvItemDescribe = holder.getView<TextView>(R.id.tv_item_describe)

        ivItemIcon.setImageResource(item.iconResId)
        tvItemName.text = StringUtils.getString(item.nameResID)
        tvItemDescribe.text = StringUtils.getString(item.descResID)

        when (item.support) {
            FunctionSupportState.NOT_SUPPORT -> {
                ivItemCheck.setImageResource(com.talmedex.ysbase.R.drawable.ic_function_check_not_support)
                // The listener is set again on every bind, so a recycled holder shows the message
                // for its current item.
                ivItemCheck.onClick {
                    val descTips = StringUtils.getString(R.string.app_feature_unavailable_for_connected_vehicle)
                    initPopWindow(ivItemCheck, descTips)
                }

                // Only this branch calls disableAlpha on the icon, name and description; UNKNOWN
                // rows leave them as bound.
                ivItemIcon.disableAlpha()
                tvItemName.disableAlpha()
                tvItemDescribe.disableAlpha()
            }

            FunctionSupportState.UNKNOWN -> {
                ivItemCheck.setImageResource(com.talmedex.ysbase.R.drawable.ic_function_check_unknown)
                ivItemCheck.onClick {
                    val descTips = StringUtils.getString(
                        R.string.app_availability_of_this_feature_for_connected_vehicle_unknown
                    )
                    initPopWindow(ivItemCheck, descTips)
                }
            }

            else -> {
                // Any state other than NOT_SUPPORT and UNKNOWN hides the check icon instead of
                // showing a mark.
                ivItemCheck.gone()
            }
        }
    }
}
