/*
 * Writes a debug log of an FAQ-list failure's message under MainViewModel.TAG.
 */
package com.draremex.porsche_project.viewmodel

import cn.selranix.logtool.LogTool

internal suspend fun logFaqListError(e: Throwable) {
    LogTool.writeDebug(MainViewModel.TAG, "捕获异常 : ${e.message}")
}
