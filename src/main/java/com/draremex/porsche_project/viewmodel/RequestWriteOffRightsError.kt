/*
 * Logs a failed write-off-rights request's message; unlike refund errors, nothing is emitted to
 * LiveData.
 */
package com.draremex.porsche_project.viewmodel

import cn.selranix.logtool.LogTool

class RequestWriteOffRightsError {
    suspend operator fun invoke(e: Throwable) {
        LogTool.writeDebug(CarFuncViewModel.TAG, "捕获异常 : ${e.message}")
        // 失败不处理
    }
}
