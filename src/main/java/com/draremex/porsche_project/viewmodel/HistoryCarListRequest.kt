/*
 * Fetches the history car list through ApiService.getHistoryCarList with the stored query string,
 * and both the list and its entries may be null.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.CarInfo

class HistoryCarListRequest(private val requestString: String) {
    suspend operator fun invoke(service: ApiService): BaseResponse<MutableList<CarInfo?>?> {
        return service.getHistoryCarList(requestString)
    }
}
