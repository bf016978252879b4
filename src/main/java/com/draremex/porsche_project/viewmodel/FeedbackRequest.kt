/*
 * Submits feedback by sending the string given at construction to ApiService.feedback and
 * returning its untyped response.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService
import com.talmedex.ysnetwork.BaseResponse

class FeedbackRequest(private val requestString: String) {
    suspend operator fun invoke(service: ApiService): BaseResponse<Any?> {
        return service.feedback(requestString)
    }
}
