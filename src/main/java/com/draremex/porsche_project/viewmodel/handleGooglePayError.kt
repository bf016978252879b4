/*
 * Logs the throwable's message at debug level under MainViewModel.TAG; though a collector
 * extension, it emits no value downstream.
 */
package com.draremex.porsche_project.viewmodel

import cn.selranix.logtool.LogTool
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.GooglePayResponseBean
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<BaseResponse<GooglePayResponseBean>>.handleGooglePayError(e: Throwable) {
    LogTool.writeDebug(MainViewModel.TAG, "捕获异常 : ${e.message}")
}
