/*
 * Binds backup-record beans to a list row that shows a time, an optional remark and a recovery
 * button. Clicks on that button reach the adapter's child-click listener.
 */
package cn.selranix.youshengpad2.ui.featurepage

import android.text.TextUtils
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R
import com.talmedex.utils.DateTimeUtils
import com.talmedex.ysnetwork.entity.func.FuncRecordBackupParamBean

class UIOBDockerActivationAdapter : BaseCommonAdapter<FuncRecordBackupParamBean>(R.layout.item_fenvelio_records_layout) {

    init {
        addChildClickViewIds(R.id.item_operation)
    }

    override fun convert(holder: BaseViewHolder, item: FuncRecordBackupParamBean) {
        super.convert(holder, item)
        // The timestamp is multiplied by 1000 before formatting, so 1700 becomes 1700000.
        holder.setText(R.id.item_time, DateTimeUtils.formatDateTimeWithPattern(item.createTimeTemp.toLong() * 1000, "MM/dd/yyyy HH:mm"))
        // Both branches set visibility, because recycled holders could otherwise keep a previous
        // row's hidden or shown state.
        if (TextUtils.isEmpty(item.remark)) {
            holder.setGone(R.id.item_desc, true)
        } else {
            holder.setGone(R.id.item_desc, false)
            holder.setText(R.id.item_desc, item.remark)
        }
        holder.setText(R.id.item_operation, StringUtils.getString(R.string.recovery))
    }

}
