/*
 * Holds one selectable feedback item with an id, a title, an answer and a mutable isSelect flag,
 * all with defaults.
 */
package com.talmedex.ysnetwork.entity

import androidx.annotation.Keep

@Keep
data class FeedbackEntity(var id: Int = 0,var title: String = "",var answer: String = "",var isSelect: Boolean = false)
