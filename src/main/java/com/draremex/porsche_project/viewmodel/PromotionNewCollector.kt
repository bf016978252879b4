/*
 * Passes each promotion response's result on to the view model's promotionNewLiveData through
 * ioEmit.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.flow.ioEmit
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.PromotionBean

import kotlinx.coroutines.flow.FlowCollector

class PromotionNewCollector(private val viewModel: LoginViewModel) : FlowCollector<BaseResponse<PromotionBean?>> {
    override suspend fun emit(response: BaseResponse<PromotionBean?>) {
        // Null results are emitted as they are, so observers must handle a null PromotionBean.
        viewModel.promotionNewLiveData.ioEmit(response.result)
    }
}
