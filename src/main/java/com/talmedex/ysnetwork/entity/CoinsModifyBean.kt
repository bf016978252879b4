/*
 * One change record where refund, state and addOrReduce are var, so they can be reassigned after
 * construction.
 */
package com.talmedex.ysnetwork.entity

import androidx.annotation.Keep

@Keep
data class CoinsModifyBean(
    val id: Int,
    val integral: Int,
    val orderSn: String,
    val typeContent: String,
    val type: Int,
    val userId: Int,
    val createTimeMs: Long,
    /**
     * 是否有退款
     */
    var refund: Int,


    var state: Int,
    var addOrReduce: Int,
)
