/*
 * Pushes an edited car's result into carResultLiveData only when it is non-null; a null result is
 * dropped, so observers get no update.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.flow.ioEmit
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.CarInfo

import kotlinx.coroutines.flow.FlowCollector

internal class EditCarCollector(private val viewModel: MainViewModel) : FlowCollector<BaseResponse<CarInfo>> {
    override suspend fun emit(value: BaseResponse<CarInfo>) {
        value.result?.let {
            viewModel.carResultLiveData.ioEmit(it)
        }
    }
}
