/*
 * Wraps a single mutable result string in a data class.
 */
package com.talmedex.ysnetwork.entity

import androidx.annotation.Keep

@Keep
data class ParseDataByServerResult(
        var result: String
)
