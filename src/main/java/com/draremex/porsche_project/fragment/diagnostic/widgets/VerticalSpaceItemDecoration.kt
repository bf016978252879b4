/*
 * Item decoration that sets only the bottom offset of each item and leaves the other sides at
 * whatever RecyclerView passes in.
 */
package com.draremex.porsche_project.fragment.diagnostic.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [verticalSpaceHeight] pixels below every item except the last one.
 */
class VerticalSpaceItemDecoration(private val verticalSpaceHeight: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // During removal animations a view can have no adapter position (NO_POSITION); such a view
        // gets no space.
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // With 5 items, positions 0 to 3 get the space and position 4 gets none. With no adapter
        // the count is 0, so no item gets space.
        if (position != RecyclerView.NO_POSITION && position < count - 1) {
            outRect.bottom = verticalSpaceHeight
        }
    }
}
