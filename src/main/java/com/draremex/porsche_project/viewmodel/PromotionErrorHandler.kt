/*
 * Handles a failed promotion flow by writing the exception message to the debug log under the
 * LoginViewModel tag. Observers receive no value.
 */
package com.draremex.porsche_project.viewmodel

import cn.selranix.logtool.LogTool
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.PromotionBean
import kotlinx.coroutines.flow.FlowCollector

suspend fun promotionErrorHandler(
    collector: FlowCollector<BaseResponse<PromotionBean?>>,
    e: Throwable
) {
    LogTool.writeDebug("LoginViewModel", "捕获异常 : ${e.message}")
}
