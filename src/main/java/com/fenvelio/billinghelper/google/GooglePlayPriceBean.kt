/*
 * Holds one product's currency symbol and prices in micros, and renders them as display strings.
 * Each getter divides the micros by 1,000,000, and the per-month getters also divide by months,
 * then formats the result with the "#,###.00" pattern after coin; if formatting throws, the getter
 * falls back to the symbol plus the raw micros.
 */
package com.fenvelio.billinghelper.google

import java.text.DecimalFormat

class GooglePlayPriceBean {

    // $, €, £
    var coin: String = ""

    // The price of the product without discount
    var coinNum: Long = 0

    // The discounted price of the product
    var discountedCoinNum: Long = 0

    // Actual payment months
    var months: Int = 1

    // 默认格式化
    private val defaultDecimalFormat = DecimalFormat("#,###.00")

    override fun toString(): String {
        return "GooglePlayPriceBean(coin='$coin', coinNum='$coinNum', discountedCoinNum='$discountedCoinNum', months=$months)"
    }

    /**
     * For example, coin "$" with coinNum 4990000 gives "$4.99".
     */
    val originalPrice: String
        get() {
            // 原价
            val coopPrice: String
            try {
                coopPrice = coin + defaultDecimalFormat.format(coinNum * 1.0 / 1000000)
            } catch (e: Exception) {
                return coin + coinNum
            }
            return coopPrice
        }

    /**
     * With coinNum 4990000 and months 12 the value is 0.4158..., which the pattern prints as
     * "$.42" because it has no mandatory integer digit.
     */
    val originalPricePerMonth: String
        get() {
            // 原价
            val coopPrice: String
            try {
                coopPrice =
                    coin + defaultDecimalFormat.format(coinNum * 1.0 / 1000000 / months)
            } catch (e: Exception) {
                return coin + coinNum
            }
            return coopPrice
        }

    val discountedPricePerMonth: String
        get() {
            val coopPrice: String
            try {
                coopPrice =
                    coin + defaultDecimalFormat.format(discountedCoinNum * 1.0 / 1000000 / months)
            } catch (e: Exception) {
                return coin + discountedCoinNum
            }
            return coopPrice
        }

    val discountedPrice: String
        get() {
            val coopPrice: String
            try {
                coopPrice =
                    coin + defaultDecimalFormat.format(discountedCoinNum * 1.0 / 1000000)
            } catch (e: Exception) {
                return coin + discountedCoinNum
            }
            return coopPrice
        }


}
