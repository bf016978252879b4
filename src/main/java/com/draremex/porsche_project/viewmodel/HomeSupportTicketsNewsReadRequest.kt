/*
 * Holds a prepared request string and, when invoked with an ApiService, passes it unchanged to
 * homeSupportTicketsNewsRead.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService
import com.talmedex.ysnetwork.BaseResponse

class HomeSupportTicketsNewsReadRequest(private val requestString: String) {
    suspend operator fun invoke(service: ApiService): BaseResponse<Any> =
        service.homeSupportTicketsNewsRead(requestString)
}
