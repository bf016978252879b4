/*
 * Feeds a banner view with integer page keys, and every page uses the same item layout. Each key
 * from 0 to 3 selects a fixed icon and title string pair. A null key or any other value sets
 * nothing, so the page keeps whatever the view already shows.
 */
package com.draremex.porsche_project.ui.adapter

import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class FenveLioHomeBannerAdapter : BaseBannerAdapter<Int>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.fenvelio_home_item_banner
    }

    override fun bindData(holder: BaseViewHolder<Int>, data: Int?, position: Int, pageSize: Int) {
        data?.let {
            // Keys map to pages only by the values in this when: 0 is basic, 1 enhanced, 2 service
            // and 3 one-click mods. The order of the owner's data list therefore decides the
            // banner order.
            when (it) {
                0 -> {
                    holder.setImageResource(R.id.iv_banner_icon,R.drawable.ic_obd2)
                    holder.setText(R.id.banner_title_tv,StringUtils.getString(R.string.app_fenvelio_basic))
                }

                1 -> {
                    holder.setImageResource(R.id.iv_banner_icon,R.drawable.ic_banner_enhanced)
                    holder.setText(R.id.banner_title_tv,StringUtils.getString(R.string.app_fenvelio_enhanced))
                }
                2 -> {
                    holder.setImageResource(R.id.iv_banner_icon,R.drawable.ic_banner_service)
                    holder.setText(R.id.banner_title_tv,StringUtils.getString(R.string.app_service))
                }
                3 -> {
                    holder.setImageResource(R.id.iv_banner_icon,R.drawable.ic_banner_one_click)
                    holder.setText(R.id.banner_title_tv,StringUtils.getString(R.string.app_fenvelio_one_cilck_mods))
                }
            }
        }
    }
}
