/*
 * Renders each grid row as a horizontal strip of cells, one per string in item.row, inside the
 * item's LinearLayout. convert picks the row background from its position and hasHeader, clears
 * old cells, then builds each cell through getTextView with border, selection and weight settings.
 * Outside demo mode, every cell after the first is masked as "****" unless the logged-in user
 * reports isMechanic, and getTextView shows the lock icon instead of text for that value.
 * selectedIndex is compared with layoutPosition to highlight one row.
 */
package cn.selranix.youshengpad2.ui.gridlist

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import cn.selranix.youshengpad2.ui.UIMainFragment

import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R
import com.talmedex.LoginModel

class UIOBDockerGridListAdapter(private val mContext: Context, val hasHeader: Boolean, var selectedIndex: Int = -1) :
    BaseCommonAdapter<UIGridItemBean>(R.layout.item_ui_template_fenvelio_grid_list) {

    /**
     * Inflates one cell without attaching it; passing the item view as parent gives the cell
     * LinearLayout.LayoutParams, which convert casts and reweights.
     */
    private fun getTextView(holder: BaseViewHolder, text: String?, drawBorderRight: Boolean,
                            drawBorderBottom: Boolean, selected: Boolean) : LinearLayout {
        val linearLayout = LayoutInflater.from(mContext)
            .inflate(R.layout.view_grid_textview, holder.itemView as LinearLayout, false) as LinearLayout
        val textView: TextView = linearLayout.findViewById(R.id.text1)
        val imgIcon: ImageView = linearLayout.findViewById(R.id.iv_lock)
        // drawBorderBottom is true for the last row, whose cells get no bottom border; e.g. a
        // middle cell of the last row gets only the right border, and the last cell of a middle
        // row only the bottom border.
        if(drawBorderRight) {
            if (drawBorderBottom) {
                linearLayout.setBackgroundResource(com.talmedex.ysbase.R.drawable.layer_list_border_right)
            } else {
                linearLayout.setBackgroundResource(com.talmedex.ysbase.R.drawable.layer_list_border_bottom_right)
            }
        } else {
            if (drawBorderBottom) {
                linearLayout.foreground = null
            } else {
                linearLayout.setBackgroundResource(com.talmedex.ysbase.R.drawable.layer_list_border_bottom)
            }
        }
        // Null or empty text shows an em dash.
        if (TextUtils.isEmpty(text)) {
            textView.text = "—";
        } else {
            textView.text = text;
        }
        // The mask value set by convert swaps the text for the lock icon; the TextView still holds
        // "****" but is hidden.
        if(text == "****") {
            imgIcon.visible()
            textView.gone()
        } else {
            imgIcon.gone()
            textView.visible()
        }
        if(selected) {
            textView.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_222222))
        } else {
            textView.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
        }
        return linearLayout
    }

    override fun convert(holder: BaseViewHolder, item: UIGridItemBean) {
        super.convert(holder, item)
        val remain = holder.layoutPosition % 2
        // Background precedence: a lone row without header is fully rounded, the last row is
        // bottom-rounded, the first row without header is top-rounded, others are flat. E.g. with
        // hasHeader true and three items, position 0 is flat and position 2 is bottom-rounded.
        if (itemCount == 1 && !hasHeader) {
            holder.itemView.setBackgroundResource(com.talmedex.ysbase.R.drawable.shape_rect_r8_1b1b1b_press_background)
        } else if (holder.layoutPosition == itemCount - 1) {
            holder.itemView.setBackgroundResource(com.talmedex.ysbase.R.drawable.shape_rect_r8_bottom_1b1b1b_background)
        } else if (holder.layoutPosition == 0 && !hasHeader) {
            holder.itemView.setBackgroundResource(com.talmedex.ysbase.R.drawable.shape_rect_r8_top_1b1b1b_background)
        } else {
            holder.itemView.setBackgroundColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_1B1B1B))
        }
        var index = 0
        val layout = holder.itemView as LinearLayout
        // Cells are rebuilt on every bind so a recycled holder does not keep cells from a previous
        // row.
        layout.removeAllViews()
        for (context in item.row) {
            var displayContext = context
            // Column 0 is always shown; other columns are masked when no user is logged in or the
            // user is not a mechanic.
            if (!UIMainFragment.isDemo) {
                if(index != 0) {
                    val userInfo = LoginModel.userInfo;
                    if (userInfo != null) {
                        if (!userInfo.isMechanic()) {
                            displayContext = "****"
                        }
                    } else {
                        displayContext = "****"
                    }
                }
            }
            // Every cell but the last gets a right border; the last-row flag compares against
            // data.size, not itemCount.
            val view = getTextView(holder, displayContext, index != item.row.lastIndex,
                holder.layoutPosition == data.size -1, selectedIndex == holder.layoutPosition)
            val layoutParams = view.layoutParams as LinearLayout.LayoutParams
            val i = index
            // A weight applies only where item.weights has an entry for this column; a null entry
            // becomes 1f, and columns past the list keep the inflated layout's weight.
            if(item.weights.size > i) {
                val weight = item.weights[index] ?: 1f
                layoutParams.weight = weight
            }
            view.layoutParams = layoutParams
            (holder.itemView as LinearLayout).addView(view)
            index++
        }
        // Runs after the background choice above, so the highlight colour replaces it for the
        // selected row.
        if(selectedIndex == holder.layoutPosition) {
            holder.itemView.setBackgroundResource(com.talmedex.ysbase.R.color.color_F6D13A)
        } else {
            holder.itemView.foreground = null
        }
    }
}
