/*
 * Passes the request string to getUserDetail and returns its response unchanged, the type
 * UserDetailSaver collects.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.UserInfo

suspend fun fetchUserDetail(
    service: ApiService,
    requestString: String
): BaseResponse<UserInfo> {
    return service.getUserDetail(requestString)
}
