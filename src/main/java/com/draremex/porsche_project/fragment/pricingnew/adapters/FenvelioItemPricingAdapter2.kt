/*
 * Binds one PricingBean to each row of a pricing list, turning price amounts stored as integers
 * scaled by one million into formatted strings and substituting them into the bean's text
 * templates. convert first computes four plain numbers and four currency-prefixed versions of
 * them. It then fills the price line from either the offer template or the standard template, and
 * fills the description. Finally it styles the row by hasSelect: selected rows show the check
 * icon, the description, an optional struck-through original price and the left mark, while other
 * rows show the right mark.
 */
package com.draremex.porsche_project.fragment.pricingnew.adapters

import android.annotation.SuppressLint
import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ColorUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.ui.bean.PricingBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.billinghelper.google.GoogleBillingProduct
import java.text.DecimalFormat

class FenvelioItemPricingAdapter2 : BaseCommonAdapter<PricingBean>(R.layout.item_fenvelio_pricing2) {

    /**
     * This drawable is set as the row's foreground, not its background, when hasSelect is true; it
     * is read on each bind, so a caller can swap it and later binds will use the new value.
     */
    var selectBackgroundResourceId = R.drawable.shape_reat_r8_cfcfd_select_3784f7_background
    /**
     * The foreground drawable for unselected rows; like the selected one, a change here only
     * affects rows bound afterwards.
     */
    var normalBackgroundResourceId = R.drawable.shape_reat_r8_cfcfd_background

