/*
 * Writes a failed password-reset call's message to the crash log.
 */
package com.draremex.porsche_project.viewmodel

internal suspend fun LoginViewModel.handleForgetPasswordError(exception: Throwable) {
    cn.selranix.logtool.LogTool.writeCrash("LoginViewModel", exception.message.toString())
}
