/*
 * Handles a failed register flow by printing the exception message to standard output.
 * registerLiveData gets nothing.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.LoginBean
import kotlinx.coroutines.flow.FlowCollector

suspend fun registerErrorHandler(
    collector: FlowCollector<BaseResponse<LoginBean?>>,
    e: Throwable
) {
    println("捕获异常 : ${e.message}")
}
