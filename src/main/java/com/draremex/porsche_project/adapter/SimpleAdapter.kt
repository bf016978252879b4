/*
 * Binds CustomBean pages of a banner view. Each page shows an icon and a name, and gives its inner
 * RecyclerView a list of tip strings.
 */
package com.draremex.porsche_project.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draremex.porsche_project.R
import com.draremex.porsche_project.ui.bean.CustomBean
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * Feature cards of the banner: icon, name and the list of tips.
 */
class SimpleAdapter : BaseBannerAdapter<CustomBean>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_feature
    }

    override fun bindData(holder: BaseViewHolder<CustomBean>, data: CustomBean?, position: Int, pageSize: Int) {
        // When the banner passes null data, nothing is bound.
        data ?: return
        holder.findViewById<ImageView>(R.id.icon).setImageDrawable(data.icon)
        holder.setText(R.id.banner_name, data.name)
        val recyclerView = holder.findViewById<RecyclerView>(R.id.recyclerView)
        // Each bind creates a new tips adapter and layout manager, so pages never share list
        // state.
        val tipsAdapter = FeatureTipsAdapter(holder.itemView.context)
        recyclerView.layoutManager = LinearLayoutManager(holder.itemView.context)
        recyclerView.adapter = tipsAdapter
        // Null tips are shown as an empty list.
        tipsAdapter.notifyDataSetChanged(data.tips ?: emptyList())
    }
}
