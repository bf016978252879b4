/*
 * Attach a layout manager to a RecyclerView and return the same view, so further setup calls can
 * be chained.
 */
package com.talmedex.ext

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * linear layout manager
 */
fun RecyclerView.vertical() = apply {
    layoutManager = LinearLayoutManager(
        context,
        LinearLayoutManager.VERTICAL, false
    )
}

/**
 * linear horizontal layout manager
 */
fun RecyclerView.horizontal() = apply {
    layoutManager = LinearLayoutManager(
        context,
        LinearLayoutManager.HORIZONTAL, false
    )
}

/**
 * grid layout manager
 */
fun RecyclerView.grid(row: Int) = apply {
    // A count below 1, such as 0 or -3, becomes 1, because GridLayoutManager rejects fewer than
    // one span.
    layoutManager = GridLayoutManager(context, if (row < 1) 1 else row)
}

/**
 * flow layout manager
 */
fun RecyclerView.flow(row: Int = 0, orientation: Int = RecyclerView.VERTICAL) = apply {
    // Same clamp as grid, so the default row of 0 gives a single-span staggered list.
    layoutManager = StaggeredGridLayoutManager(
        if (row < 1) 1 else row,
        orientation
    )
}
