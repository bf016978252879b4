/*
 * Base for string-list RecyclerView adapters, which share one inflater built from the given
 * context.
 */
package com.draremex.porsche_project.adapter

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter over a list of strings, with the inflater of the given context.
 */
abstract class BaseAdapter<VH : RecyclerView.ViewHolder>(context: Context?) : RecyclerView.Adapter<VH>() {
    protected val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * An overload that takes the new list; RecyclerView's own no-argument notifyDataSetChanged is
     * a separate method.
     */
    abstract fun notifyDataSetChanged(dataList: List<String>)
}
