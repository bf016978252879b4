/*
 * Pairs a name with a mutable selection flag; since both default, a no-argument constructor
 * exists.
 */
package com.talmedex.ysnetwork.entity

import androidx.annotation.Keep

@Keep
data class FunctionSelectBean (
    val name: String = "",
    var isSelect: Boolean = false
)
