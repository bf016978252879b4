/*
 * Handles a failed validate-code flow by writing the error message to the crash log under a
 * "LoginViewModel" tag.
 */
package com.draremex.porsche_project.viewmodel

import cn.selranix.logtool.LogTool
import com.talmedex.ysnetwork.BaseResponse

import kotlinx.coroutines.flow.FlowCollector

internal class ValidateCodeErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<BaseResponse<Any?>>, e: Throwable) {
        // A null message becomes the text "null" in this template.
        LogTool.writeCrash("LoginViewModel", "${e.message}")
    }
}
