/*
 * Collects a validate-code response and, on arrival, emits the code it was built with to the view
 * model's validateCodeLiveData.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.flow.ioEmit
import com.talmedex.ysnetwork.BaseResponse

import kotlinx.coroutines.flow.FlowCollector

internal class ValidateCodeCollector(
    private val viewModel: LoginViewModel,
    private val code: String
) : FlowCollector<BaseResponse<Any?>> {
    override suspend fun emit(value: BaseResponse<Any?>) {
        // The response value is ignored, so any response leads to the same emission.
        viewModel.validateCodeLiveData.ioEmit(code)
    }
}
