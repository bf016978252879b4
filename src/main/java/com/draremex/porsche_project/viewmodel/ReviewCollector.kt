/*
 * Signals a completed review request by emitting true to reviewLiveData; the response contents,
 * including result, are never inspected.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.flow.ioEmit
import com.talmedex.ysnetwork.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ReviewCollector(private val viewModel: MainViewModel) : FlowCollector<BaseResponse<Any?>> {
    override suspend fun emit(response: BaseResponse<Any?>) {
        viewModel.reviewLiveData.ioEmit(true)
    }
}
