/*
 * A message with images whose reply list holds further HistoryReplyBeans, so replies nest; a new
 * instance has eventType 1, isReply false and empty lists.
 */
package com.talmedex.ysnetwork.entity

import androidx.annotation.Keep

@Keep
data class HistoryReplyBean(
    var msg: String = "",
    var imgs: ArrayList<String> = arrayListOf(),
    var createTimeMs: Long = 0,
    var isReply: Boolean = false,
    var id: Int = 0,
    var eventType: Int = 1,
    var reply: ArrayList<HistoryReplyBean> = arrayListOf()
)
