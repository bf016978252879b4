/*
 * Extension helpers for list screens: one binds a layout manager and adapter to a RecyclerView in
 * a chain, the other switches a BRVAH adapter's item animation.
 */
package com.draremex.porsche_project.ext

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * RecyclerView setup: layout manager and adapter.
 */
fun RecyclerView.init(
    layoutManger: RecyclerView.LayoutManager,
    bindAdapter: RecyclerView.Adapter<*>
): RecyclerView {
    layoutManager = layoutManger
    adapter = bindAdapter
    return this
}

/**
 * Item animation of a BRVAH adapter: 0 turns it off, 1-5 pick BaseQuickAdapter.AnimationType in order.
 */
fun BaseQuickAdapter<*, *>.setAdapterAnimation(mode: Int) {
    if (mode == 0) {
        animationEnable = false
    } else {
        animationEnable = true
        // Valid modes run from 1 to the number of AnimationType values. For example, mode 3 picks
        // values()[2], and a value past the end throws ArrayIndexOutOfBoundsException.
        setAnimationWithDefault(BaseQuickAdapter.AnimationType.values()[mode - 1])
    }
}
