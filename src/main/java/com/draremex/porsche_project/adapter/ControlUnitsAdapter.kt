/*
 * Binds Ecu items into vertical menu rows: the row text is ecuName, the mark view is always made
 * visible, and the name color follows bChecked.
 */
package com.draremex.porsche_project.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import com.blankj.utilcode.util.ColorUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.ui.bean.Ecu
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ControlUnitsAdapter : BaseCommonAdapter<Ecu>(R.layout.item_menu_vertical_layout) {
    override fun convert(holder: BaseViewHolder, item: Ecu) {
        super.convert(holder, item)
        val itemName = holder.getView<TextView>(R.id.item_name)
        val itemLogo = holder.getView<ImageView>(R.id.item_logo)
        val itemFault = holder.getView<TextView>(R.id.item_fault)
        val itemDesc = holder.getView<TextView>(R.id.item_desc)
        val itemMark = holder.getView<View>(R.id.item_mark)
        itemName.text = item.ecuName
        itemMark.visibility = View.VISIBLE
        // Both branches set a color so a recycled holder never keeps the previous item's color;
        // for example, a checked Ecu gets color_62c495 and an unchecked one gets color_DDDDDD.
        if (item.bChecked) {
            itemName.setTextColor(ColorUtils.getColor(R.color.color_62c495))
        } else {
            itemName.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
        }
    }
}
