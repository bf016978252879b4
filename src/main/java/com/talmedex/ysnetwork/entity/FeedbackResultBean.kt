/*
 * Pairs a total count with a list of FeedbackListBean entries.
 */
package com.talmedex.ysnetwork.entity

import androidx.annotation.Keep

@Keep
data class FeedbackResultBean(
    val total: Int,
    val list: List<FeedbackListBean>
)
