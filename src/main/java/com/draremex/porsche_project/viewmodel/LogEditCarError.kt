/*
 * Logs an edit failure at debug level, then emits null to carResultLiveData so observers receive a
 * null result.
 */
package com.draremex.porsche_project.viewmodel

import cn.selranix.logtool.LogTool
import com.talmedex.flow.ioEmit

internal suspend fun logEditCarError(viewModel: MainViewModel, e: Throwable) {
    LogTool.writeDebug(MainViewModel.TAG, "捕获异常 : ${e.message}")
    viewModel.carResultLiveData.ioEmit(null)
}
