/*
 * Wraps the validate-code call so that a prepared request string can be sent through any
 * ApiService.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService
import com.talmedex.ysnetwork.BaseResponse

internal class ValidateCodeRequest(
    private val requestString: String
) {
    /**
     * The string goes to the service unchanged, and its response is returned as is.
     */
    suspend operator fun invoke(service: ApiService): BaseResponse<Any?> =
        service.validateCode(requestString)
}
