/*
 * Forwards each car-detail response's result, even when null, into the view model's
 * carResultLiveData through ioEmit.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.flow.ioEmit
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.CarInfo

import kotlinx.coroutines.flow.FlowCollector

internal class CarDetailCollector(private val viewModel: MainViewModel): FlowCollector<BaseResponse<CarInfo>> {
    override suspend fun emit(value: BaseResponse<CarInfo>) {
        viewModel.carResultLiveData.ioEmit(value.result)
    }
}
