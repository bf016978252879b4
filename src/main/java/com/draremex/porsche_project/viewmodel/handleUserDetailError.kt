/*
 * Logs the throwable's message at error level through Android's Log, emitting nothing and updating
 * no user info.
 */
package com.draremex.porsche_project.viewmodel

import android.util.Log
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.UserInfo
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<BaseResponse<UserInfo>>.handleUserDetailError(e: Throwable) {
    Log.e(MainViewModel.TAG, "捕获异常 : ${e.message}")
}
