/*
 * On a failed profile edit, closes the loading dialog before logging the exception message.
 */
package com.draremex.porsche_project.viewmodel

internal suspend fun LoginViewModel.handleEditUserInfoError(exception: Throwable) {
    com.draremex.porsche_project.ui.dialog.DialogUtils.dismissLoading()
    android.util.Log.e("LoginViewModel", "捕获异常 : ${exception.message}")
}
