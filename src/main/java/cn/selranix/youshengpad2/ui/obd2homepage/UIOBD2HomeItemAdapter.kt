/*
 * Binds a UIOBD2HomeFunBean into R.layout.item_obd2_home_layout. The name fills the text view, the
 * enable flag sets both the row's opacity and whether it is enabled, and the icon is looked up by
 * name through ConfigLoader with that same enable flag.
 */
package cn.selranix.youshengpad2.ui.obd2homepage

import android.widget.ImageView
import android.widget.TextView

import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter

import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R
import com.talmedex.config.ConfigLoader

class UIOBD2HomeItemAdapter :
    BaseCommonAdapter<UIOBD2HomeFunBean>(R.layout.item_obd2_home_layout) {
    override fun convert(holder: BaseViewHolder, item: UIOBD2HomeFunBean) {
        super.convert(holder, item)
        val tvFunName = holder.getView<TextView>(R.id.tv_fun_name)
        val logo = holder.getView<ImageView>(R.id.item_logo)
        tvFunName.text = "${item.name}"

        // Both branches set alpha and isEnabled, because holders are recycled and would otherwise
        // keep the previous item's state.
        if (item.enable) {
            holder.itemView.alpha = 1f
            holder.itemView.isEnabled = true
        } else {
            holder.itemView.alpha = 0.4f
            holder.itemView.isEnabled = false
        }

        if (item.iconName.isNotEmpty()) {
            val drawable = ConfigLoader.getIconPath(item.iconName, item.enable)
            // Zero is never a valid resource id, so in that case the logo is hidden instead of
            // keeping an image from a recycled holder.
            if (drawable != 0) {
                logo.setImageResource(drawable)

                logo.visible()
            } else {
                logo.gone()
            }
        } else {
            logo.gone()
        }
    }
}
