/*
 * Forwards the request string to the review endpoint and returns its untyped response.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService
import com.talmedex.ysnetwork.BaseResponse

internal suspend fun requestReview(service: ApiService, requestString: String): BaseResponse<Any?> {
    return service.review(requestString)
}
