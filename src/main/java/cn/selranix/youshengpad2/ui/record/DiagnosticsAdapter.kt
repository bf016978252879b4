/*
 * Binds diagnostic records to the shared records row, showing only the backup time and a report
 * button, with taps on that button delivered to the adapter's child-click listener.
 */
package cn.selranix.youshengpad2.ui.record

import android.view.View

import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter

import com.base.jetpackmvvm.ext.view.gone
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R
import com.talmedex.utils.DateTimeUtils
import com.talmedex.ysnetwork.entity.func.record.DiagnosticsBean

class DiagnosticsAdapter : BaseCommonAdapter<DiagnosticsBean>(R.layout.item_records_layout) {

    init {
        addChildClickViewIds(R.id.item_operation)
    }

    override fun convert(holder: BaseViewHolder, item: DiagnosticsBean) {
        super.convert(holder, item)
        // The description is hidden for every diagnostic row, and nothing in this adapter makes it
        // visible again.
        holder.getView<View>(R.id.item_desc).gone();
        holder.setText(R.id.item_time,DateTimeUtils.formatDateTimeWithPattern(item.backupTime*1000,"MM/dd/yyyy HH:mm"))
        holder.setText(R.id.item_operation, StringUtils.getString(R.string.report))
    }
}
