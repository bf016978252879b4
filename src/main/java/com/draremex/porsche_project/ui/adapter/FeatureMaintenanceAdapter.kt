/*
 * Binds UIHomeFunBean entries into maintenance tiles that show the name and, when one is given, an
 * icon resource.
 */
package com.draremex.porsche_project.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import cn.selranix.youshengpad2.ui.home.UIHomeFunBean
import com.draremex.porsche_project.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FeatureMaintenanceAdapter : BaseCommonAdapter<UIHomeFunBean>(R.layout.item_maintenance) {

    override fun convert(holder: BaseViewHolder, item: UIHomeFunBean) {
        super.convert(holder, item)
        val itemTitle1 = holder.getView<TextView>(R.id.item_fun_name)
        val itemBg = holder.getView<ImageView>(R.id.item_bg)
        itemTitle1.text = item.name
        // -1 means no icon. The call is then skipped, so the tile keeps whatever image the
        // recycled view or the layout already had.
        if (item.iconRes != -1) {
            itemBg.setImageResource(item.iconRes)
        }
    }
}
