/*
 * Collects function-parameter responses from a flow and forwards each unwrapped result to
 * funcParamLiveData on the given CarFuncViewModel.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.flow.ioEmit
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.func.FuncParamResultBean

import kotlinx.coroutines.flow.FlowCollector

class FuncParamCollector(private val model: CarFuncViewModel) : FlowCollector<BaseResponse<FuncParamResultBean>> {
    override suspend fun emit(value: BaseResponse<FuncParamResultBean>) {
        // If result is null, the non-null assertion throws NullPointerException instead of posting
        // anything.
        model.funcParamLiveData.ioEmit(value.result!!)
    }
}
