/*
 * Carries the same reply fields as non-null values, with images held as a list of strings.
 */
package com.talmedex.ysnetwork.entity

import java.util.ArrayList

data class UserReplyRequestParam(var eventType: Int, var feedbackId: Int, var imgs: ArrayList<String>,
                                 var msg: String, var star: Int, var toEventId: Int)
