/*
 * Binds the rows of a feedback function picker, choosing the row form by function type.
 * Diagnostics and OBD2 rows show only a plain text label. Maintanece and Activation rows show the
 * card container with an icon, the issue name and the creation time, and differ in which vehicle
 * and refund fields are visible. After the per-type branch, every row gets its select flag and its
 * text and issue colors set from isSelect.
 */
package com.draremex.porsche_project.ui.adapter

import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter

import com.blankj.utilcode.util.ColorUtils
import com.draremex.porsche_project.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmedex.base.BaseConfig
import com.talmedex.glide.GlideHelper
import com.talmedex.utils.DateTimeUtils
import com.talmedex.ysnetwork.entity.FeedbackFuncType
import com.talmedex.ysnetwork.entity.FeedbackSelectBean

//反馈 - 选择功能
class FenveLioFeedbackSelectAdapter : BaseCommonAdapter<FeedbackSelectBean>(R.layout.item_fenvelio_feedback_select) {

    override fun convert(holder: BaseViewHolder, item: FeedbackSelectBean) {
        super.convert(holder, item)
        when (item.funcType) {
            // The card container is hidden and the text view shown, so a recycled card row turns
            // back into a text row.
            FeedbackFuncType.Diagnostics, FeedbackFuncType.OBD2 -> {
                holder.setGone(R.id.container, true)
                holder.setGone(R.id.text, false)
                holder.setText(R.id.text, item.funcName)
            }

            // Model and VIN, with their titles, are made visible here, which undoes the hiding
            // done for Activation rows when a holder is recycled.
            FeedbackFuncType.Maintanece -> {
                holder.setGone(R.id.container, false)
                holder.setGone(R.id.text, true)
                holder.setGone(R.id.coin_container, true)
                //车系图片占位图
                GlideHelper.loadImageNoFade(
                    holder.getView(R.id.car_icon),
                    item.icon,
                    R.drawable.ic_rect_default
                )
                holder.setText(R.id.issue, item.funcName)
                // Builds whose flavor name contains obd2, in any letter case, label the model row
                // with the brand text instead of the model string.
                if (BaseConfig.FLAVOR.lowercase().contains("obd2")) {
                    holder.setText(R.id.model_title, R.string.app_brand_text)
                } else {
                    holder.setText(R.id.model_title, R.string.model)
                }
                holder.setText(R.id.model, item.carModel)
                holder.setGone(R.id.model, false)
                holder.setGone(R.id.model_title, false)
                holder.setText(R.id.vin, item.carVin)
                holder.setGone(R.id.vin, false)
                holder.setGone(R.id.vin_title, false)
                holder.setText(
                    R.id.duration,
                    DateTimeUtils.formatDateTime(item.createTimeMs * 1000)
                )
            }

            FeedbackFuncType.Activation -> {
                holder.setGone(R.id.container, false)
                holder.setGone(R.id.text, true)
                holder.setGone(R.id.coin_container, true)
                holder.setText(R.id.coin, item.price.toString())
                // A refundState of 2 shows the refunded mark; any other value hides it.
                if (item.refundState == 2) {
                    holder.setGone(R.id.refunded, false)
                } else {
                    holder.setGone(R.id.refunded, true)
                }
                GlideHelper.loadImageWithFade(holder.getView(R.id.car_icon), item.icon)
                holder.setText(R.id.issue, item.funcName)
                holder.setText(R.id.model, item.carModel)
                // Model, VIN and their titles are hidden for activations even though their text is
                // still set.
                holder.setGone(R.id.model, true)
                holder.setGone(R.id.model_title, true)
                holder.setText(R.id.vin, item.carVin)
                holder.setGone(R.id.vin, true)
                holder.setGone(R.id.vin_title, true)
                holder.setText(
                    R.id.duration,
                    DateTimeUtils.formatDateTime(item.createTimeMs * 1000)
                )
            }

            else -> {

            }
        }

        // Other function types change no views in the branch above and get only this selection
        // styling.
        if (item.isSelect) {
            holder.setGone(R.id.select_flag, false)
            holder.setTextColor(R.id.text, ColorUtils.getColor(R.color.color_e5b01d))
            holder.setTextColor(R.id.issue, ColorUtils.getColor(R.color.color_e5b01d))
        } else {
            holder.setGone(R.id.select_flag, true)
            holder.setTextColor(R.id.text, ColorUtils.getColor(R.color.color_222222))
            holder.setTextColor(R.id.issue, ColorUtils.getColor(R.color.color_222222))
        }
    }
}
