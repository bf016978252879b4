/*
 * Carries one order's vehicle, function, price and refund fields plus a mutable selection flag;
 * Serializable lets it be stored in a Bundle.
 */
package com.talmedex.ysnetwork.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class FeedbackSelectBean(
    val brandCode: String,
    val carModel: String,
    val carVin: String,
    val carYear: String,
    val chassisCode: String,
    val createTimeMs: Long = 0,
    val funcName: String,
    val icon: String,
    val id: Int,
    val orderSn: String,
    var price: Int = 0,
    val refundState: Int,
    var funcType: FeedbackFuncType = FeedbackFuncType.Activation,
    var isSelect: Boolean = false
): Serializable
