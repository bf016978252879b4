/*
 * Sends the request string to the integral config endpoint and returns the raw response, whose
 * result may be null.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.IntegralConfigBean

internal suspend fun requestIntegralConfig(
    service: ApiService,
    requestString: String
): BaseResponse<IntegralConfigBean?> {
    return service.integralConfigList(requestString);
}
