/*
 * Logs a failed integral config request and emits null only if no configuration was loaded
 * earlier.
 */
package com.draremex.porsche_project.viewmodel

import cn.selranix.logtool.LogTool
import com.talmedex.flow.ioEmit

internal suspend fun MainViewModel.onIntegralConfigError(e: Throwable) {
    LogTool.writeDebug(MainViewModel.TAG, "捕获异常 : ${e.message}")
    if (MainViewModel.integralConfigBean == null) {
        integralConfigLiveData.ioEmit(null)
    }
}
