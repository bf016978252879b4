/*
 * Handles a failed third-party login flow by writing the throwable's message to the crash log
 * under the LoginViewModel tag.
 */
package com.draremex.porsche_project.viewmodel

import cn.selranix.logtool.LogTool
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.LoginBean
import kotlinx.coroutines.flow.FlowCollector

internal fun FlowCollector<BaseResponse<LoginBean?>>.loginThirdError(e: Throwable) {
    LogTool.writeCrash("LoginViewModel", e.message.toString())
}
