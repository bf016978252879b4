/*
 * Sends the request string to the country code update endpoint, returning its response.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService
import com.talmedex.ysnetwork.BaseResponse

suspend fun requestUpdateCountryCode(service: ApiService, requestString: String): BaseResponse<Any?> {
    return service.updateCountryCode(requestString)
}
