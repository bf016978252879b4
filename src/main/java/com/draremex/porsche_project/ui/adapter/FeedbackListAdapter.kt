/*
 * Binds each feedback record to a list row with its function-type title, name, feedback text and
 * creation time, plus a flag showing either earned coins or elapsed hours next to an hourglass
 * animation; a constructor type of 2 hides both.
 */
package com.draremex.porsche_project.ui.adapter

import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.viewmodel.stringValue
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmedex.utils.DateTimeUtils
import com.talmedex.ysnetwork.entity.FeedbackFuncType
import com.talmedex.ysnetwork.entity.FeedbackListBean

class FeedbackListAdapter(val type: Int) :
    BaseCommonAdapter<FeedbackListBean>(R.layout.item_work_order_feedback) {
    override fun convert(holder: BaseViewHolder, item: FeedbackListBean) {
        super.convert(holder, item)
        val hourglass = holder.getView<LottieAnimationView>(R.id.time_hourglass)
        holder.setText(R.id.title, FeedbackFuncType.fromInt(item.funcType).stringValue())
        holder.setText(R.id.content, item.name)
        holder.setText(R.id.issue, item.feedback)
        // createTimeMs is multiplied by 1000 before formatting, so 1700000000 is passed on as
        // 1700000000000.
        holder.setText(R.id.time, DateTimeUtils.formatDateTime(item.createTimeMs * 1000))
        // A positive integral shows a reward; for example, 5 gives "+5" followed by the coin
        // string. Zero or less shows elapsed hours against a fixed 72h instead.
        if (item.integral > 0) {
            holder.setText(R.id.flag, "+${item.integral}${StringUtils.getString(R.string.m_coins)}")
            holder.setTextColor(R.id.flag, ColorUtils.getColor(R.color.color_F6D13A))
            holder.setGone(R.id.time_hourglass, true)
        } else {
            holder.setGone(R.id.time_hourglass, false)
            holder.setText(R.id.flag, "${item.timeConsume}h / 72h")
            // Status 0 keeps the hourglass playing in the highlight color; any other status pauses
            // it and greys the flag.
            if (item.status == 0) {
                holder.setTextColor(R.id.flag,ColorUtils.getColor(R.color.color_F6D13A))
                hourglass.playAnimation()
            }else{
                hourglass.pauseAnimation()
                holder.setTextColor(R.id.flag,ColorUtils.getColor(R.color.color_555C59))
            }
        }
        // Runs last so that, for type 2, it overrides the visibility set by either branch above.
        if (type == 2) {
            holder.setGone(R.id.time_hourglass, true)
            holder.setGone(R.id.flag, true)
        }
    }
}
