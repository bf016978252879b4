/*
 * Binds backup records to rows of item_records_layout: the time, the remarks row only when remarks
 * exist, and an operation view labelled with the recovery string. Taps on that view are reported
 * as child clicks.
 */
package cn.selranix.youshengpad2.ui.backup

import android.text.TextUtils
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import cn.selranix.youshengpad2.ui.backup.itembean.UIBackupItemBean
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R

class UIBackupAdapter : BaseCommonAdapter<UIBackupItemBean>(R.layout.item_records_layout) {
    init {
        addChildClickViewIds(R.id.item_operation)
    }

    override fun convert(holder: BaseViewHolder, item: UIBackupItemBean) {
        super.convert(holder, item)
        holder.setText(R.id.item_time, item.time)
        if (TextUtils.isEmpty(item.remarks)) {
            holder.setGone(R.id.item_desc, true)
        } else {
            // Both branches set visibility because rows are recycled, so a row hidden for one item
            // must be shown again for the next.
            holder.setGone(R.id.item_desc, false)
            holder.setText(R.id.item_desc, item.remarks)
        }
        holder.setText(R.id.item_operation, StringUtils.getString(R.string.recovery))
    }

    companion object {
        private const val TAG = "UIAutoScanNewAdapter"
    }
}
