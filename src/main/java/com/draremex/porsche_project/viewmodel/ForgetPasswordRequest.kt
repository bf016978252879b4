/*
 * Forwards the request string to forgetPassword and returns its nullable-result response
 * unchanged.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService

internal suspend fun ApiService.forgetPasswordRequest(
    requestString: String,
): com.talmedex.ysnetwork.BaseResponse<Any?> {
    return forgetPassword(requestString)
}
