package com.draremex.porsche_project.viewmodel

import com.talmedex.flow.ioEmit
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.func.WriteOffRightsBean
import kotlinx.coroutines.flow.FlowCollector

class RequestWriteOffRightsCollector<T>(private val viewModel: CarFuncViewModel) : FlowCollector<BaseResponse<WriteOffRightsBean?>> {
    override suspend fun emit(value: BaseResponse<WriteOffRightsBean?>) {
        // A null result is skipped here, so only responses with a result reach
        // writeOffRightsLiveData.
        value.result?.let { viewModel.writeOffRightsLiveData.ioEmit(it) }
    }
}
