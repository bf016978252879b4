/*
 * Renders each ECU row as a name plus either a progress indicator or a status image, chosen by the
 * item's integer state. State 1 shows progress with green text, 0 shows neither, 2 shows the ok
 * image and 3 the fault image. For 0, 2 and 3 the name is grey unless the item is flagged last,
 * which turns it green.
 */
package cn.selranix.youshengpad2.ui.backup

import cn.selranix.youshengpad2.ui.backup.itembean.UIECUItemBean
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R
import java.util.ArrayList

class UIEcuAdapter(data: ArrayList<UIECUItemBean>) :
    BaseQuickAdapter<UIECUItemBean, BaseViewHolder>(R.layout.item_backup_ecu, data) {

    override fun convert(holder: BaseViewHolder, item: UIECUItemBean) {
        holder.setText(R.id.ecu_name, item.ecuName)
        // A state outside 0..3 sets nothing, so a recycled row keeps the visibility and colors the
        // previous item left.
        when (item.state) {
            1 ->{
                holder.setGone(com.talmedex.ysbase.R.id.progress, false)
                holder.setGone(R.id.select_img, true)
                holder.setTextColor(R.id.ecu_name,  ColorUtils.getColor(com.talmedex.ysbase.R.color.color_62c495))
            }
            0 ->{
                holder.setGone(com.talmedex.ysbase.R.id.progress, true)
                holder.setGone(R.id.select_img, true)
                holder.setTextColor(R.id.ecu_name, ColorUtils.getColor(R.color.color_DDDDDD))

                // Grey is set first and then overwritten, so state 2 with isLast true shows the ok
                // image and a green name.
                if (item.isLast){
                    holder.setTextColor(R.id.ecu_name,  ColorUtils.getColor(com.talmedex.ysbase.R.color.color_62c495))

                }
            }
            2 ->{
                holder.setGone(com.talmedex.ysbase.R.id.progress, true)
                holder.setGone(R.id.select_img, false)
                holder.setImageResource(R.id.select_img,com.talmedex.ysbase.R.drawable.ic_backup_list_ok)
                holder.setTextColor(R.id.ecu_name,  ColorUtils.getColor(R.color.color_DDDDDD))
                if (item.isLast){
                    holder.setTextColor(R.id.ecu_name,  ColorUtils.getColor(com.talmedex.ysbase.R.color.color_62c495))

                }
            }
            3 ->{
                holder.setGone(com.talmedex.ysbase.R.id.progress, true)
                holder.setGone(R.id.select_img, false)
                holder.setImageResource(R.id.select_img,com.talmedex.ysbase.R.drawable.ic_backup_list_falut)
                holder.setTextColor(R.id.ecu_name, ColorUtils.getColor(R.color.color_DDDDDD))
                if (item.isLast){
                    holder.setTextColor(R.id.ecu_name,  ColorUtils.getColor(com.talmedex.ysbase.R.color.color_62c495))
                }
            }
        }

    }
}
