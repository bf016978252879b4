package com.draremex.porsche_project.viewmodel

import com.talmedex.flow.ioEmit
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.ClientInitBean
import com.talmedex.ysnetwork.entity.ClientInitShare
import kotlinx.coroutines.flow.FlowCollector

class ClientInitCollector<T>(private val viewModel: LoginViewModel) : FlowCollector<BaseResponse<ClientInitBean>> {
    override suspend fun emit(response: BaseResponse<ClientInitBean>) {
        // Shared state is written before observers are notified.
        ClientInitShare.request = true
        // A null result throws here, after request is already true and before anything is emitted.
        ClientInitShare.clientInitBean = response.result!!
        viewModel.clientInitLiveData.ioEmit(response.result!!)
    }
}
