/*
 * Fills item_special_entry rows from SpeicalEntryBean, showing a title only when head has text, a
 * one-based row number and the content.
 */
package cn.selranix.youshengpad2.ui.speicalEntry

import android.text.TextUtils

import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R

class SpeicalEntryAdapter : BaseCommonAdapter<SpeicalEntryBean>(R.layout.item_special_entry) {

    companion object {
        private const val TAG = "SpeicalEntryAdapter"
    }

    override fun convert(holder: BaseViewHolder, item: SpeicalEntryBean) {
        super.convert(holder, item)
        // TextUtils.isEmpty is true for both null and "". The else branch also sets the title
        // visible again, so a recycled row that hid it shows it.
        if (TextUtils.isEmpty(item.head)) {
            holder.setGone(R.id.title, true)
        } else {
            holder.setGone(R.id.title, false)
            holder.setText(R.id.title, item.head)
        }
        // holder.position is zero-based, so the first row reads "1".
        holder.setText(R.id.index, (holder.position + 1).toString())

        holder.setText(R.id.content, item.content)
    }
}
