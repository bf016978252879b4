package com.talmedex.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.selranix.logtool.LogTool

/**
 * LinearLayoutManager for lists whose data changes fast from callbacks: a layout pass that meets
 * an adapter already changed under it (IndexOutOfBoundsException) is skipped and logged instead of
 * crashing; the next pass lays out the new data.
 */
class WrapContentLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            LogTool.writeError(TAG, "onLayoutChildren: $e")
        }
    }

    private companion object {
        const val TAG = "WrapContentLinearLayoutManager"
    }
}
