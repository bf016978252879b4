/*
 * Handles a failed account deletion by logging its message as debug.
 */
package com.draremex.porsche_project.viewmodel

internal suspend fun LoginViewModel.handleDeleteAccountError(exception: Throwable) {
    cn.selranix.logtool.LogTool.writeDebug("LoginViewModel", "捕获异常 : ${exception.message}")
}
