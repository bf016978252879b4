/*
 * Binds each function bean into an activation list row: the English name goes into the title and
 * the English icon is loaded into the background image with a fade. The coin layout and the spacer
 * view are hidden on every row.
 */
package com.draremex.porsche_project.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter

import com.base.jetpackmvvm.ext.view.gone
import com.draremex.porsche_project.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmedex.glide.GlideHelper
import com.talmedex.ysnetwork.entity.func.FuncBean

//功能激活列表
class FenveLioActivationAdapter : BaseCommonAdapter<FuncBean>(R.layout.item_activation) {

    override fun convert(holder: BaseViewHolder, item: FuncBean) {
        super.convert(holder, item)
        val itemName = holder.getView<TextView>(R.id.item_fun_name)
        val itemBg = holder.getView<ImageView>(R.id.item_bg)
        val itemView = holder.getView<View>(R.id.space_view)
        val coinsView = holder.getView<View>(R.id.coin_layout)
        // Hidden on every bind, whatever the bean holds, so no row ever shows it.
        coinsView.gone()
        itemName.text = item.nameEn
        GlideHelper.loadImageWithFade(itemBg,item.iconEn)
         itemView.gone()

    }
}
