/*
 * Binds each FuncBean into an activation list row: the English name, the price as text, and the
 * English icon loaded with a fade. The spacer view shows only under the last row, which leaves
 * extra room at the end of the list.
 */
package com.draremex.porsche_project.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.draremex.porsche_project.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmedex.glide.GlideHelper
import com.talmedex.ysnetwork.entity.func.FuncBean

class ActivationAdapter : BaseCommonAdapter<FuncBean>(R.layout.item_activation) {

    override fun convert(holder: BaseViewHolder, item: FuncBean) {
        super.convert(holder, item)
        val itemFunName = holder.getView<TextView>(R.id.item_fun_name)
        val itemCoinsValue = holder.getView<TextView>(R.id.item_coins_value)
        val itemBg: ImageView = holder.getView(R.id.item_bg)
        val spaceView = holder.getView<View>(R.id.space_view)
        itemFunName.text = item.nameEn
        itemCoinsValue.text = item.price.toString()
        GlideHelper.loadImageWithFade(itemBg, item.iconEn)
        // layoutPosition is zero-based, so position + 1 equals data.size only for the last item;
        // with 4 items, that is position 3. Rows are recycled, so the else branch has to hide the
        // spacer again.
        if ((holder.layoutPosition + 1) == data.size) {
            spaceView.visible()
        } else {
            spaceView.gone()
        }
    }
}
