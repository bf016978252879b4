/*
 * Logs a failed refund request's message under CarFuncViewModel.TAG, then emits null to
 * refundFuncLiveData, where successful results also go.
 */
package com.draremex.porsche_project.viewmodel

import cn.selranix.logtool.LogTool
import com.talmedex.flow.ioEmit

class RequestRefundFuncError(private val viewModel: CarFuncViewModel) {
    suspend operator fun invoke(e: Throwable) {
        LogTool.writeDebug(CarFuncViewModel.TAG, "捕获异常 : ${e.message}")
        viewModel.refundFuncLiveData.ioEmit(null)
    }
}
