/*
 * Collects function-status responses and passes each response's result payload to the supplied
 * view model's funcStatusLiveData through ioEmit.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.flow.ioEmit
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.func.FuncStatusResultBean

import kotlinx.coroutines.flow.FlowCollector

class FuncStatusCollector(private val model: CarFuncViewModel) : FlowCollector<BaseResponse<FuncStatusResultBean>> {
    override suspend fun emit(value: BaseResponse<FuncStatusResultBean>) {
        // A null result throws NullPointerException from the assertion.
        model.funcStatusLiveData.ioEmit(value.result!!)
    }
}
