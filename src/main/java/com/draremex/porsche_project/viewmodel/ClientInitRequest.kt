/*
 * Binds one request string and, when invoked with an ApiService, performs the client-init call and
 * returns its response as is.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.ClientInitBean

class ClientInitRequest(private val requestString: String) {

    suspend operator fun invoke(
        service: ApiService
    ): BaseResponse<ClientInitBean> = service.getClientInitInfo(requestString)
}
