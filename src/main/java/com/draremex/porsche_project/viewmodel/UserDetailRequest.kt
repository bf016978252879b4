/*
 * Stores a request string and, when invoked with an ApiService, passes it straight to
 * getUserDetail, returning its BaseResponse<UserInfo>.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.UserInfo

class UserDetailRequest(private val requestString: String) {
    suspend operator fun invoke(service: ApiService): BaseResponse<UserInfo> =
        service.getUserDetail(requestString)
}
