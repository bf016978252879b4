/*
 * Records a failed login flow in LogTool's crash log, tagged LoginViewModel.
 */
package com.draremex.porsche_project.viewmodel

import cn.selranix.logtool.LogTool

import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.LoginBean

import kotlinx.coroutines.flow.FlowCollector

class LoginErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<BaseResponse<LoginBean?>>,
        e: Throwable
    ) {
        // toString() on a missing message writes the text "null" instead of failing.
        LogTool.writeCrash("LoginViewModel", e.message.toString())
    }
}
