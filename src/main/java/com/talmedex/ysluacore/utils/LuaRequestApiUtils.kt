/*
 * Sends module-backup requests to the server off the main thread and reports each outcome to a
 * LuaNetworkCallBack. Each public method builds its parameter object and hands it to request
 * together with the ApiService call to make. request serializes the parameter, runs the call on an
 * IO coroutine and routes the result.
 */
package com.talmedex.ysluacore.utils

import cn.selranix.logtool.LogTool
import com.talmedex.ext.commonScope
import com.talmedex.network.RequestUtil
import com.talmedex.network.apiService
import com.talmedex.utils.JsonUtils
import com.talmedex.ysluacore.center.model.BackupModel
import com.talmedex.ysluacore.lua.LuaNetworkCallBack
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.func.FuncBackupResultBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Server calls made by the brand centers. Every answer received goes to onResponse (callers
 * check isSuccess themselves); onFailed gets requests that got no answer.
 */
object LuaRequestApiUtils {
    private const val TAG = "LuaRequestApiUtils"

    /**
     * 上传模块数据备份
     */
    fun saveBackupDataRequest(param: BackupModel.SaveBackupDataParam, callBack: LuaNetworkCallBack<Any>) {
        request(param, callBack) { apiService.funcUpload(it) }
    }

    /**
     * 按id获取备份详情
     */
    fun getBackupDataDetailRequest(ids: List<Int>, callBack: LuaNetworkCallBack<FuncBackupResultBean>) {
        // The given ids are copied into the parameter's own list. An empty list still sends a
        // request.
        val param = BackupModel.GetBackupDataDetailParam().apply { this.ids.addAll(ids) }
        request(param, callBack) { apiService.funcBackupDownload(it) }
    }

    private fun <T> request(param: Any, callBack: LuaNetworkCallBack<T>, call: suspend (String) -> BaseResponse<T>) {
        commonScope().launch(Dispatchers.IO) {
            val response = try {
                // The parameter goes to JSON text, then to a JSONObject, and RequestUtil turns
                // that into the body. A failure in any of these steps is caught like a failed
                // call.
                call(RequestUtil.getRequestString(JSONObject(JsonUtils.toJson(param))))
            } catch (e: Exception) {
                LogTool.writeNetwork(TAG, "request failed: $e")
                // Both callbacks are invoked from the IO coroutine, not from the main thread.
                callBack.onFailed(-1, e.toString())
                return@launch
            }
            callBack.onResponse(response)
        }
    }
}
