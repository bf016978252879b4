/*
 * Renders function status entries as a single-choice list. Each row shows its name, a selected or
 * default icon depending on whether its layout position equals selectPosition, and a divider that
 * is hidden on the last row.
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
import com.talmedex.ysnetwork.entity.func.FuncStatusDetailBean

class FuncStatusListAdapter :
    BaseCommonAdapter<FuncStatusDetailBean>(R.layout.item_func_status) {
    override fun convert(holder: BaseViewHolder, item: FuncStatusDetailBean) {
        super.convert(holder, item)
        val itemSelectImg = holder.getView<ImageView>(R.id.item_select_img)
        val itemName = holder.getView<TextView>(R.id.item_name)
        val lineView = holder.getView<View>(R.id.line_view)
        itemName.text = item.name

        // Only the row at selectPosition matches; the default of 0 marks the first row before any
        // choice is made.
        if (holder.layoutPosition == selectPosition) {
            itemSelectImg.setBackgroundResource(R.drawable.ic_selected)
        } else {
            itemSelectImg.setBackgroundResource(R.drawable.ic_select_def)
        }
        // With 3 items, position 2 hides its divider and positions 0 and 1 show it.
        if (holder.layoutPosition == data.size-1){
            lineView.gone()
        }else{
            lineView.visible()
        }
    }

    /**
     * 选择
     */
    var selectPosition = 0
        set(value) {
            field = value
            // Every row is rebound because both the old and the new selected rows must change
            // their icons.
            notifyDataSetChanged()
        }

}
