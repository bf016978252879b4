/*
 * Passes the result of each promotion response, which may be null, into LoginViewModel's promotion
 * LiveData.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.flow.ioEmit
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.PromotionBean
import kotlinx.coroutines.flow.FlowCollector

class PromotionCollector(
    private val model: LoginViewModel
) : FlowCollector<BaseResponse<PromotionBean?>> {
    override suspend fun emit(value: BaseResponse<PromotionBean?>) {
        // Only result is forwarded, so the response's other fields never reach observers.
        model.promotionActiveLiveData.ioEmit(value.result)
    }
}
