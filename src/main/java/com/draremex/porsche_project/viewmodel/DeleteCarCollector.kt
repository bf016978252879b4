/*
 * Reports a finished delete by emitting the captured car id to deleteCarLiveData, ignoring the
 * response body entirely.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.flow.ioEmit
import com.talmedex.ysnetwork.BaseResponse

import kotlinx.coroutines.flow.FlowCollector

internal class DeleteCarCollector(private val viewModel: MainViewModel, private val id: Int): FlowCollector<BaseResponse<Any?>>{
    override suspend fun emit(value: BaseResponse<Any?>) {
        viewModel.deleteCarLiveData.ioEmit(id)
    }
}
