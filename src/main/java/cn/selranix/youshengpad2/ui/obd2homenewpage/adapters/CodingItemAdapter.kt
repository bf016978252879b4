/*
 * Binds each ModifyItem to a home-screen coding row, setting its icon, name and description, then
 * dims parts of the row to show state. The disconnect flag, read on every bind, overrides per-item
 * support: when set, the icon, name and arrow drop to 0.4 alpha whatever isSupport says. When
 * connected, the arrow stays at full opacity, and unsupported items dim only the icon and name and
 * swap the arrow for a notice icon.
 */
package cn.selranix.youshengpad2.ui.obd2homenewpage.adapters

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import cn.selranix.youshengpad2.ui.obd2homenewpage.beans.ModifyItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R

class CodingItemAdapter : BaseCommonAdapter<ModifyItem>(R.layout.layout_home_coding_item) {

    /**
     * A plain field: assigning it refreshes nothing, and it takes effect only when convert runs
     * again for each row.
     */
    var disconnect: Boolean = false

    override fun convert(holder: BaseViewHolder, item: ModifyItem) {
        super.convert(holder, item)

        // 获取组件视图
        val ivIcon = holder.getView<ImageView>(R.id.iv_icon)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvDesc = holder.getView<TextView>(R.id.tv_desc)
        val ivNext = holder.getView<ImageView>(R.id.iv_next)
        val clItem = holder.getView<ConstraintLayout>(R.id.cl_item)

        // 设置数据
        ivIcon.setImageResource(item.iconRes)
        tvName.text = item.name
        tvDesc.text = item.desc

        if (disconnect) {
            ivNext.alpha = 0.4f
            ivIcon.alpha = 0.4f
            tvName.alpha = 0.4f
            ivNext.setImageResource(com.talmedex.ysbase.R.drawable.arrow_grey)
        } else {
            // Reset to full opacity because a recycled holder may still carry 0.4 from a
            // disconnected bind.
            ivNext.alpha = 1f
            if (item.isSupport) {
                ivIcon.alpha = 1f
                tvName.alpha = 1f
                ivNext.setImageResource(com.talmedex.ysbase.R.drawable.arrow_grey)
            } else {
                ivIcon.alpha = 0.4f
                tvName.alpha = 0.4f
                ivNext.setImageResource(com.talmedex.ysbase.R.drawable.ic_notice)
            }
        }
    }
}
