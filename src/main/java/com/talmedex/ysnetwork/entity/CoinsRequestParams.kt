/*
 * Request parameters whose defaults give pageCurrent 1, pageSize 10 and empty types.
 */
package com.talmedex.ysnetwork.entity

import androidx.annotation.Keep

@Keep
data class CoinsRequestParams(
    val types : List<Int> = ArrayList(),
    val pageCurrent: Int  = 1,
    val pageSize: Int = 10,
)
