/*
 * Binds one pricing row: title and currency text, a price computed by dividing an integer amount
 * by 1,000,000, a description with price placeholders filled in, a selection frame and two
 * optional corner badges. Four price strings are built up front, each being the currency text
 * followed by a formatted number. How they are merged into the description depends on whether
 * GoogleBillingProduct.isSubs treats the item id as a subscription. The public fields are read on
 * every bind, so changing them only affects rows bound afterwards.
 */
package com.draremex.porsche_project.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import com.base.jetpackmvvm.ext.view.disableAlpha
import com.base.jetpackmvvm.ext.view.normalAlpha
import com.blankj.utilcode.util.ColorUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.ui.bean.PricingBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.billinghelper.google.GoogleBillingProduct
import java.text.DecimalFormat

@SuppressLint("SetTextI18n")
class FenvelioItemPricingAdapter : BaseCommonAdapter<PricingBean>(R.layout.item_fenvelio_pricing) {

    /**
     * Drawn as the row's foreground when the item has hasSelect set; callers may replace it before
     * rows are bound.
     */
    var selectBackgroundResourceId: Int = R.drawable.shape_reat_r8_cfcfd_select_3784f7_background
    /**
     * Foreground for rows whose hasSelect is false.
     */
    var normalBackgroundResourceId: Int = R.drawable.shape_reat_r8_cfcfd_background
    /**
     * When true, the right-hand badge is dimmed with disableAlpha; otherwise normalAlpha restores
     * it.
     */
    var isMechanic = false
    /**
     * Chooses between the two badge styles applied at the end of convert.
     */
    var hasMechanicPage: Boolean = false

    override fun convert(holder: BaseViewHolder, item: PricingBean) {
        super.convert(holder, item)

        val getItemTitle = holder.getView<TextView>(R.id.item_title)
        val getItemCoin = holder.getView<TextView>(R.id.item_coin)
        val getItemCoinNum = holder.getView<TextView>(R.id.item_coin_num)
        val getItemDescribe = holder.getView<TextView>(R.id.item_describe)
        getItemTitle.text = item.title
        getItemCoin.text = item.coin
        // The pattern groups thousands and always prints two decimals but forces no integer digit,
        // e.g. 1234560000 / 1000000 gives "1,234.56" and 500000 gives ".50".
        val numberFormat = DecimalFormat("#,###.00")
        // Multiplying by 1.0 first makes the division floating-point, so 9990000 shows as 9.99
        // rather than being cut to 9.
        getItemCoinNum.text = numberFormat.format(item.discountedCoinNum * 1.0 / 1000000)

        // Each of the four strings falls back to the currency text plus the raw, undivided amount
        // if formatting throws.
        val discounted_price = try {
            val coin = numberFormat.format(1.0 * item.discountedCoinNum // 打折
                    / 1000000)
            "${item.coin}$coin"
        } catch (e: Exception) {
            "${item.coin}${item.discountedCoinNum}"
        }
        val original_price = try {
            val coin = numberFormat.format((1.0 * item.coinNum // 原价
                    / 1000000))
            "${item.coin}$coin"
        } catch (e: Exception) {
            "${item.coin}${item.coinNum}"
        }
        // Per-month values divide the total by item.months, e.g. 119880000 over 12 months gives
        // 9.99.
        val discounted_price_per_month = try {
            val coin = numberFormat.format(((1.0 * item.discountedCoinNum // 打折 每月
                    / 1000000) / item.months))
            "${item.coin}$coin"
        } catch (e: Exception) {
            "${item.coin}${item.discountedCoinNum}"
        }
        val original_price_per_month = try {
            val coin = numberFormat.format(((1.0 * item.coinNum // 原价 每月
                    / 1000000) / item.months))
            "${item.coin}$coin"
        } catch (e: Exception) {
            "${item.coin}${item.coinNum}"
        }
        // Subscriptions with #{...} placeholders get them substituted; those without get the
        // discounted monthly price prepended and every '#' removed, e.g. coin "$", 119880000 over
        // 12 months and describe "/month#" give "$9.99/month".
        if (GoogleBillingProduct.isSubs(item.id)) {
            if (item.describe.contains("#{")) {
                getItemDescribe.text = item.describe
                    .replace(
                        "#{discounted_price}",
                        discounted_price
                    )
                    .replace(
                        "#{original_price}",
                        original_price
                    )
                    .replace(
                        "#{discounted_price_per_month}",
                        "$discounted_price_per_month"
                    )
                    .replace(
                        "#{original_price_per_month}",
                        "$original_price_per_month"
                    )
            } else {
                getItemDescribe.text = "${discounted_price_per_month}${item.describe.replace("#", "")}"
            }
        } else {
            // Non-subscription items always go through placeholder substitution; a description
            // with no placeholders passes through unchanged.
            getItemDescribe.text = item.describe
                .replace(
                    "#{discounted_price}",
                    discounted_price
                )
                .replace(
                    "#{original_price}",
                    original_price
                )
                .replace(
                    "#{discounted_price_per_month}",
                    "$discounted_price_per_month"
                )
                .replace(
                    "#{original_price_per_month}",
                    "$original_price_per_month"
                )
        }

        // Selection is shown through the foreground, which is drawn over the row's own content
        // instead of replacing its background.
        if (item.hasSelect) {
            holder.itemView.foreground =
                ContextCompat.getDrawable(context, selectBackgroundResourceId)
        } else {
            holder.itemView.foreground =
                ContextCompat.getDrawable(context, normalBackgroundResourceId)
        }

        // Each badge is hidden with setGone when its text is null or empty, and shown with that
        // text otherwise.
        if (item.rightMark.isNullOrEmpty()) {
            holder.setGone(R.id.obd240pOFF, true)
        } else {
            holder.setText(R.id.obd240pOFF, item.rightMark)
            holder.setGone(R.id.obd240pOFF, false)
        }

        if (item.leftMark.isNullOrEmpty()) {
            holder.setGone(R.id.tv_free_txt, true)
        } else {
            holder.setText(R.id.tv_free_txt, item.leftMark)
            holder.setGone(R.id.tv_free_txt, false)
        }

        // Alpha and style below are set on the right badge even when it is hidden, so they are
        // already in place if a later bind shows it.
        if (isMechanic) {
            holder.getView<View>(R.id.obd240pOFF).disableAlpha()
        } else {
            holder.getView<View>(R.id.obd240pOFF).normalAlpha()
        }

        // Mechanic-page style uses the shape_rect_r14 background with color_222222 regular text;
        // otherwise the shape_rect_r13p5 background with color_ffffff fake-bold text.
        if (hasMechanicPage) {
            holder.setBackgroundResource(
                R.id.obd240pOFF,
                R.drawable.shape_rect_r14_left_right_f6d13a_background
            )
            holder.setTextColor(R.id.obd240pOFF, ColorUtils.getColor(R.color.color_222222))
            holder.getView<TextView>(R.id.obd240pOFF).paint.isFakeBoldText = false
        } else {
            holder.setBackgroundResource(
                R.id.obd240pOFF,
                R.drawable.shape_rect_r13p5_left_3784f7_background
            )
            holder.setTextColor(R.id.obd240pOFF, ColorUtils.getColor(R.color.color_ffffff))
            holder.getView<TextView>(R.id.obd240pOFF).paint.isFakeBoldText = true
        }
    }
}
