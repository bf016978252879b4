/*
 * Binds each vehicle entry to a list row, showing its name beside a regular icon or, for the
 * "ic_mod" icon name, in a separate special logo and label pair. Disabled entries are dimmed and
 * made non-clickable. The drawable comes either straight from iconRes or, when iconRes is -1, from
 * a ConfigLoader lookup by icon name and enabled flag.
 */
package cn.selranix.youshengpad2.ui.home

import android.widget.ImageView
import android.widget.TextView

import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter

import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R
import com.talmedex.config.ConfigLoader

class UIVehicleItemAdapter : BaseCommonAdapter<UIHomeVehicleBean>(R.layout.item_vehicle_layout) {

    override fun convert(holder: BaseViewHolder, item: UIHomeVehicleBean) {
        super.convert(holder, item)
        val tvName = holder.getView<TextView>(R.id.item_name)
        val imgIcon = holder.getView<ImageView>(R.id.item_icon)
        val imgSpecial = holder.getView<ImageView>(R.id.item_special_logo)
        val tvSpecialName = holder.getView<TextView>(R.id.tv_fun_special_name)
        tvName.text = item.name
        tvSpecialName.text = item.name
        // Both branches set alpha and isEnabled because row views are reused for other items, so a
        // dimmed state would otherwise carry over.
        if (item.enable) {
            holder.itemView.alpha = 1.0f
            holder.itemView.isEnabled = true
        } else {
            holder.itemView.alpha = 0.4f
            holder.itemView.isEnabled = false
        }

        // An iconRes of -1 means no direct resource, so the drawable must be looked up by name
        // instead.
        if (item.iconRes != -1) {
            imgIcon.setImageResource(item.iconRes)
            imgIcon.visible()
            tvName.visible()
            imgSpecial.gone()
            tvSpecialName.gone()
        } else {
            // A lookup result of 0 hides the icon at this step.
            val res = ConfigLoader.getIconPath(item.iconName, item.enable)
            imgIcon.setImageResource(res)
            if (res != 0) {
                imgIcon.visible()
            } else {
                imgIcon.gone()
            }
            // Only "ic_mod" switches to the special views, and it reuses the looked-up drawable
            // for the special logo.
            if (item.iconName == "ic_mod") {
                imgIcon.gone()
                tvName.gone()
                imgSpecial.setImageResource(res)
                imgSpecial.visible()
                tvSpecialName.visible()
            } else {
                imgIcon.visible()
                tvName.visible()
                imgSpecial.gone()
                tvSpecialName.gone()
            }
        }
    }
}
