/*
 * Generic base for RecyclerView adapters over a Vector of rows. Subclasses supply inner ViewHolder
 * subclasses that inflate a layout and bind one position. onBindViewHolder attaches the row and
 * child click listeners each time a holder is bound, then calls onBindView, so listeners apply to
 * holders bound after they were registered.
 */
package cn.selranix.youshengpad2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.Vector

/**
 * Base of the simple list adapters: holds the rows in [data], inflates each holder's layout and
 * hands binding to [ViewHolder.onBindView]; a tap on a row goes to the item click listener.
 */
abstract class LauncherRecyclerViewAdapter<T>(protected val context: Context) :
    RecyclerView.Adapter<LauncherRecyclerViewAdapter<T>.ViewHolder>() {

    /**
     * Null counts as an empty list. Assigning it does not by itself notify the list.
     */
    var data: Vector<T>? = null

    private var onItemClickListener: ((adapter: LauncherRecyclerViewAdapter<T>, view: View, position: Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (adapter: LauncherRecyclerViewAdapter<T>, view: View, position: Int) -> Unit) {
        onItemClickListener = listener
    }

    /**
     * Keyed by view id, so a second listener for the same id replaces the first.
     */
    private val childClickListeners = HashMap<Int, (adapter: LauncherRecyclerViewAdapter<T>, view: View, position: Int) -> Unit>()

    /** A tap on the row's child view viewId goes to listener with the row's position. */
    fun setOnChildClickListener(viewId: Int, listener: (adapter: LauncherRecyclerViewAdapter<T>, view: View, position: Int) -> Unit) {
        childClickListeners[viewId] = listener
    }

    override fun getItemCount(): Int = data?.size ?: 0

    /** The row at position; null (despite the type) while no data is set, as getItemSafe. */
    @Suppress("UNCHECKED_CAST")
    fun getItem(position: Int): T = data?.get(position) as T

    /** Like getItem, but null for a position outside the list instead of throwing. */
    fun getItemSafe(position: Int): T? = data?.let { if (position in 0 until it.size) it[position] else null }

    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position is read at click time, so after moves or inserts without a rebind the
        // listener still gets the row's current index. NO_POSITION, reported while the row is
        // being removed or its position is pending, is ignored.
        holder.itemView.setOnClickListener { v ->
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                onItemClickListener?.invoke(this, v, pos)
            }
        }
        for ((viewId, listener) in childClickListeners) {
            // A holder whose layout lacks this view id is skipped for that listener.
            holder.itemView.findViewById<View>(viewId)?.setOnClickListener { v ->
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    listener.invoke(this, v, pos)
                }
            }
        }
        holder.onBindView(position)
    }

    /**
     * Inner, so it can reach the adapter's context for inflating. Because no parent is given, the
     * root's layout_ attributes from the XML are not applied.
     */
    abstract inner class ViewHolder(@LayoutRes layoutId: Int) :
        RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layoutId, null, false)) {
        abstract fun onBindView(position: Int)
    }
}
