/*
 * Handles client-init failures: both entry points hide the loading dialog and log the exception
 * message, and differ only in the log tag.
 */
package com.draremex.porsche_project.viewmodel

import android.util.Log
import com.draremex.porsche_project.ui.dialog.DialogUtils
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.ClientInitBean
import kotlinx.coroutines.flow.FlowCollector

class ClientInitErrorHandler {
    fun handle(e: Throwable) {
        DialogUtils.dismissLoading()
        Log.e("LoginViewModel", "捕获异常 : ${e.message}")
    }

    /**
     * Nothing is emitted to collector, so the failed flow ends without a value.
     */
    suspend operator fun invoke(
        collector: FlowCollector<BaseResponse<ClientInitBean>>,
        e: Throwable
    ) {
        DialogUtils.dismissLoading()
        Log.e(MainViewModel.TAG, "捕获异常 : ${e.message}")
    }
}
