/*
 * Turns any feedback response into true on feedbackLiveData, whatever its result holds, while
 * FeedbackErrorHandler emits false for failures.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.flow.ioEmit
import com.talmedex.ysnetwork.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class FeedbackCollector(private val viewModel: MainViewModel) : FlowCollector<BaseResponse<Any?>> {
    override suspend fun emit(response: BaseResponse<Any?>) {
        viewModel.feedbackLiveData.ioEmit(true)
    }
}
