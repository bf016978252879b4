/*
 * Binds each ComponentTestItem to a home-screen component-test row with its icon and name. When
 * disconnect is set, only the whole row container is dimmed to 0.4, and the arrow image and child
 * alphas keep whatever values they already had. When connected, the container returns to full
 * opacity, and unsupported items dim the icon and name and show a notice icon instead of the
 * arrow.
 */
package cn.selranix.youshengpad2.ui.obd2homenewpage.adapters

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import cn.selranix.youshengpad2.ui.obd2homenewpage.beans.ComponentTestItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R

class ComponentTestItemAdapter: BaseCommonAdapter<ComponentTestItem>(R.layout.layout_home_component_test_item) {
    var disconnect = false
    override fun convert(holder: BaseViewHolder, item: ComponentTestItem) {
        super.convert(holder, item)
        // 获取组件视图
        val ivIcon = holder.getView<ImageView>(R.id.iv_icon)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val ivArrow = holder.getView<ImageView>(R.id.iv_arrow)
        val clItem = holder.getView<ConstraintLayout>(R.id.cl_item)

        // 设置数据
        ivIcon.setImageResource(item.icon)
        tvName.text = item.name

        if (disconnect) {
            clItem.alpha = 0.4f
        } else {
            if (item.isSupport) {
                ivArrow.setImageResource(com.talmedex.ysbase.R.drawable.arrow_grey)
                clItem.alpha = 1f
                ivIcon.alpha = 1f
                tvName.alpha = 1f
            } else {
                ivArrow.setImageResource(com.talmedex.ysbase.R.drawable.ic_notice)
                // Container is reset to 1 here as well, since a recycled holder may have been left
                // at 0.4 by a disconnected bind.
                clItem.alpha = 1f
                ivIcon.alpha = 0.4f
                tvName.alpha = 0.4f
            }
        }
    }
}
