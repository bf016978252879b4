/*
 * Forwards home display info from successful responses to the login view model's homeInfoLiveData.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.flow.ioEmit
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.HomeShowInfo
import kotlinx.coroutines.flow.FlowCollector

class HomeInfoCollector<T>(private val viewModel: LoginViewModel) : FlowCollector<BaseResponse<HomeShowInfo>> {
    override suspend fun emit(response: BaseResponse<HomeShowInfo>) {
        // Unsuccessful responses are dropped here, so subscribers receive nothing for them.
        if (!response.isSuccess) return
        viewModel.homeInfoLiveData.ioEmit(response.result)
    }
}
