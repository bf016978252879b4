/*
 * Logs a failed user-detail flow to Android's error log; the collector is left untouched, so no
 * response reaches it.
 */
package com.draremex.porsche_project.viewmodel

import android.util.Log

import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.UserInfo

import kotlinx.coroutines.flow.FlowCollector

class UserDetailErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<BaseResponse<UserInfo>>,
        e: Throwable
    ) {
        Log.e("LoginViewModel", "捕获异常 : ${e.message}")
    }
}
