/*
 * Parameters for requesting a page of feedback, filtered by status.
 */
package com.talmedex.ysnetwork.entity

import androidx.annotation.Keep

@Keep
data class FeedbackRequestParams(
    val status: Int = 1,
    val pageCurrent: Int = 1,
    val pageSize: Int = 10,
)
