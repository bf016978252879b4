/*
 * Binds each UIGridItemBean to one horizontal LinearLayout row for a RecyclerView. It inflates one
 * bordered cell per column and sizes the cells by the bean's weights. Each row's background is
 * chosen from its position so that the table's outer corners come out rounded. Rows without a
 * header round the top of the first row as well. The row whose position equals selectedIndex gets
 * a highlight colour and darker text.
 */
package cn.selranix.youshengpad2.ui.gridlist

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R

class UINewGridListAdapter(
        private val mContext : Context,
        val hasHeader: Boolean,
        var selectedIndex :Int = -1) :
        BaseCommonAdapter<UIGridItemBean>(R.layout.item_ui_template_grid_list) {
    /**
     * Cell borders: every column except the last gets a right border, and every row except the
     * last data row gets a bottom border, so the table's outer edge has no doubled lines.
     */
    private fun getTextView(
            holder: BaseViewHolder,
            text:String?,
            isRightBorder : Boolean,
            isLastIndex :Boolean,
            isSelect:Boolean): LinearLayout {
        val inflater = LayoutInflater.from(mContext)
        val newTextView = inflater.inflate(R.layout.view_grid_textview, holder.itemView as LinearLayout, false) as LinearLayout
        val textView = newTextView.findViewById<TextView>(R.id.text1)
        if (isRightBorder) {
            if (isLastIndex) {
                newTextView.setBackgroundResource(com.talmedex.ysbase.R.drawable.layer_list_border_right)
            } else {//最後一行列去掉下面的border
                newTextView.setBackgroundResource(com.talmedex.ysbase.R.drawable.layer_list_border_bottom_right)
            }
        } else {//最後一列去掉右側的border
            if (isLastIndex) {
                newTextView.foreground = null
            } else {
                newTextView.setBackgroundResource(com.talmedex.ysbase.R.drawable.layer_list_border_bottom)
            }
        }
        // Null or empty text is shown as a dash, so blank cells stay visible.
        if (TextUtils.isEmpty(text)) {
            textView.text = "—"
        } else {
            textView.text = text ?: ""
        }
        if (isSelect) {
            textView.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_222222))
        } else {
            textView.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
        }
        return newTextView
    }

    override fun convert(holder: BaseViewHolder, item: UIGridItemBean) {
        super.convert(holder, item)
        val layout = holder.itemView as LinearLayout
        val mod = holder.layoutPosition % 2
        // Background choice, for example three rows without a header: position 0 gets the
        // top-rounded shape, 1 a flat fill and 2 the bottom-rounded shape. A single row without a
        // header is rounded on all corners.
        if (itemCount == 1 && !hasHeader) {
            holder.itemView.setBackgroundResource(com.talmedex.ysbase.R.drawable.shape_rect_r8_2b2b2b_press_background)
        } else if (holder.layoutPosition == itemCount - 1) {
            holder.itemView.setBackgroundResource(com.talmedex.ysbase.R.drawable.shape_rect_r8_bottom_222222_background)
        } else if (holder.layoutPosition == 0 && !hasHeader) {
            holder.itemView.setBackgroundResource(com.talmedex.ysbase.R.drawable.shape_rect_r8_top_222222_background)
        } else {
            holder.itemView.setBackgroundColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_222222))
        }
        // Holders are recycled, so old cells are removed before this item's cells are added;
        // otherwise columns would pile up.
        layout.removeAllViews()
        item.row.forEachIndexed { index, text ->
            val textView = getTextView(
                    holder,
                    text,
                    index != item.row.lastIndex,
                    holder.layoutPosition == data.size - 1,
                    selectedIndex == holder.layoutPosition
            )
            val layoutParams = textView.layoutParams as LinearLayout.LayoutParams
            // When the weights are shorter than the row, the extra cells keep the weight from the
            // inflated layout.
            if (item.weights!!.size > index) {
                layoutParams.weight = item.weights?.get(index) ?: 1f
            }
            textView.layoutParams = layoutParams
            layout.addView(textView)
        }
        // Selection is applied last, so it overrides the position-based background set above.
        if (selectedIndex == holder.layoutPosition) {
            holder.itemView.setBackgroundResource(com.talmedex.ysbase.R.color.color_62c495)
        } else {
            holder.itemView.foreground = null
        }
    }
}
