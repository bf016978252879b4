/*
 * Forwards the request string to deleteAccount and returns the untyped response unchanged.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService

internal suspend fun ApiService.deleteAccountRequest(
    requestString: String,
): com.talmedex.ysnetwork.BaseResponse<Any> {
    return deleteAccount(requestString)
}
