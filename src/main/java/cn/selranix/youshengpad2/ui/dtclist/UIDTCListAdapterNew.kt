/*
 * Binds each UIDTCListBean into an item_ui_dec_list_layout row, putting the code description in
 * the name view and the state in the description view, and registers item_operation so that taps
 * on it reach child click listeners.
 */
package cn.selranix.youshengpad2.ui.dtclist

import android.widget.TextView

import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R

class UIDTCListAdapterNew :
    BaseCommonAdapter<UIDTCListBean>(R.layout.item_ui_dec_list_layout) {
    init {
        addChildClickViewIds(R.id.item_operation) //添加点击操作区域
    }

    override fun convert(holder: BaseViewHolder, item: UIDTCListBean) {
        super.convert(holder, item)
        val name: TextView =
            holder.getView(R.id.item_name)
        val desc: TextView =
            holder.getView(R.id.item_desc)
        name.text = item.strCodeDesp
        desc.text = item.strState
    }
}
