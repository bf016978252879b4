/*
 * Handles errors in the purchase-detail flow: logs the exception message under the view model's
 * tag, then emits null to funcBuyDetailLiveData so observers receive an empty result.
 */
package com.draremex.porsche_project.viewmodel

import cn.selranix.logtool.LogTool

import com.talmedex.flow.ioEmit
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.func.FuncBean

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<BaseResponse<FuncBean>>.handleFuncBuyError(model: CarFuncViewModel, e: Throwable) {
    LogTool.writeDebug(CarFuncViewModel.TAG, "捕获异常 : ${e.message}")
    model.funcBuyDetailLiveData.ioEmit(null)
}
