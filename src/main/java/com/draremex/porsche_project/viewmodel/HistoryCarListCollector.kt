package com.draremex.porsche_project.viewmodel

import com.talmedex.flow.ioEmit
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.CarInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * 自定义 FlowCollector (方法配置)
 */
class HistoryCarListCollector(private val model: MainViewModel) :
    FlowCollector<BaseResponse<MutableList<CarInfo?>?>> {
    /**
     * Collects the value emitted by the upstream
     * Implementations of [FlowCollector.emit] should not capture this value in a collection
     * or otherwise store it for use outside of the collect call. Collectors should treat
     * this value as if it would be re-used and mutated as the flow continues processing.
     * In particular, if the value is a mutable object, only the value's state as of
     * when it was passed to emit should be treated as correct.
     */
    override suspend fun emit(response: BaseResponse<MutableList<CarInfo?>?>) {

        // Only the result payload is passed to carListLiveData; the rest of the response is
        // dropped. No null check is made on result first.
        model.carListLiveData.ioEmit(response.result)

    }
}
