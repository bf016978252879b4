/*
 * Records the throwable's message through LogTool.writeCrash, emitting nothing downstream.
 */
package com.draremex.porsche_project.viewmodel

import cn.selranix.logtool.LogTool
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.CarInfo
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<BaseResponse<MutableList<CarInfo?>?>>.handleHistoryCarListError(e: Throwable) {
    // toString turns a null message into the text "null".
    LogTool.writeCrash(MainViewModel.TAG, e.message.toString())
}
