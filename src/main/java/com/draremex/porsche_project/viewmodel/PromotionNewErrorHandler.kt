/*
 * Logs a failed promotion flow's exception message at debug level through LogTool, under the
 * LoginViewModel tag, and emits nothing downstream.
 */
package com.draremex.porsche_project.viewmodel

import cn.selranix.logtool.LogTool

import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.PromotionBean

import kotlinx.coroutines.flow.FlowCollector

class PromotionNewErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<BaseResponse<PromotionBean?>>,
        e: Throwable
    ) {
        LogTool.writeDebug("LoginViewModel", "捕获异常 : ${e.message}")
    }
}
