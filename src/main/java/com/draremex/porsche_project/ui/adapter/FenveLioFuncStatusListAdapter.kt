/*
 * Binds function status entries into a single-choice list showing their names. Each bind checks
 * the row's layout position against selectPosition to pick the selected or default check image. It
 * also checks the position against the list size to hide the divider on the last row.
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

class FenveLioFuncStatusListAdapter : BaseCommonAdapter<FuncStatusDetailBean>(R.layout.item_fenvelio_func_status) {

    /**
     * Defaults to the first row. Setting it rebinds every row, so the previous selection is
     * cleared.
     */
    var selectPosition: Int = 0
        set(value) {
            field = value;
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: FuncStatusDetailBean) {
        super.convert(holder, item)
        val selectBox = holder.getView<ImageView>(R.id.item_select_img)
        val itemTitle = holder.getView<TextView>(R.id.item_name)
        val lineView = holder.getView<View>(R.id.line_view)
        itemTitle.text = item.name
        if (holder.layoutPosition == selectPosition) {
            selectBox.setBackgroundResource(R.drawable.ic_fenvelio_selected)
        } else {
            selectBox.setBackgroundResource(R.drawable.ic_fenvelio_select_def)
        }

        // With three items, only position 2 hides its line.
        if (holder.layoutPosition == data.size - 1) {
            lineView.gone()
        } else {
            lineView.visible()
        }
    }

}
