/*
 * Binds each ServiceNoSubscribeBean to an item_fenvelio_service_no_subscribe row, showing its
 * index as "#n", its drawable resource and its description, and hides the divider view on the item
 * numbered 1.
 */
package cn.selranix.youshengpad2.ui.speicalEntry

import android.widget.ImageView
import android.widget.TextView

import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter

import com.base.jetpackmvvm.ext.view.gone
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R

class ServiceNoSubscribeAdapter : BaseCommonAdapter<ServiceNoSubscribeBean>(R.layout.item_fenvelio_service_no_subscribe) {

    override fun convert(holder: BaseViewHolder, item: ServiceNoSubscribeBean) {
        super.convert(holder, item)
        val tvIndex = holder.getView<TextView>(R.id.item_index)
        val img = holder.getView<ImageView>(R.id.item_img)
        val tvDes = holder.getView<TextView>(R.id.item_describe)
        val view = holder.getView<TextView>(R.id.line)
        // The check uses the bean's own index, not the adapter position, so which row loses its
        // divider depends on how the caller numbered the list.
        if (item.index == 1) {
            view.gone()
        }
        tvIndex.text = "#${item.index}"
        img.setImageResource(item.img)
        tvDes.text = item.describe
    }
}
