/*
 * Binds UIGridItemBean rows to a list in which each row is a horizontal LinearLayout, rebuilt on
 * every bind with one inflated cell per string. Each row's background follows its position, cell
 * widths follow the bean's weights, and the row at selectedIndex is highlighted.
 */
package cn.selranix.youshengpad2.ui.gridlist

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import cn.selranix.youshengpad2.adapter.LauncherRecyclerViewAdapter
import com.fenvelio.fenvelio.R

/**
 * A selectedIndex of -1 matches no position, so by default no row is highlighted.
 */
class UIGridListAdapter(private val mContext: Context, val hasHeader: Boolean, var selectedIndex: Int = -1) :
    LauncherRecyclerViewAdapter<UIGridItemBean>(mContext) {

    inner class LinearViewHolder :
        LauncherRecyclerViewAdapter<UIGridItemBean>.ViewHolder(R.layout.item_ui_template_grid_list) {
        override fun onBindView(position: Int) {
            // The order of these checks matters: a lone row without a header gets the fully
            // rounded shape before the last-row check can apply. With a header, a lone row takes
            // the bottom shape.
            when {
                this@UIGridListAdapter.getItemCount() == 1 && !hasHeader -> {
                    itemView.setBackgroundResource(com.talmedex.ysbase.R.drawable.shape_rect_r8_2b2b2b_press_background)
                }
                position == this@UIGridListAdapter.getItemCount() - 1 -> {
                    itemView.setBackgroundResource(com.talmedex.ysbase.R.drawable.shape_rect_r8_bottom_222222_background)
                }
                position == 0 && !hasHeader-> {
                    itemView.setBackgroundResource(com.talmedex.ysbase.R.drawable.shape_rect_r8_top_222222_background)
                }
                else -> {
                    itemView.setBackgroundColor(getColor(com.talmedex.ysbase.R.color.color_222222))
                }
            }

            // The background is already set, so an item that is not found keeps its old cells.
            val itemBean = getItemSafe(position) ?: return
            (itemView as LinearLayout).removeAllViews()

            // Only the last cell omits the right border.
            itemBean.row.forEachIndexed { index, s ->
                var child = getTextView(s, index != itemBean.row.lastIndex)
                var layoutParams = child.layoutParams as LinearLayout.LayoutParams
                // Cells beyond the weights list keep their inflated weight. For example, the
                // defaults 0.6, 0.3 and 0.1 split a three-cell row 6:3:1.
                if (itemBean.weights.size > index) {
                    layoutParams.weight = itemBean.weights[index] ?: 1f
                }
                child.layoutParams = layoutParams
                (itemView as LinearLayout).addView(child)
            }

            // The highlight overrides the positional background chosen above.
            if (selectedIndex == position) {
                itemView.setBackgroundResource(com.talmedex.ysbase.R.color.color_62c495)
            } else {
                itemView.foreground = null
            }
        }

        private fun getTextView(text: String, showRightBorder: Boolean) : LinearLayout {
            // Inflating against the row without attaching gives LinearLayout.LayoutParams that the
            // caller can weight before adding the cell.
            val layout = LayoutInflater.from(mContext).inflate(R.layout.view_grid_textview, itemView as LinearLayout, false) as LinearLayout
            val textView1 = layout.findViewById<TextView>(R.id.text1)
            if (showRightBorder) {
                layout.setBackgroundResource(com.talmedex.ysbase.R.drawable.layer_list_border_bottom_right)
            } else {
                layout.setBackgroundResource(com.talmedex.ysbase.R.drawable.layer_list_border_bottom)
            }

            if (TextUtils.isEmpty(text)) {
                textView1.text = "—"
            } else {
                textView1.text = text
            }
            return layout
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LauncherRecyclerViewAdapter<UIGridItemBean>.ViewHolder {
        return LinearViewHolder()
    }
}
