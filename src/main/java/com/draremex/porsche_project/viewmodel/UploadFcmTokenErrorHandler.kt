/*
 * Logs an FCM token upload failure at error level through android.util.Log under the
 * LoginViewModel tag.
 */
package com.draremex.porsche_project.viewmodel

import android.util.Log
import com.talmedex.ysnetwork.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun uploadFcmTokenErrorHandler(
    collector: FlowCollector<BaseResponse<Any>>,
    e: Throwable
) {
    Log.e("LoginViewModel", "捕获异常 : ${e.message}")
}
