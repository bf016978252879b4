/*
 * Binds each MaintenanceItem to a home-screen maintenance row, setting its icon and name, then
 * dims parts of the row to show state. When disconnect is set, the icon, name and arrow drop to
 * 0.4 alpha regardless of isSupport. Otherwise the arrow is shown at full opacity, and unsupported
 * items dim only the icon and name and replace the arrow with a notice icon.
 */
package cn.selranix.youshengpad2.ui.obd2homenewpage.adapters

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import cn.selranix.youshengpad2.ui.obd2homenewpage.beans.MaintenanceItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R

class MaintenanceItemAdapter : BaseCommonAdapter<MaintenanceItem>(R.layout.layout_home_maintenance_item) {

    /**
     * Read on each bind; changing it alone does not redraw rows already on screen.
     */
    var disconnect: Boolean = false

    override fun convert(holder: BaseViewHolder, item: MaintenanceItem) {
        super.convert(holder, item)
        // 获取组件视图
        val ivIcon = holder.getView<ImageView>(R.id.iv_icon)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val ivNext = holder.getView<ImageView>(R.id.iv_next)
        val clItem = holder.getView<ConstraintLayout>(R.id.cl_item)

        // 设置数据
        ivIcon.setImageResource(item.iconRes)
        tvName.text = item.name

        if (disconnect) {
            ivNext.alpha = 0.4f
            ivIcon.alpha = 0.4f
            tvName.alpha = 0.4f
            ivNext.setImageResource(com.talmedex.ysbase.R.drawable.arrow_grey)
        } else {
            // Restores full opacity because recycled holders may keep the 0.4 set during a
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
