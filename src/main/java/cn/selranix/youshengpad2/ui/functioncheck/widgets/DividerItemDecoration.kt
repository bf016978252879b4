/*
 * Item decoration for a vertical RecyclerView. getItemOffsets reserves room under each row and
 * onDraw paints the divider into that room. Both skip the last item and rows with no adapter
 * position, so the reserved space and the drawn lines always match.
 */
package cn.selranix.youshengpad2.ui.functioncheck.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the given drawable as a horizontal line below every row of a vertical list except the
 * last one, and leaves room for it. The line is inset by marginStart / marginEnd pixels.
 */
class DividerItemDecoration @JvmOverloads constructor(
    context: Context,
    @DrawableRes drawableRes: Int,
    private val marginStart: Int = 0,
    private val marginEnd: Int = 0,
) : RecyclerView.ItemDecoration() {

    private val divider: Drawable? = ContextCompat.getDrawable(context, drawableRes)

    /**
     * Falls back to 1 pixel when there is no drawable or it reports no positive intrinsic height,
     * as a ColorDrawable does.
     */
    private fun height(): Int = divider?.intrinsicHeight?.takeIf { it > 0 } ?: 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // With 5 items, positions 0 to 3 get a bottom offset and position 4 gets none.
        if (position != RecyclerView.NO_POSITION && position < count - 1) {
            outRect.set(0, 0, 0, height())
        } else {
            outRect.setEmpty()
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        val count = parent.adapter?.itemCount ?: 0
        val left = parent.paddingLeft + marginStart
        // The horizontal bounds follow the list's padding first and then the extra margins.
        val right = parent.width - parent.paddingRight - marginEnd
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= count - 1) continue
            // Starts at the child's bottom plus its bottom margin, which is where the reserved
            // offset begins.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            drawable.setBounds(left, top, right, top + height())
            drawable.draw(c)
        }
    }
}
