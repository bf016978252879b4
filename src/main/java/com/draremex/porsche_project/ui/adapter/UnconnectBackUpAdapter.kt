/*
 * Lists backups with a formatted time, a recovery action label and an optional description, and
 * forwards taps on the action to the adapter's child click listener.
 */
package com.draremex.porsche_project.ui.adapter

import android.text.TextUtils
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmedex.utils.DateTimeUtils
import com.talmedex.ysnetwork.entity.func.record.BackUpBean

class UnconnectBackUpAdapter : BaseCommonAdapter<BackUpBean>(R.layout.item_records_layout) {

    companion object {
        private const val TAG = "UnconnectBackUpAdapter"
    }

    init {
        // Registering item_operation lets clicks on it reach the child click listener together
        // with the row position.
        addChildClickViewIds(R.id.item_operation)
    }

    override fun convert(holder: BaseViewHolder, item: BackUpBean) {
        super.convert(holder, item)
        item.let {
            // backupTimeMs is multiplied by 1000 before being formatted as month/day/year with a
            // 24-hour clock, e.g. 1700000000 becomes 1700000000000.
            holder.setText(
                R.id.item_time,
                DateTimeUtils.formatDateTimeWithPattern(
                    it.backupTimeMs * 1000,
                    "MM/dd/yyyy HH:mm"
                )
            )
            holder.setText(R.id.item_operation, StringUtils.getString(R.string.recovery))
            // TextUtils.isEmpty is true for null as well as empty text, so both hide the
            // description.
            if (TextUtils.isEmpty(it.description)) {
                holder.setGone(R.id.item_desc,true)
            }else {
                holder.setGone(R.id.item_desc,false)
                holder.setText(R.id.item_desc, it.description)
            }
        }
    }

}
