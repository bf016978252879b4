/*
 * Passes the request string to googlePay and returns its response unchanged; it catches no errors
 * itself.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.GooglePayResponseBean

suspend fun fetchGooglePay(
    service: ApiService,
    requestString: String
): BaseResponse<GooglePayResponseBean> {
    return service.googlePay(requestString)
}
