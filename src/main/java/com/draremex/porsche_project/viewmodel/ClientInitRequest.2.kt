package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.ClientInitBean

class ClientInitRequest(private val requestString: String) {
    /**
     * Holds a prebuilt request body; invoking with a service fetches client init info.
     */
    suspend operator fun invoke(service: ApiService): BaseResponse<ClientInitBean> {
        return service.getClientInitInfo(requestString)
    }
}
