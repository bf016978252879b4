/*
 * Binds maintenance records to the shared records row with a backup time and an optional name; the
 * operation button is hidden and no child clicks are registered.
 */
package cn.selranix.youshengpad2.ui.record

import android.text.TextUtils

import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R
import com.talmedex.utils.DateTimeUtils
import com.talmedex.ysnetwork.entity.func.record.MaintenanceBean

class MaintenanceAdapter : BaseCommonAdapter<MaintenanceBean>(R.layout.item_records_layout) {

    override fun convert(holder: BaseViewHolder, item: MaintenanceBean) {
        super.convert(holder, item)
        holder.setText(R.id.item_time,DateTimeUtils.formatDateTimeWithPattern(item.backupTime*1000,"MM/dd/yyyy HH:mm"))
        if(TextUtils.isEmpty(item.name)) {
            holder.setGone(R.id.item_desc, true)
        }else{
            holder.setGone(R.id.item_desc, false)
            holder.setText(R.id.item_desc, item.name)
        }
        // setVisible(false) makes the button invisible rather than gone, so it still takes up its
        // space in the row layout.
        holder.setVisible(R.id.item_operation, false)
    }
}
