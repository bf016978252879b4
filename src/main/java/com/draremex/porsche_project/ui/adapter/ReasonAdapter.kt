/*
 * Shows a single-choice list of reasons and marks the row at selectedPosition. When that row is an
 * other-reason item, a text field is revealed whose typed text is kept in otherReason for
 * getOtherReason. Selection changes come in through setSelectedPosition and trigger a full rebind;
 * clicks on the select icon are registered in init.
 */
package com.draremex.porsche_project.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.draremex.porsche_project.R
import com.draremex.porsche_project.ui.bean.ReasonBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ReasonAdapter : BaseCommonAdapter<ReasonBean>(R.layout.item_reason) {
    /**
     * Defaults to 0, so the first row starts out selected.
     */
    private var selectedPosition = 0

    private var otherReason: String = ""

    fun getOtherReason(): String = otherReason

    init {
        addChildClickViewIds(R.id.select_icon)
    }

    fun setSelectedPosition(position: Int) {
        // Re-selecting the current row is ignored, so no rebind wipes its typed text.
        if (selectedPosition == position) return
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: ReasonBean) {
        super.convert(holder, item)
        val reason = holder.getView<TextView>(R.id.reason)
        val selectIcon = holder.getView<ImageView>(R.id.select_icon)
        val content = holder.getView<EditText>(R.id.content)
        val lineView = holder.getView<View>(R.id.line_view)
        reason.text = item.title

        // Binding the selected other-reason row clears both the field and otherReason, so
        // switching to it, or any full refresh, starts with empty text.
        if (holder.layoutPosition == selectedPosition) {
            selectIcon.setImageResource(R.drawable.ic_selected)
            if (item.isOtherReason) {
                content.visible()
                content.setText("")
                otherReason = ""
            } else {
                content.gone()
            }
        } else {
            selectIcon.setImageResource(R.drawable.ic_unselect)
            content.gone()
        }
        //编辑框监听
        content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // otherReason holds whatever the field last contained, or the empty string before
                // anything is typed.
                otherReason = s.toString()
            }

        })

        // The divider is hidden only on the last row, e.g. with 4 items the row at position 3.
        if (data.size == holder.layoutPosition + 1) {
            lineView.gone()
        }else {
            lineView.visible()
        }
    }
}
