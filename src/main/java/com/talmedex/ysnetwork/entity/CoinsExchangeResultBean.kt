/*
 * Wraps a total count with a list of CoinsExchangeBean entries.
 */
package com.talmedex.ysnetwork.entity

import androidx.annotation.Keep

@Keep
data class CoinsExchangeResultBean(
    val total: Int,
    val list: List<CoinsExchangeBean>
)
