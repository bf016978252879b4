/*
 * Binds feedback-selection rows whose layout depends on the function type. Diagnostics and OBD2
 * show only a plain text label. Maintanece and Activation show a detail container with car icon,
 * name, model, VIN and time, and Activation adds a coin price and a refund marker. Every row then
 * gets its selected or unselected marker and text color from isSelect.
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

class FeedbackSelectAdapter :
    BaseCommonAdapter<FeedbackSelectBean>(R.layout.item_feedback_select) {
    override fun convert(holder: BaseViewHolder, item: FeedbackSelectBean) {
        super.convert(holder, item)
        // Each branch sets both container and text visibility because rows are reused. Unlisted
        // types fall into the empty branch and change neither content nor visibility.
        when (item.funcType) {
            FeedbackFuncType.Diagnostics, FeedbackFuncType.OBD2 -> {
                holder.setGone(R.id.container, true)
                holder.setGone(R.id.text, false)
                holder.setText(R.id.text, item.funcName)
            }

            FeedbackFuncType.Maintanece -> {
                holder.setGone(R.id.container, false)
                holder.setGone(R.id.text, true)
                holder.setGone(R.id.coin_container, true)
                GlideHelper.loadImageNoFade(holder.getView(R.id.car_icon), item.icon, R.drawable.ic_rect_default)
                holder.setText(R.id.issue, item.funcName)
                // FLAVOR is lowercased, so "obd2" in any letter case within the build flavor picks
                // the brand label instead of the model label.
                val flavor = BaseConfig.FLAVOR.lowercase()
                if (flavor.contains("obd2")) {
                    holder.setText(R.id.model_title, R.string.app_brand_text)
                } else {
                    holder.setText(R.id.model_title, R.string.model)
                }
                holder.setText(R.id.model, item.carModel)
                holder.setText(R.id.vin, item.carVin)
                holder.setText(
                    R.id.duration,
                    DateTimeUtils.formatDateTime(item.createTimeMs * 1000)
                )
            }

            FeedbackFuncType.Activation -> {
                holder.setGone(R.id.container, false)
                holder.setGone(R.id.text, true)
                holder.setGone(R.id.coin_container, false)
                holder.setText(R.id.coin, item.price.toString())
                // Only refundState 2 shows the refunded marker; every other value hides it.
                if (item.refundState == 2) {
                    holder.setGone(R.id.refunded, false)
                } else {
                    holder.setGone(R.id.refunded, true)
                }
                // Unlike the Maintanece branch, this load uses the fade variant and passes no
                // placeholder resource.
                GlideHelper.loadImageWithFade(holder.getView(R.id.car_icon),item.icon)
                holder.setText(R.id.issue, item.funcName)
                holder.setText(R.id.model, item.carModel)
                holder.setText(R.id.vin, item.carVin)
                holder.setText(
                    R.id.duration,
                    DateTimeUtils.formatDateTime(item.createTimeMs * 1000)
                )
            }

            else -> {}
        }
        // Applied after the type branch, so selection styling reaches every type, including the
        // empty branch. Text and issue are recolored whether or not they are visible.
        if (item.isSelect) {
            holder.setGone(R.id.select_flag, false)
            holder.setTextColor(R.id.text, ColorUtils.getColor(R.color.color_F6D13A))
            holder.setTextColor(R.id.issue, ColorUtils.getColor(R.color.color_F6D13A))
        } else {
            holder.setGone(R.id.select_flag, true)
            holder.setTextColor(R.id.text, ColorUtils.getColor(R.color.color_DDDDDD))
            holder.setTextColor(R.id.issue, ColorUtils.getColor(R.color.color_DDDDDD))
        }
    }
}
