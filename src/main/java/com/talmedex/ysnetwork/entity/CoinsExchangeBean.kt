/*
 * Immutable value for one exchange entry; createTimeMs alone is Long, others Int or String.
 */
package com.talmedex.ysnetwork.entity

import androidx.annotation.Keep

@Keep
data class CoinsExchangeBean(
    val id: Int,
    val integral: Int,
    val content: String,
    val type: Int,
    val userId: Int,
    val createTimeMs: Long,
    val productId: Int,
    val days: Int,
    val title: String
)
