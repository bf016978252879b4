/*
 * Passes the request string to editUserDetail and returns its UserInfo response as is.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService

internal suspend fun ApiService.editUserInfoRequest(
    requestString: String,
): com.talmedex.ysnetwork.BaseResponse<com.talmedex.ysnetwork.entity.UserInfo> {
    return editUserDetail(requestString)
}
