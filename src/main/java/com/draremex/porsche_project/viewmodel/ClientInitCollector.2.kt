package com.draremex.porsche_project.viewmodel

import com.talmedex.flow.ioEmit
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.ClientInitBean
import com.talmedex.ysnetwork.entity.ClientInitShare
import kotlinx.coroutines.flow.FlowCollector

class ClientInitCollector(private val viewModel: MainViewModel) :
    FlowCollector<BaseResponse<ClientInitBean>> {
    override suspend fun emit(response: BaseResponse<ClientInitBean>) {
        // The shared state is filled before the LiveData post, so observers reading
        // ClientInitShare see the new bean.
        ClientInitShare.request = true
        ClientInitShare.clientInitBean = response.result!!
        viewModel.clientInitLiveData.ioEmit(response.result!!)
    }
}
