/*
 * Requests version info by passing the string to luaUpgrade and returning its response unchanged.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.ObdVersionInfo

suspend fun ApiService.requestLuaVersion(requestString: String): BaseResponse<ObdVersionInfo> = luaUpgrade(requestString)
