/*
 * Binds a UIOBDockerHomeFunBean into R.layout.layout_obd2_title_bar. str fills the upper centre
 * text, remark fills the lower one, and the left image shows the icon that ConfigLoader returns
 * for iconName.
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

class UIOBDockerHomeItemAdapter :
    BaseCommonAdapter<UIOBDockerHomeFunBean>(R.layout.layout_obd2_title_bar) {
    override fun convert(holder: BaseViewHolder, item: UIOBDockerHomeFunBean) {
        super.convert(holder, item)
        val tv_center_text_up = holder.getView<TextView>(R.id.tv_center_text_up)
        val tv_center_text_down = holder.getView<TextView>(R.id.tv_center_text_down)
        val imageView = holder.getView<ImageView>(R.id.iv_left)
        tv_center_text_up.text = item.str
        tv_center_text_down.text = item.remark
        // An empty icon name hides the image without doing a lookup.
        if (item.iconName.isNotEmpty()) {
            // Asks for the enabled icon variant unless isNotSupport is set. The image is
            // hidden when the result is 0.
            val drawable = ConfigLoader.getIconPath(item.iconName, !item.isNotSupport)
            if (drawable != 0) {
                imageView?.setImageResource(drawable)
                imageView?.visible()
            } else {
                imageView?.gone()
            }
        } else {
            // Every branch sets the image's visibility, so a recycled holder never shows the
            // previous item's icon.
            imageView?.gone()
        }
    }
}
