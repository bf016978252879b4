/*
 * Writes a crash-level log under MainViewModel.TAG; a missing message becomes the text "null".
 */
package com.draremex.porsche_project.viewmodel

import cn.selranix.logtool.LogTool

internal suspend fun logCarDetailError(e: Throwable) {
    LogTool.writeCrash(MainViewModel.TAG, e.message.toString())
}
