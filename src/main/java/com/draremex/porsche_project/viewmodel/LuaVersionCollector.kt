/*
 * Collects version-info responses from the luaUpgrade request and forwards each result to the view
 * model's luaVersionInfo.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.flow.ioEmit
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.ObdVersionInfo

import kotlinx.coroutines.flow.FlowCollector

class LuaVersionCollector(private val model: CarFuncViewModel) : FlowCollector<BaseResponse<ObdVersionInfo>> {
    override suspend fun emit(value: BaseResponse<ObdVersionInfo>) {
        // Throws NullPointerException when result is null.
        model.luaVersionInfo.ioEmit(value.result!!)
    }
}
