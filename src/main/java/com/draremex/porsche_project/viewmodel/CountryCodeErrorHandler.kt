/*
 * Handles a flow error only by logging its message under MainViewModel's tag; nothing is emitted
 * to the collector.
 */
package com.draremex.porsche_project.viewmodel

import android.util.Log
import com.talmedex.ysnetwork.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

internal class CountryCodeErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<BaseResponse<Any?>>, e: Throwable) {
        Log.e(MainViewModel.TAG, "捕获异常 : ${e.message}")
    }
}
