/*
 * Lists coin balance changes. Each row shows a signed amount coloured by direction, the
 * change-type text and the creation time. It then maps state to a refund status label and refund
 * to the visibility of the refund button, whose clicks reach the adapter's child-click listener.
 * The divider is hidden only under the last row.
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
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmedex.utils.DateTimeUtils
import com.talmedex.ysnetwork.entity.CoinsModifyBean

class CoinsModifyAdapter : BaseCommonAdapter<CoinsModifyBean>(R.layout.item_coins_modify_layout) {


    init {
        addChildClickViewIds(R.id.item_refund_btn)
    }


    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: CoinsModifyBean) {
        super.convert(holder, item)
        val itemName = holder.getView<TextView>(R.id.item_name)
        val itemTime = holder.getView<TextView>(R.id.item_time)
        val itemContent = holder.getView<TextView>(R.id.item_content)
        val lineView = holder.getView<View>(R.id.line_view)
        val itemRefundStatus = holder.getView<TextView>(R.id.item_refund_status)
        val itemRefundBtn = holder.getView<LinearLayout>(R.id.item_refund_btn)


        // The stored value is multiplied by 1000, so it is treated as seconds and converted to
        // milliseconds before formatting.
        itemTime.text = DateTimeUtils.formatDateTime(item.createTimeMs * 1000)
        itemContent.text = item.typeContent
        // Only 0 and 1 are handled. For example, addOrReduce 1 with integral 50 gives "+50 "
        // followed by the m_coins string, in green. Any other value sets neither text nor colour,
        // so the recycled row keeps what it showed before.
        when (item.addOrReduce) {
            //减少
            0 -> {
                itemName.text = "-" + item.integral + " " + StringUtils.getString(R.string.m_coins)
                itemName.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
            }

            //增加
            1 -> {
                itemName.text = "+" + item.integral + " " + StringUtils.getString(R.string.m_coins)
                itemName.setTextColor(ColorUtils.getColor(R.color.color_62c495))
            }
        }



        // State 0 hides the label; 1, 2 and 3 show it with the under-review, refunded or
        // refund-failed text. Values outside 0 to 3 leave the label as the recycled view had it.
        when (item.state) {
            //默认
            0 -> {
                itemRefundStatus.visibility = View.GONE
            }
            //审核
            1 -> {
                itemRefundStatus.visibility = View.VISIBLE
                itemRefundStatus.text = StringUtils.getString(R.string.refund_under_review)
            }
            //退款
            2 -> {
                itemRefundStatus.visibility = View.VISIBLE
                itemRefundStatus.text = StringUtils.getString(R.string.refunded)
            }
            //退款失败
            3 -> {
                itemRefundStatus.visibility = View.VISIBLE
                itemRefundStatus.text = StringUtils.getString(R.string.refund_failed)
            }
        }

        // refund 1 shows the button and 0 hides it; any other value leaves the visibility
        // unchanged.
        when (item.refund) {
            //不可以退款
            0 -> {
                itemRefundBtn.gone()
            }
            //可以退款
            1 -> {
                itemRefundBtn.visible()
            }
        }
        // Zero-based layoutPosition + 1 equals data.size only for the last row, which drops its
        // divider.
        if ((holder.layoutPosition + 1) == data.size) {
            lineView.gone()
        } else {
            lineView.visible()
        }
    }
}
