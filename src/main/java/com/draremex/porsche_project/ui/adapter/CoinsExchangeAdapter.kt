/*
 * Lists coin exchange records, using the same row layout as CoinsModifyAdapter. Each row shows the
 * title in green, the content and a formatted creation time. The refund status and refund button
 * are hidden in every row, and the divider is hidden only under the last row.
 */
package com.draremex.porsche_project.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ColorUtils
import com.draremex.porsche_project.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmedex.utils.DateTimeUtils
import com.talmedex.ysnetwork.entity.CoinsExchangeBean

class CoinsExchangeAdapter : BaseCommonAdapter<CoinsExchangeBean>(R.layout.item_coins_modify_layout) {


    init {
        // Registers item_refund_btn so its clicks reach the adapter's child-click listener.
        addChildClickViewIds(R.id.item_refund_btn)
    }


    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: CoinsExchangeBean) {
        super.convert(holder, item)
        val itemName = holder.getView<TextView>(R.id.item_name)
        val itemTime = holder.getView<TextView>(R.id.item_time)
        val itemContent = holder.getView<TextView>(R.id.item_content)
        val lineView = holder.getView<View>(R.id.line_view)
        val itemRefundStatus = holder.getView<TextView>(R.id.item_refund_status)
        val itemRefundBtn = holder.getView<LinearLayout>(R.id.item_refund_btn)


        // createTimeMs is multiplied by 1000 before formatting, so it is treated as seconds and
        // scaled to milliseconds.
        itemTime.text = DateTimeUtils.formatDateTime(item.createTimeMs * 1000)
        itemContent.text = item.content
        itemName.text = item.title
        itemName.setTextColor(ColorUtils.getColor(R.color.color_62c495))
        itemRefundStatus.gone()
        itemRefundBtn.gone()



        // layoutPosition is zero-based, so only the last row (position data.size - 1) drops its
        // divider. The else branch restores the divider on recycled rows.
        if ((holder.layoutPosition + 1) == data.size) {
            lineView.gone()
        } else {
            lineView.visible()
        }
    }
}
