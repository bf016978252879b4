/*
 * Binds backup records to the shared records row: a formatted creation time, an optional remark
 * and a recovery button that reports taps through the child-click listener.
 */
package cn.selranix.youshengpad2.ui.record

import android.text.TextUtils

import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter

import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R
import com.talmedex.utils.DateTimeUtils
import com.talmedex.ysnetwork.entity.func.FuncRecordBackupParamBean

class ActivationAdapter : BaseCommonAdapter<FuncRecordBackupParamBean>(R.layout.item_records_layout){

    init {
        addChildClickViewIds(R.id.item_operation)
    }

    override fun convert(holder: BaseViewHolder, item: FuncRecordBackupParamBean) {
        super.convert(holder, item)
        // createTimeTemp holds seconds, so it is multiplied by 1000 to give the milliseconds the
        // formatter expects.
        holder.setText(R.id.item_time,DateTimeUtils.formatDateTimeWithPattern(item.createTimeTemp*1000,"MM/dd/yyyy HH:mm"))
        // Both branches set visibility because rows are recycled and may still carry a previous
        // item's hidden state.
        if(TextUtils.isEmpty(item.remark)) {
            holder.setGone(R.id.item_desc, true)
        }else{
            holder.setGone(R.id.item_desc, false)
            holder.setText(R.id.item_desc, item.remark)
        }
        holder.setText(R.id.item_operation, StringUtils.getString(R.string.recovery))
    }
}
