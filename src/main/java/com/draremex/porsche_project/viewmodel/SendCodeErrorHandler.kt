/*
 * Handles a send-code failure by printing the message and emitting false to sendEmailSuccess. This
 * is the counterpart of SendCodeCollector's true.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.flow.ioEmit
import com.talmedex.ysnetwork.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun sendCodeErrorHandler(
    model: LoginViewModel,
    collector: FlowCollector<BaseResponse<Any?>>,
    e: Throwable
) {
    println("捕获异常 : ${e.message}")
    model.sendEmailSuccess.ioEmit(false)
}
