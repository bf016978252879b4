/*
 * Binds each UIMenuItemBean to one grid cell. The cell shows the name and, when the item has one,
 * an icon. enable sets the cell's opacity and whether it responds to touch, and bChecked sets the
 * text color and which icon variant is loaded.
 */
package cn.selranix.youshengpad2.ui.menulist

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R
import com.talmedex.config.ConfigLoader

/**
 * 菜单列表的自定义适配器
 */
class UIMenuListSubAdapter(
    var mContext: Context,
    var hasIcon: Boolean,
    var isSelectStatus: Boolean = false
) :
    BaseCommonAdapter<UIMenuItemBean>(R.layout.item_menu_layout) {
    override fun convert(holder: BaseViewHolder, item: UIMenuItemBean) {
        super.convert(holder, item)
        val tvCarModelName = holder.getView<TextView>(R.id.tv_car_model_name)
        val imgLogo = holder.getView<ImageView>(R.id.item_logo)
        tvCarModelName.text = item.name
        // A disabled item is drawn at 40% opacity and its cell is disabled.
        if (item.enable) {
            tvCarModelName.alpha = 1.0f
            holder.itemView.isEnabled = true
        } else {
            tvCarModelName.alpha = 0.4f
            holder.itemView.isEnabled = false
        }
        // A checked item turns green and an unchecked one is light grey.
        if (!item.bChecked) {
            tvCarModelName.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
        } else {
            tvCarModelName.setTextColor(
                ColorUtils.getColor(com.talmedex.ysbase.R.color.color_62c495)
            )
        }
        if (item.iconName.isNotEmpty()) {
            // bChecked selects the checked or unchecked variant of the icon. A result of 0 means
            // no resource was found, so the image is hidden.
            val resId = ConfigLoader.getIconPath(item.iconName, item.bChecked)
            if (resId != 0) {
                imgLogo.setImageResource(resId)
                imgLogo.visible()
            } else {
                imgLogo.gone()
            }
        } else {
            imgLogo.gone()
        }
    }
}
