package com.draremex.porsche_project.viewmodel

import android.util.Log
import com.draremex.porsche_project.ui.dialog.DialogUtils
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.ClientInitBean
import kotlinx.coroutines.flow.FlowCollector

class ClientInitErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<BaseResponse<ClientInitBean>>,
        e: Throwable
    ) {
        // Only hides the loading dialog and logs; no LiveData is posted, so observers get no
        // failure signal.
        DialogUtils.dismissLoading()
        Log.e(MainViewModel.TAG, "捕获异常 : ${e.message}")
    }
}
