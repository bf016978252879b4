package com.draremex.porsche_project.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draremex.porsche_project.R

/**
 * Shows one line of the update notes per row; the list is set only through notifyDataSetChanged(dataList).
 */
class UpdateTipsAdapter(context: Context?) : BaseAdapter<UpdateTipsAdapter.ViewHolder>(context) {
    private var mDataList: List<String>? = null

    override fun notifyDataSetChanged(dataList: List<String>) {
        mDataList = dataList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_feature_tips, parent, false))
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // Called only when getItemCount is above zero, which needs mDataList set, so the !! holds.
        holder.setData(mDataList!![position])
    }

    override fun getItemCount(): Int {
        return if (mDataList == null) 0 else mDataList!!.size
    }

    /**
     * A null itemView throws here.
     */
    class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        fun setData(title: String?) {
            val tips = itemView.findViewById<TextView>(R.id.tips)
            tips.text = title
        }
    }
}
