/*
 * Mutable, Serializable message record whose content, image, link and title fields may be null.
 */
package com.talmedex.ysnetwork.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class MessageBean (
    var id: Int,
    var isRead: Int,
    var type: Int,
    var content: String?,
    var imageUrl: String?,
    var gotoUrl: String?,
    var sendTime: Long,
    var title: String?
): Serializable
