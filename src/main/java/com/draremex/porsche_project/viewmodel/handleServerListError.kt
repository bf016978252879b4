/*
 * Logs the throwable's message at error level through Android's Log, emitting nothing and changing
 * no server settings.
 */
package com.draremex.porsche_project.viewmodel

import android.util.Log
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.ServerListInfo
import java.util.ArrayList
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<BaseResponse<ArrayList<ServerListInfo>>>.handleServerListError(e: Throwable) {
    Log.e(MainViewModel.TAG, "捕获异常 : ${e.message}")
}