    /**
     * Row views are recycled, so anything set for one item stays in place unless this method
     * overwrites it for the next item.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: PricingBean) {
        super.convert(holder, item)
        val itemTitle: TextView = holder.getView(R.id.item_title)
        val itemCoin: TextView = holder.getView(R.id.item_coin)
        val itemCoinNum: TextView = holder.getView(R.id.item_coin_num)
        val originalItemCoin: TextView = holder.getView(R.id.original_item_coin)
        val originalItemCoinNum: TextView = holder.getView(R.id.original_item_coin_num)
        val itemDescribe: TextView = holder.getView(R.id.item_describe)
        val selectIcon: ImageView = holder.getView(R.id.iv_select_icon)

        itemTitle.text = item.title
        itemCoin.text = item.coin

        originalItemCoin.text = item.coin
        // Always shows two decimals with grouping: 12990000 becomes 12.99, and 1234567890 becomes
        // 1,234.57 after the third decimal is rounded.
        val decimalFormat = DecimalFormat("#,##0.00")


        //原始价格
        val originalPriceValue = try {
            // Multiplying by 1.0 forces floating division, so 12990000 gives 12.99 rather than the
            // whole number 12.
            decimalFormat.format(item.coinNum * 1.0 / 1000000)
        } catch (e: Exception) {
            null
        }
        // The plain value has no currency and is used in priceText and offerText; it is empty if
        // formatting threw.
        val originalPrice = originalPriceValue ?: ""
        // The currency-prefixed variant is used in describe; if formatting threw, it falls back to
        // coin followed by the raw unscaled coinNum.
        val originalPriceStr = if (originalPriceValue != null) {
            "${item.coin}$originalPrice"
        } else {
            "${item.coin}${item.coinNum}"
        }
        //优惠价格
        val discountedPriceValue = try {
            decimalFormat.format(item.discountedCoinNum * 1.0 / 1000000)
        } catch (e: Exception) {
            null
        }
        val discountedPrice = discountedPriceValue ?: ""
        val discountedPriceStr = if (discountedPriceValue != null) {
            "${item.coin}$discountedPrice"
        } else {
            "${item.coin}${item.discountedCoinNum}"
        }

        //原始每月价格
        val originalPricePerMonthValue = try {
            // The per-month figure divides the scaled amount by months: 59990000 over 12 months
            // gives 4.99916, which formats as 5.00.
            decimalFormat.format(item.coinNum * 1.0 / 1000000 / item.months)
        } catch (e: Exception) {
            null
        }
        val originalPricePerMonth = originalPricePerMonthValue ?: ""
        val originalPricePerMonthStr = if (originalPricePerMonthValue != null) {
            "${item.coin}$originalPricePerMonth"
        } else {
            "${item.coin}${item.coinNum}"
        }
        //优惠每月价格
        val discountedPricePerMonthValue = try {
            decimalFormat.format(item.discountedCoinNum * 1.0 / 1000000 / item.months)
        } catch (e: Exception) {
            null
        }
        val discountedPricePerMonth = discountedPricePerMonthValue ?: ""
        val discountedPricePerMonthStr = if (discountedPricePerMonthValue != null) {
            "${item.coin}$discountedPricePerMonth"
        } else {
            "${item.coin}${item.discountedCoinNum}"
        }
        var realPriceText: String? = null
        // The offer template is used only when the bean has a non-empty offerId, otherwise the
        // standard priceText is used. Each token ends in a closing brace, so #{discounted_price}
        // never matches inside #{discounted_price_per_month} and the order of replacements does
        // not matter.
        if (!item.offerId.isNullOrEmpty()) {
            realPriceText =
                item.offerText?.replace("#{discounted_price}", discountedPrice)
                    ?.replace("#{original_price}", originalPrice)
                    ?.replace("#{discounted_price_per_month}", discountedPricePerMonth)
                    ?.replace("#{original_price_per_month}", originalPricePerMonth)

        } else {
            realPriceText =
                item.priceText?.replace("#{discounted_price}", discountedPrice)
                    ?.replace("#{original_price}", originalPrice)
                    ?.replace("#{discounted_price_per_month}", discountedPricePerMonth)
                    ?.replace("#{original_price_per_month}", originalPricePerMonth)
        }
        // If the offer template is null or renders as empty text, the code falls back to the
        // standard priceText, so a blank offerText still shows a price.
        if (!realPriceText.isNullOrEmpty()) {
            itemCoinNum.text = realPriceText
        } else {
            itemCoinNum.text =
                item.priceText?.replace("#{discounted_price}", discountedPrice)
                    ?.replace("#{original_price}", originalPrice)
                    ?.replace("#{discounted_price_per_month}", discountedPricePerMonth)
                    ?.replace("#{original_price_per_month}", originalPricePerMonth)

        }
        // For subscription products, a describe with no #{ token is shown with every # removed,
        // and one with tokens is filled with the currency-prefixed values; for all other products
        // the substitution always runs.
        if (GoogleBillingProduct.isSubs(item.id)) {
            if (item.describe.contains("#{")) {
                itemDescribe.text = item.describe.replace("#{discounted_price}", discountedPriceStr).replace("#{original_price}", originalPriceStr)
                        .replace("#{discounted_price_per_month}", discountedPricePerMonthStr)
                        .replace("#{original_price_per_month}", originalPricePerMonthStr)
            } else {
                itemDescribe.text = "${item.describe}".replace("#", "")
            }
        } else {
            itemDescribe.text = "${item.describe}".replace("#{discounted_price}", discountedPriceStr).replace("#{original_price}", originalPriceStr)
                    .replace("#{discounted_price_per_month}", discountedPricePerMonthStr)
                    .replace("#{original_price_per_month}", originalPricePerMonthStr)
        }

        if (item.hasSelect) {
            selectIcon.visible()
            holder.itemView.foreground = ContextCompat.getDrawable(context, selectBackgroundResourceId)
            holder.setGone(R.id.item_describe, false)
            // The struck-through original price is shown only for offers whose discounted amount
            // differs from the full amount.
            if (!item.offerId.isNullOrEmpty() &&!item.coinNum.equals(item.discountedCoinNum)) {
                val priceText =
                    item.priceText?.replace("#{discounted_price}", discountedPrice)?.replace("#{original_price}", originalPrice)
                        ?.replace("#{discounted_price_per_month}", discountedPricePerMonth)
                        ?.replace("#{original_price_per_month}", originalPricePerMonth)
                // An empty standard template returns here, so the colour and tv_mark updates below
                // are not applied to this row.
                if (priceText.isNullOrEmpty()) {
                    return
                }
                originalItemCoinNum.text = priceText
                // The flags are assigned rather than combined, so strike-through replaces any
                // other paint flags on these two views.
                originalItemCoinNum.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                originalItemCoin.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                originalItemCoin.visible()
                originalItemCoinNum.visible()
            }
            itemCoin.setTextColor(ColorUtils.getColor(R.color.color_e5b01d))
            itemCoinNum.setTextColor(ColorUtils.getColor(R.color.color_e5b01d))
            // Selected rows show leftMark in the accent colour on the prefix background; a null or
            // empty mark hides tv_mark.
            if (item.leftMark.isNullOrEmpty()) {
                holder.setGone(R.id.tv_mark, true)
            } else {
                holder.setText(R.id.tv_mark, item.leftMark)
                holder.setTextColor(R.id.tv_mark, ColorUtils.getColor(R.color.color_e5b01d))
                holder.setBackgroundResource(R.id.tv_mark, R.drawable.shape_item_prefix_background)
                holder.setGone(R.id.tv_mark, false)
            }
        } else {
            // Unselected rows hide the icon, the description and both original-price views, use
            // dark text, and show rightMark on the suffix background when it is present.
            selectIcon.gone()
            holder.itemView.foreground = ContextCompat.getDrawable(context, normalBackgroundResourceId)
            holder.setGone(R.id.item_describe, true)
            originalItemCoin.gone()
            originalItemCoinNum.gone()
            itemCoin.setTextColor(ColorUtils.getColor(R.color.color_222222))
            itemCoinNum.setTextColor(ColorUtils.getColor(R.color.color_222222))
            if (item.rightMark.isNullOrEmpty()) {
                holder.setGone(R.id.tv_mark, true)
            } else {
                holder.setText(R.id.tv_mark, item.rightMark)
                holder.setTextColor(R.id.tv_mark, ColorUtils.getColor(R.color.color_222222))
                holder.setBackgroundResource(R.id.tv_mark, R.drawable.shape_item_suffix_background)
                holder.setGone(R.id.tv_mark, false)
            }
        }
    }
}
