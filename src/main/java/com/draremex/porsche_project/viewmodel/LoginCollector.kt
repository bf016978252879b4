/*
 * Delivers the login result to the view model's loginLiveData through ioEmit.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.flow.ioEmit
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.LoginBean

import kotlinx.coroutines.flow.FlowCollector

class LoginCollector(private val viewModel: LoginViewModel) :
    FlowCollector<BaseResponse<LoginBean?>> {
    override suspend fun emit(response: BaseResponse<LoginBean?>) {
        // A null result is dropped, so observers only ever receive non-null LoginBean values.
        response.result?.let { viewModel.loginLiveData.ioEmit(it) }
    }
}
