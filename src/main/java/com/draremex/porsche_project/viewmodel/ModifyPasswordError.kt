/*
 * Handles a failed password-change flow; the throwable's message, or the text "null" when there is
 * none, goes to the crash log.
 */
package com.draremex.porsche_project.viewmodel

import cn.selranix.logtool.LogTool
import com.talmedex.ysnetwork.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

internal fun FlowCollector<BaseResponse<Any?>>.modifyPasswordError(e: Throwable) {
    LogTool.writeCrash("LoginViewModel", e.message.toString())
}
