/*
 * Binds a request string and, when invoked with an ApiService, returns the getPromotionNew
 * response, whose result may be null.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.PromotionBean

class PromotionNewRequest(private val requestString: String) {
    suspend operator fun invoke(service: ApiService): BaseResponse<PromotionBean?> {
        return service.getPromotionNew(requestString)
    }
}
