/*
 * Logs a failed review request and emits false, the counterpart of ReviewCollector's true.
 */
package com.draremex.porsche_project.viewmodel

import cn.selranix.logtool.LogTool
import com.talmedex.flow.ioEmit

internal suspend fun MainViewModel.onReviewError(e: Throwable) {
    LogTool.writeDebug(MainViewModel.TAG, "捕获异常 : ${e.message}")
    reviewLiveData.ioEmit(false)
}
