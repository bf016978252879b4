/*
 * Binds each menu item to a row that shows only its name. Disabled items are dimmed to 40% and
 * made unclickable, and checked items are drawn in the highlight colour instead of grey.
 */
package cn.selranix.youshengpad2.ui.menulist

import android.content.Context
import android.widget.TextView

import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter

import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R

class UIMenuSpecialEntryListAdapter(var mContext:Context,var hasIcon:Boolean,var isSelectStatus:Boolean = false):BaseCommonAdapter<UIMenuItemBean>(R.layout.item_menu_special_entry_list) {
    override fun convert(holder: BaseViewHolder, item: UIMenuItemBean) {
        super.convert(holder, item)
        var itemInfoView = holder.getView<TextView>(R.id.item_info)
        itemInfoView.text = item.name
        // Alpha and isEnabled are both reset in each branch, so a recycled row never keeps the
        // dimmed or disabled state of an earlier item.
        if (item.enable){
            itemInfoView.alpha = 1.0f
            holder.itemView.isEnabled = true
        }else{
            itemInfoView.alpha = 0.4f
            holder.itemView.isEnabled = false
        }

        // Only bChecked picks the text colour, and the enable flag never changes it.
        if (!item.bChecked){
            itemInfoView.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
        }else{
            itemInfoView.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_F6D13A))
        }
    }
}
