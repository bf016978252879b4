/*
 * Wraps a login request string and, when invoked with an ApiService, returns the result of
 * service.login for it.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.LoginBean

class LoginRequest(private val requestString:String) {
    suspend operator fun invoke(service: ApiService):BaseResponse<LoginBean?> = service.login(requestString)
}
