/*
 * Stores the integral configuration from a response, caching it as JSON and, when present, in the
 * shared companion field and integralConfigLiveData.
 */
package com.draremex.porsche_project.viewmodel

import com.base.jetpackmvvm.ext.util.toJson
import com.talmedex.flow.ioEmit
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.IntegralConfigBean
import com.talmedex.ysstorage.DSUtils
import kotlinx.coroutines.flow.FlowCollector

internal class IntegralConfigCollector(private val viewModel: MainViewModel) :
    FlowCollector<BaseResponse<IntegralConfigBean?>> {
    override suspend fun emit(response: BaseResponse<IntegralConfigBean?>) {
        // Written before the null check, so a null result is also serialized and stored under this
        // key.
        DSUtils.putString("integralConfig", response.result.toJson())
        if (response.result != null) {
            MainViewModel.integralConfigBean = response.result
            viewModel.integralConfigLiveData.ioEmit(response.result!!)
        }
    }
}
