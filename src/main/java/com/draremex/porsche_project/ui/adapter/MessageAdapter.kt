/*
 * Binds message entries into list rows with a read-state icon, title, content and sent time. The
 * read state picks one of two icon backgrounds. The row's layout position decides whether its
 * divider line shows.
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
import com.talmedex.utils.DateTimeUtils
import com.talmedex.ysnetwork.entity.MessageBean

class MessageAdapter : BaseCommonAdapter<MessageBean>(R.layout.item_message_layout) {

    override fun convert(holder: BaseViewHolder, item: MessageBean) {
        super.convert(holder, item)
        val itemIcon = holder.getView<ImageView>(R.id.item_icon)
        val itemTitle = holder.getView<TextView>(R.id.item_name)
        val itemTime = holder.getView<TextView>(R.id.item_time)
        val itemContent = holder.getView<TextView>(R.id.item_content)
        val lineView = holder.getView<View>(R.id.line_view)
        // Only an isRead of 1 gets the ic_item_new_fenvelio icon; 0 or any other value gets the un
        // variant.
        if (item.isRead == 1) {
            itemIcon.setBackgroundResource(R.drawable.ic_item_new_fenvelio);
        } else {
            itemIcon.setBackgroundResource(R.drawable.ic_item_new_un_fenvelio);
        }
        itemTitle.text = item.title
        itemContent.text = item.content
        val formattedDateTime =
            DateTimeUtils.formatDateTime(item.sendTime * 1000);
        itemTime.text = formattedDateTime;
        // In a list of four items, position 3 is last and hides the divider, while all earlier
        // rows show it.
        if (holder.layoutPosition + 1 == data.size) {
            lineView.gone()
        } else {
            lineView.visible()
        }
    }
}
