/*
 * Binds each SearchBrandItem into a one-character text cell and picks its colour and background
 * from two flags. Brand entries get grey text on a transparent background. Other entries show
 * black text on the button shape when selected, and light text on a transparent background when
 * not.
 */
package cn.selranix.youshengpad2.ui.proscan.adapters

import android.widget.TextView

import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import cn.selranix.youshengpad2.ui.proscan.beans.SearchBrandItem

import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R

class IndicatorBrandAdapter : BaseCommonAdapter<SearchBrandItem>(
    R.layout.item_obd2_brand_search_layout
) {
    override fun convert(holder: BaseViewHolder, item: SearchBrandItem) {
        super.convert(holder, item)
        holder.getView<TextView>(R.id.tv_char).run {
            text = item.char.toString()
            // Every branch sets both the text colour and the background, so a recycled holder
            // never keeps the styling of the item it showed before.
            if (!item.isBrand) {
                if (item.isSelected) {
                    setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.black))
                    setBackgroundResource(R.drawable.shape_rect_obd2_view_btn)
                } else {
                    setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
                    setBackgroundResource(com.talmedex.ysbase.R.color.transparent)
                }
            } else {
                setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_777777))
                setBackgroundResource(com.talmedex.ysbase.R.color.transparent)
            }
        }
    }

}
