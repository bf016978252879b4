/*
 * Passes the request string straight to bindEmail and returns its response unchanged.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService

internal suspend fun ApiService.bindEmailRequest(
    requestString: String,
): com.talmedex.ysnetwork.BaseResponse<com.talmedex.ysnetwork.entity.LoginBean?> {
    return bindEmail(requestString)
}
