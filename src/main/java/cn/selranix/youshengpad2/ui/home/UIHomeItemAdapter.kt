/*
 * Binds a home function entry to a tile: the name text, a dimmed and disabled state when enable is
 * false, and an icon that ConfigLoader resolves from iconName and the enabled flag.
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

class UIHomeItemAdapter : BaseCommonAdapter<UIHomeFunBean>(R.layout.item_home_layout){
    override fun convert(holder: BaseViewHolder, item: UIHomeFunBean) {
        super.convert(holder, item)
        val textView = holder.getView<TextView>(R.id.tv_fun_name)
        val imageView = holder.getView<ImageView>(R.id.item_logo)
        textView.text = item.name
        // Both branches set alpha and enabled state, so a recycled view never keeps the previous
        // item's state.
        if(item.enable) {
            holder.itemView.setAlpha(1.0f)
            holder.itemView.setEnabled(true)
        } else {
            holder.itemView.setAlpha(0.4f)
            holder.itemView.setEnabled(false)
        }
        if(item.iconName.isNotEmpty()) {
            val path = ConfigLoader.getIconPath(item.iconName, item.enable)
            // A resource id of 0 means nothing was resolved, so the icon is hidden.
            if (path != 0) {
                imageView.setImageResource(path)
                imageView.visible()
            } else {
                imageView.gone()
            }
        } else {
            imageView.gone()
        }
    }
}
