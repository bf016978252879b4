/*
 * Handles a failed news-read flow by logging the exception message at error level, emitting
 * nothing to the collector.
 */
package com.draremex.porsche_project.viewmodel

import android.util.Log

import com.talmedex.ysnetwork.BaseResponse

import kotlinx.coroutines.flow.FlowCollector

class HomeSupportTicketsNewsReadErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<BaseResponse<Any>>,
        e: Throwable
    ) {
        Log.e("LoginViewModel", "捕获异常 : ${e.message}")
    }
}
