/*
 * Reports a failed email binding: code 100007 sets the password-error flag true, any other code
 * sets it false, then the message is logged.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.flow.ioEmit

internal suspend fun LoginViewModel.handleBindEmailError(exception: Throwable) {
    val code = (exception as com.talmedex.ysnetwork.ApiException).code
    if (code == 100007) {
        hasRegisterPasswordErrorLiveData.ioEmit(true)
    } else {
        com.blankj.utilcode.util.ThreadUtils.runOnUiThread {
            hasRegisterPasswordErrorLiveData.ioEmit(false)
        }
    }
    android.util.Log.e("LoginViewModel", "捕获异常 : ${exception.message}")
}
