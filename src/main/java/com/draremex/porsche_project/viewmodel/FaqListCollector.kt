/*
 * Pushes the result list of a successful FAQ response into faqListLiveData.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.flow.ioEmit
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.FeedbackEntity
import kotlinx.coroutines.flow.FlowCollector

class FaqListCollector(
    private val viewModel: MainViewModel
) : FlowCollector<BaseResponse<MutableList<FeedbackEntity?>?>> {
    override suspend fun emit(response: BaseResponse<MutableList<FeedbackEntity?>?>) {
        // Because of the !!, a null result throws NullPointerException out of emit instead of
        // emitting anything.
        viewModel.faqListLiveData.ioEmit(response.result!!)
    }
}
