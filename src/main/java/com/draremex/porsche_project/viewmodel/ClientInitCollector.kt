/*
 * Takes client-init responses from a flow, stores the result in the shared ClientInitShare state
 * and republishes it to a MutableSharedFlow supplied by the login or main view model.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.flow.ioEmit
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.ClientInitBean
import com.talmedex.ysnetwork.entity.ClientInitShare
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

class ClientInitCollector<T>(private val clientInitLiveData: MutableSharedFlow<ClientInitBean>) : FlowCollector<BaseResponse<ClientInitBean>> {
    /**
     * Both secondary constructors only pick the view model's clientInitLiveData, so either screen
     * can receive the same result.
     */
    constructor(viewModel: LoginViewModel) : this(viewModel.clientInitLiveData)
    constructor(viewModel: MainViewModel) : this(viewModel.clientInitLiveData)

    override suspend fun emit(response: BaseResponse<ClientInitBean>) {
        // The flag is raised for any response, before the result is read.
        ClientInitShare.isRequest = true
        // A null result throws here, after isRequest is already true and before anything is emitted.
        ClientInitShare.clientInitBean = response.result!!
        clientInitLiveData.ioEmit(response.result!!)
    }
}
