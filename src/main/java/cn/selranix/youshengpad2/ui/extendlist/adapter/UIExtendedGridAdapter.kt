/*
 * Renders one table row per item: each string in the row becomes an equal-width cell built from a
 * shared cell layout. Every cell except the last gets a right border, and blank text shows an em
 * dash. convert clears the row container, builds the cells through getTextView, then hides the
 * divider under the final item. The header background resource starts as a default drawable and is
 * replaced only by a non-zero value.
 */
package cn.selranix.youshengpad2.ui.extendlist.adapter

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import cn.selranix.youshengpad2.ui.extendlist.bean.UIExtendedGridItemBean

import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R

class UIExtendedGridAdapter(context: Context) : BaseCommonAdapter<UIExtendedGridItemBean>(
    R.layout.item_extended_grid_view
) {
    /**
     * Context used by getTextView to get a LayoutInflater for each cell.
     */
    private var mContext: Context = context
    private var mHeaderColor: Int = com.talmedex.ysbase.R.drawable.shape_rect_r4_top_grey_f8f8fa_background

    private fun getTextView(text: String?, isHaveRightBorder: Boolean, parent: LinearLayout): LinearLayout {
        val layoutInflater = LayoutInflater.from(mContext)
        // Inflating against the row with attachToRoot false gives the cell
        // LinearLayout.LayoutParams, which convert casts and edits before adding the cell.
        val layout = layoutInflater.inflate(R.layout.view_grid_textview, parent, false) as LinearLayout
        val textView = layout.findViewById<TextView>(R.id.text1)
        if (isHaveRightBorder) {
            layout.setBackgroundResource(com.talmedex.ysbase.R.drawable.layer_list_border_right)
        } else {
            layout.setBackground(null)
        }
        // Null and empty strings both show an em dash; other text is parsed as HTML, so tags such
        // as <b> render as styling.
        if (TextUtils.isEmpty(text)) {
            textView.text = "—"
        } else {
            val spanned = Html.fromHtml(text)
            textView.text = spanned
        }
        return layout
    }

    fun setHeaderColor(headerColor: Int) {
        // Zero is treated as no color given and keeps the current drawable.
        if (headerColor != 0) {
            mHeaderColor = headerColor
        }
    }

    override fun convert(holder: BaseViewHolder, item: UIExtendedGridItemBean) {
        super.convert(holder, item)
        val linearLayout = holder.getView<LinearLayout>(R.id.content_layout)
        val lineView = holder.getView<View>(R.id.line_view)
        // Rows are rebuilt on every bind because a recycled holder still holds the previous item's
        // cells.
        linearLayout.removeAllViews()

        item.row.forEachIndexed { index, s ->
            val textView = getTextView(s, index != item.row.lastIndex, linearLayout)
            val layoutParams = textView.layoutParams as LinearLayout.LayoutParams
            // Weight 1 in every cell splits the row evenly; four cells each get a quarter of the
            // width.
            layoutParams.weight = 1f
            textView.layoutParams = layoutParams
            linearLayout.addView(textView)
        }

        //显示Grid分割线
        if (holder.layoutPosition + 1 == data.size) {
            lineView.gone()
        } else {
            lineView.visible()
        }

    }


}
