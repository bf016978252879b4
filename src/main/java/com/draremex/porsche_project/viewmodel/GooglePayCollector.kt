/*
 * Handles a Google Pay response: requests user details, logs the result, and forwards a non-null
 * result to refreshIntegralLiveData.
 */
package com.draremex.porsche_project.viewmodel

import cn.selranix.logtool.LogTool
import com.talmedex.flow.ioEmit
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.GooglePayResponseBean
import kotlinx.coroutines.flow.FlowCollector

internal class GooglePayCollector(private val viewModel: MainViewModel) : FlowCollector<BaseResponse<GooglePayResponseBean>> {
    override suspend fun emit(response: BaseResponse<GooglePayResponseBean>) {
        // Runs before the null check, so user details are requested even when the response carries
        // no result.
        viewModel.getUserDetail()
        LogTool.writeDebug(MainViewModel.TAG, "googlePay success ${response.result}")
        if (response.result != null) {
            viewModel.refreshIntegralLiveData.ioEmit(response.result!!)
            LogTool.writeDebug(MainViewModel.TAG, "googlePay success emit${response.result}")
        }
    }
}
