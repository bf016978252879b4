/*
 * Binds a request string and, when invoked with an ApiService, fetches the home banner list and
 * returns the response for HomeBannerCollector to filter.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.HomeBannerInfoBean

class HomeBannerRequest(private val requestString: String) {
    suspend operator fun invoke(service: ApiService): BaseResponse<ArrayList<HomeBannerInfoBean?>?> {
        return service.getHomeBannerInfo(requestString)
    }
}
