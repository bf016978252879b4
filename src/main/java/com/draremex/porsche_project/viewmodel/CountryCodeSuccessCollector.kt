/*
 * Terminal flow collector for a country-code update: each response, whatever its content, first
 * runs the optional callback and then writes a debug log line.
 */
package com.draremex.porsche_project.viewmodel

import cn.selranix.logtool.LogTool
import com.talmedex.ysnetwork.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

internal class CountryCodeSuccessCollector(private val callback: (() -> Unit)?) : FlowCollector<BaseResponse<Any?>> {
    override suspend fun emit(response: BaseResponse<Any?>) {
        callback?.invoke()
        LogTool.writeDebug(MainViewModel.TAG, "updateCountryCode success")
    }
}
