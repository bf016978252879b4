/*
 * Describes a dialog message whose text, image and link fields may each be null.
 */
package com.talmedex.ysnetwork.entity

data class DialogShowInfoBean(
    val id: Int,
    val isRead: Int,
    val type: Int,
    val content: String?,
    val imageUrl: String?,
    val gotoUrl: String?,
    val sendTime: Long,
    val title: String?
)
