/*
 * Shows each FeedbackEntity as a question row whose answer expands or collapses with isSelect.
 */
package com.draremex.porsche_project.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import com.draremex.porsche_project.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmedex.ysnetwork.entity.FeedbackEntity

class ItemFeedbackAdapter : BaseCommonAdapter<FeedbackEntity>(R.layout.item_feedback) {
    override fun convert(holder: BaseViewHolder, item: FeedbackEntity) {
        super.convert(holder, item)

        // The local named content holds the R.id.title view and shows item.title, while title
        // holds R.id.content and shows item.answer.
        val content = holder.getView<TextView>(R.id.title)
        val title = holder.getView<TextView>(R.id.content)
        val icon = holder.getView<ImageView>(R.id.icon)
        content.text = item.title
        title.text = item.answer
        // Selected rows show the answer with an up arrow; unselected rows hide it and show a down
        // arrow.
        if (item.isSelect) {
            title.visibility = View.VISIBLE
            icon.setImageResource(R.drawable.ic_arrow_up)
        } else {
            title.visibility = View.GONE
            icon.setImageResource(R.drawable.ic_arrow_down)
        }

    }
}
