/*
 * Binds backup entries collected by the record delegate to the shared records row, showing their
 * time text, an optional remark and a recovery button whose taps go to the child-click listener.
 */
package cn.selranix.youshengpad2.ui.record

import android.text.TextUtils

import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import cn.selranix.youshengpad2.ui.backup.itembean.UIBackupItemBean

import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R

class TabBackupAdapter : BaseCommonAdapter<UIBackupItemBean>(R.layout.item_records_layout) {

    companion object{
        private const val TAG = "UIAutoScanNewAdapter"
    }

    init {
        addChildClickViewIds(R.id.item_operation)
    }

    override fun convert(holder: BaseViewHolder, item: UIBackupItemBean) {
        super.convert(holder, item)
        // time is already a formatted string here, unlike the other adapters, which format a
        // seconds timestamp themselves.
        holder.setText(R.id.item_time, item.time)
        holder.setText(R.id.item_operation, StringUtils.getString(R.string.recovery))
        if(TextUtils.isEmpty(item.remarks)) {
            holder.setGone(R.id.item_desc, true)
        }else{
            holder.setGone(R.id.item_desc, false)
            holder.setText(R.id.item_desc, item.remarks)
        }
    }

}
