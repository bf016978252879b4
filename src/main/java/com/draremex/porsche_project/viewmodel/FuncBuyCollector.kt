/*
 * Receives each purchase-detail response from a flow and pushes its unwrapped result into the view
 * model's funcBuyDetailLiveData.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.flow.ioEmit
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.func.FuncBean

import kotlinx.coroutines.flow.FlowCollector

class FuncBuyCollector(private val model: CarFuncViewModel) : FlowCollector<BaseResponse<FuncBean>> {
    override suspend fun emit(value: BaseResponse<FuncBean>) {
        // A null result throws NullPointerException here.
        model.funcBuyDetailLiveData.ioEmit(value.result!!)
    }
}
