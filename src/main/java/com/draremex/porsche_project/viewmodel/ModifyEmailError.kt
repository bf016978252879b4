/*
 * Handles a failed email-change flow by writing the throwable's message to the crash log under
 * LoginViewModel.
 */
package com.draremex.porsche_project.viewmodel

import cn.selranix.logtool.LogTool
import com.talmedex.ysnetwork.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

internal fun FlowCollector<BaseResponse<Any?>>.modifyEmailError(e: Throwable) {
    LogTool.writeCrash("LoginViewModel", e.message.toString())
}
