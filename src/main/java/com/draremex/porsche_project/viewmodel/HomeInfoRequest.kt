/*
 * Binds a request string and, when invoked with an ApiService, returns the home info response for
 * HomeInfoCollector to check.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.HomeShowInfo

class HomeInfoRequest(private val requestString: String) {
    suspend operator fun invoke(service: ApiService): BaseResponse<HomeShowInfo> {
        return service.getHomeInfo(requestString)
    }
}
