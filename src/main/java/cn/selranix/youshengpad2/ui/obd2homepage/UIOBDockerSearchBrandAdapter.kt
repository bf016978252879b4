/*
 * Binds each search-bar entry to its single character cell and colours that cell by two flags.
 * Brand entries get grey text on a transparent background. Other entries show black text on a
 * button shape when selected, and light text on transparent when not.
 */
package cn.selranix.youshengpad2.ui.obd2homepage

import android.widget.TextView
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import cn.selranix.youshengpad2.ui.car.select.UIOBDockerSearchBrandFunBean
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R

class UIOBDockerSearchBrandAdapter :
    BaseCommonAdapter<UIOBDockerSearchBrandFunBean>(R.layout.item_obd2_brand_search_layout) {
    override fun convert(holder: BaseViewHolder, item: UIOBDockerSearchBrandFunBean) {
        // The base adapter's binding runs first, then the character cell is restyled.
        super.convert(holder, item)
        (holder.getView(R.id.tv_char) as TextView).let {
            it.text = item.char.toString()
            // isBrand is tested first, so isSelected has no effect on a brand entry.
            if (!item.isBrand) {
                if (item.isSelected) {
                    it.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.black))
                    it.setBackgroundResource(R.drawable.shape_rect_obd2_view_btn)
                } else {
                    it.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
                    it.setBackgroundResource(com.talmedex.ysbase.R.color.transparent)
                }
            } else {
                it.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_777777))
                it.setBackgroundResource(com.talmedex.ysbase.R.color.transparent)
            }
        }

    }
}
