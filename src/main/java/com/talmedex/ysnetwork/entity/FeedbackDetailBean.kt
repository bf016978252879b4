/*
 * Holds one feedback entry's details as plain values: the vehicle, the function used, its price,
 * timing, rating and status.
 */
package com.talmedex.ysnetwork.entity

import androidx.annotation.Keep

@Keep
data class FeedbackDetailBean(
    val brandCode: String,
    val carModel: String,
    val carVin: String,
    val carYear: String,
    val chassisCode: String,
    val confirmId: Int = 0,
    val feedback: String,
    val reason: String,
    var feedbackMsgVo: FeedbackMsgVo? = null,
    val feedbackTime: Long,
    val funcType: Int,
    val funcUseTime: Long,
    val icon: String,
    val id: Int,
    val integral: Int,
    val name: String,
    val price: Int,
    val refundState: Int,
    var star: Int = 0,
    val status: Int,
    val timeConsume: Int,
    var obd2CarBrand: String = "",
    var vehicle: String = "",
    var adapter: String = "",
    var email: String = ""
)
