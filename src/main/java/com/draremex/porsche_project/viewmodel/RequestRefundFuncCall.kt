/*
 * Holds one refund request string and, when invoked with an ApiService, returns that service's
 * refundFunc response unchanged.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.func.WriteOffRightsBean

class RequestRefundFuncCall(private val requestString: String) {
    suspend operator fun invoke(service: ApiService): BaseResponse<WriteOffRightsBean> {
        return service.refundFunc(requestString)
    }
}
