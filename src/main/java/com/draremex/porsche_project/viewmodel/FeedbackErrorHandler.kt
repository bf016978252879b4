/*
 * Handles a failed feedback submission by logging the exception message and emitting false into
 * feedbackLiveData, the counterpart of FeedbackCollector's true.
 */
package com.draremex.porsche_project.viewmodel

import cn.selranix.logtool.LogTool
import com.talmedex.flow.ioEmit
import com.talmedex.ysnetwork.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class FeedbackErrorHandler(private val viewModel: MainViewModel) {
    suspend operator fun invoke(
        collector: FlowCollector<BaseResponse<Any?>>,
        e: Throwable
    ) {
        LogTool.writeDebug(MainViewModel.TAG, "捕获异常 : ${e.message}")
        viewModel.feedbackLiveData.ioEmit(false)
    }
}
