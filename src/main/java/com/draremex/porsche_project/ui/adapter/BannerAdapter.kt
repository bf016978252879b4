/*
 * Feeds a banner view with drawable resource ids. Each page inflates item_banner and shows its id
 * in banner_image.
 */
package com.draremex.porsche_project.ui.adapter

import com.draremex.porsche_project.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class BannerAdapter : BaseBannerAdapter<Int>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_banner
    }

    override fun bindData(holder: BaseViewHolder<Int>, data: Int?, position: Int, pageSize: Int) {
        // A null page value skips the call and leaves the recycled image unchanged.
        data?.let { holder.setImageResource(R.id.banner_image, it) }
    }

}
