/*
 * Forwards home banner lists from successful responses to the login view model's
 * bannerInfoLiveData.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.flow.ioEmit
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.HomeBannerInfoBean
import kotlinx.coroutines.flow.FlowCollector

class HomeBannerCollector<T>(private val viewModel: LoginViewModel) : FlowCollector<BaseResponse<ArrayList<HomeBannerInfoBean?>?>> {
    override suspend fun emit(response: BaseResponse<ArrayList<HomeBannerInfoBean?>?>) {
        // Failed responses emit nothing; a successful one can still pass on a null list, since
        // result is not unwrapped.
        if (!response.isSuccess) return
        viewModel.bannerInfoLiveData.ioEmit(response.result)
    }
}
