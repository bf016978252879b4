/*
 * Forwards the result of each forgot-password response to the login view model's
 * forgetPasswordLiveData, without checking isSuccess.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.flow.ioEmit
import com.talmedex.ysnetwork.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class ForgetPasswordCollector<T>(private val viewModel: LoginViewModel) : FlowCollector<BaseResponse<Any?>> {
    override suspend fun emit(response: BaseResponse<Any?>) {
        // A null result throws before anything is emitted.
        viewModel.forgetPasswordLiveData.ioEmit(response.result!!)
    }
}
