/*
 * Only logs the exception message; no LiveData receives null here.
 */
package com.draremex.porsche_project.viewmodel

import cn.selranix.logtool.LogTool

suspend fun handleLuaVersionError(e: Throwable) {
    LogTool.writeDebug(CarFuncViewModel.TAG, "捕获异常 : ${e.message}")
}
