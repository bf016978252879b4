/*
 * Carries reply fields, each nullable and defaulting to null, with images held as a JSON array.
 */
package com.talmedex.ysnetwork.entity

import org.json.JSONArray

data class UserReplyParams(var eventType: Int? = null, var feedbackId: Int? = null, var imgs: JSONArray? = null, var msg: String? = null, var star: Int? = null, var toEventId: Int? = null)
