/*
 * Logs the exception message, then emits null to funcStatusLiveData, signalling that no status
 * result is available.
 */
package com.draremex.porsche_project.viewmodel

import cn.selranix.logtool.LogTool

import com.talmedex.flow.ioEmit

internal suspend fun handleFuncStatusError(model: CarFuncViewModel, e: Throwable) {
    LogTool.writeDebug(CarFuncViewModel.TAG, "捕获异常 : ${e.message}")
    model.funcStatusLiveData.ioEmit(null)
}
