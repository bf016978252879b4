/*
 * Pairs total and sum with a list of CoinsModifyBean records.
 */
package com.talmedex.ysnetwork.entity

import androidx.annotation.Keep

@Keep
data class CoinsModifyResultBean(
    val total: Int,
    val sum: Int,
    val list: List<CoinsModifyBean>
)
