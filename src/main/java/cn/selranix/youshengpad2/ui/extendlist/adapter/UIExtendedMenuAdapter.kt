/*
 * Binds each menu string to its row of item_extended_menu_item_view by setting it as the text of
 * the menu_btn view; the rest of the list behaviour comes from BaseCommonAdapter.
 */
package cn.selranix.youshengpad2.ui.extendlist.adapter

import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R

/**
 * One button per menu text of an extended list's button row (ExtendedButtonView).
 */
class UIExtendedMenuAdapter : BaseCommonAdapter<String>(R.layout.item_extended_menu_item_view) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.menu_btn, item)
    }
}
