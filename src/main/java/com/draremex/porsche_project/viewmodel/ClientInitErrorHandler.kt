package com.draremex.porsche_project.viewmodel

import android.util.Log
import com.draremex.porsche_project.ui.dialog.DialogUtils

class ClientInitErrorHandler {
    fun handle(e: Throwable) {
        // Dismisses the loading dialog before logging, so failed init stops showing loading.
        DialogUtils.dismissLoading()
        Log.e("LoginViewModel", "捕获异常 : ${e.message}")
    }
}
