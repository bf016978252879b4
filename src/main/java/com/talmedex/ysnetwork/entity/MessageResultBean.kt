/*
 * Pairs a total count with a mutable list of MessageBean entries.
 */
package com.talmedex.ysnetwork.entity

import androidx.annotation.Keep

@Keep
data class MessageResultBean(
    val total: Int,
    val list: MutableList<MessageBean>
)
