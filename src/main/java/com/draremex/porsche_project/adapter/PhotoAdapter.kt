/*
 * Shows one image per cell, loaded with Glide from each string item, which the code treats as the
 * source to load.
 */
package com.draremex.porsche_project.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draremex.porsche_project.R

/**
 * Grid of ticket photos, one image URL per cell.
 */
class PhotoAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image_view) {

    override fun convert(holder: BaseViewHolder, item: String) {
        // into() on a recycled ImageView replaces that view's earlier Glide request, so a fast
        // scroll does not show stale images.
        Glide.with(context).load(item).into(holder.getView<ImageView>(R.id.imageView))
    }
}
