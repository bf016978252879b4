/*
 * A stateless singleton collector that only writes a debug line for each FCM token upload
 * response. It updates no LiveData.
 */
package com.draremex.porsche_project.viewmodel

import cn.selranix.logtool.LogTool
import com.talmedex.ysnetwork.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

object UploadFcmTokenCollector : FlowCollector<BaseResponse<Any>> {
    override suspend fun emit(value: BaseResponse<Any>) {
        LogTool.writeDebug("LoginViewModel", "uploadFCMToken success")
    }
}
