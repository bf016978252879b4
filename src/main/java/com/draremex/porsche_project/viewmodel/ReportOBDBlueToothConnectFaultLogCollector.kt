/*
 * Collects OBD Bluetooth connect fault log report responses and does nothing with them.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

internal object ReportOBDBlueToothConnectFaultLogCollector : FlowCollector<BaseResponse<Any?>> {
    override suspend fun emit(response: BaseResponse<Any?>) {}
}
