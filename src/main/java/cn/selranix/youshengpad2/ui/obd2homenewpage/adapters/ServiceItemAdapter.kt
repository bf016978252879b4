/*
 * Binds each ServiceItem to a home-screen service row, resolving its icon through
 * ConfigLoader.getIconPath. The whole row container is dimmed to 0.4 alpha when the adapter is
 * disconnected or the item is unsupported, and is otherwise shown at full opacity.
 */
package cn.selranix.youshengpad2.ui.obd2homenewpage.adapters

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import cn.selranix.youshengpad2.ui.obd2homenewpage.beans.ServiceItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R
import com.talmedex.config.ConfigLoader

class ServiceItemAdapter : BaseCommonAdapter<ServiceItem>(R.layout.layout_home_service_item) {

    var disconnect: Boolean = false

    override fun convert(holder: BaseViewHolder, item: ServiceItem) {
        super.convert(holder, item)
        // 获取组件视图
        val ivIcon = holder.getView<ImageView>(R.id.iv_icon)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val clItem = holder.getView<ConstraintLayout>(R.id.cl_item)

        // 设置数据
        ivIcon.setImageResource(ConfigLoader.getIconPath(item.iconRes,false))
        tvName.text = item.name

        if (disconnect || !item.isSupport) {
            clItem.alpha = 0.4f
        } else {
            clItem.alpha = 1f
        }
    }
}
