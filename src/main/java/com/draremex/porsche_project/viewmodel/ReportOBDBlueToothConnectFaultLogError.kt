/*
 * Logs the message of a failed OBD Bluetooth fault log report.
 */
package com.draremex.porsche_project.viewmodel

import cn.selranix.logtool.LogTool

internal suspend fun logReportOBDBlueToothConnectFaultLogError(e: Throwable) {
    LogTool.writeDebug(MainViewModel.TAG, "捕获异常 : ${e.message}")
}
