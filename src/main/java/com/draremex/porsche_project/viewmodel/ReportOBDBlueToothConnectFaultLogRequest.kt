/*
 * Passes the request string to the fault log report endpoint and returns its response unchanged.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService
import com.talmedex.ysnetwork.BaseResponse

internal suspend fun requestReportOBDBlueToothConnectFaultLog(
    service: ApiService,
    requestString: String
): BaseResponse<Any?> {
    return service.reportOBDBlueToothConnectFaultLog(requestString);
}
