/*
 * Immutable record of one feedback message: its text, timestamp, attached image strings, and a
 * flag that marks replies.
 */
package com.talmedex.ysnetwork.entity

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class FeedbackMsgVo(
    val createTimeMs: Long,
    val id: Int,
    val imgs: ArrayList<String>,
    val isReply: Boolean,
    val msg: String
)
