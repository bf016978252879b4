/*
 * Adds spacing around the items of a grid RecyclerView. For each child it finds the column from
 * the adapter position and splits the horizontal spacing between left and right insets, so every
 * column ends up the same width. spacingTop supplies the vertical gap between rows.
 */
package cn.selranix.youshengpad2.ui.obd2homenewpage.widgets

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spanCount: Int,      // 列数
    private val spacing: Int,        // 间距（像素）
    private val spacingTop: Int,
    private val includeEdge: Boolean // 是否包含边缘间距
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount // 当前列

        if (includeEdge) {
            // For example, with spanCount 3 and spacing 30, the columns get left/right insets of
            // 30/10, 20/20 and 10/30. That puts 30 at both outer edges and in every gap between
            // columns.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) { // 首行
                outRect.top = spacingTop
            }
            outRect.bottom = spacingTop // 设置行间距
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacingTop // 行间距
            }
        }
    }
}
