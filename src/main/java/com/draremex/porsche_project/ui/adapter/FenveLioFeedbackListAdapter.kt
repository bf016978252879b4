/*
 * Binds work-order feedback entries into rows with a title taken from the function type, the
 * feedback text and the formatted creation time. A positive integral shows a coin reward.
 * Otherwise a time-used counter and a Lottie hourglass are shown, and the hourglass animates only
 * while status is 0. The type passed at construction is checked last, so a type of 2 hides both
 * the flag and the hourglass whatever the entry holds.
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

class FenveLioFeedbackListAdapter(val type: Int) :
    BaseCommonAdapter<FeedbackListBean>(R.layout.item_fenvelio_work_order_feedback) {

    override fun convert(holder: BaseViewHolder, item: FeedbackListBean) {
        super.convert(holder, item)
        val hourglassView = holder.getView<LottieAnimationView>(R.id.time_hourglass)
        holder.setText(
            R.id.title,
            FeedbackFuncType.fromInt(item.funcType).stringValue()
        )
        holder.setText(R.id.content, item.feedback)
        val formattedDateTime = DateTimeUtils.formatDateTime(item.createTimeMs * 1000)
        holder.setText(R.id.time, formattedDateTime)
        // For an integral of 5, the flag reads "+5" followed by the coins string in the highlight
        // color, and the hourglass is hidden.
        if (item.integral > 0) {
            holder.setText(
                R.id.flag,
                "+" + item.integral + StringUtils.getString(R.string.m_coins)
            )
            holder.setTextColor(R.id.flag, ColorUtils.getColor(R.color.color_F6D13A))
            holder.setGone(R.id.time_hourglass, true)
        } else {
            holder.setGone(R.id.time_hourglass, false)
            // For a timeConsume of 12 this reads "12h / 72h". Any status other than 0 pauses the
            // animation and greys the text.
            holder.setText(R.id.flag, item.timeConsume.toString() + "h / 72h")
            if (item.status == 0) {
                holder.setTextColor(R.id.flag, ColorUtils.getColor(R.color.color_F6D13A))
                hourglassView.playAnimation()
            } else {
                hourglassView.pauseAnimation()
                holder.setTextColor(R.id.flag, ColorUtils.getColor(R.color.color_555C59))
            }
        }
        if (type == 2) {
            holder.setGone(R.id.time_hourglass, true)
            holder.setGone(R.id.flag, true)
        }
    }
}
