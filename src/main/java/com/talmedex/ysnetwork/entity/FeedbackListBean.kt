/*
 * Immutable record for one feedback entry, as found in the list of FeedbackResultBean; flags such
 * as isExpired are stored as integers, not booleans.
 */
package com.talmedex.ysnetwork.entity

import androidx.annotation.Keep

@Keep
data class FeedbackListBean(
    val createTimeMs: Long,
    val feedback: String,
    val reason: String,
    val funcRecordId: Int,
    val funcType: Int,
    val id: Int,
    val integral: Int,
    val isExpired: Int,
    val name: String,
    val productId: Int,
    val status: Int,
    val timeConsume: Int,
)
