/*
 * Holds one purchasable pricing option for the UI: coin amounts, display text, a selection flag
 * and optional offer details.
 */
package com.draremex.porsche_project.ui.bean

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class PricingBean(
    var index: Int,
    var id: String,
    var coin: String,
    var coinNum: Long,
    var discountedCoinNum: Long,
    var title: String,
    var describe: String,
    var hasSelect: Boolean,
    var offerId: String? = null,
    var serverOfferId: String? = null,
    var leftMark: String? = null,
    var rightMark: String? = null,
    var months: Int = 1,
    var offerType: Int = 1,
    var offerText: String? = null,
    var priceText: String? = null,
    var freeTry: Boolean = false
)
