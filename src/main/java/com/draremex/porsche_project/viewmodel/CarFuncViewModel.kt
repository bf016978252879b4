package com.draremex.porsche_project.viewmodel

import androidx.lifecycle.viewModelScope
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIMainFragment
import com.base.jetpackmvvm.base.viewmodel.BaseViewModel
import com.base.jetpackmvvm.ext.network.launchFlow
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import com.talmedex.network.RequestUtil
import com.talmedex.ysnetwork.entity.ObdVersionInfo
import com.talmedex.ysnetwork.entity.func.FuncBean
import com.talmedex.ysnetwork.entity.func.FuncListRequestParams
import com.talmedex.ysnetwork.entity.func.FuncListResultBean
import com.talmedex.ysnetwork.entity.func.FuncParamResultBean
import com.talmedex.ysnetwork.entity.func.FuncStatusResultBean
import com.talmedex.ysnetwork.entity.func.WriteOffRightsBean
import com.talmedex.ysstorage.DSUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Car functions (mods): the function list, the Lua core version, and the live data the function
 * detail pieces (status, param, buy, write-off, refund) emit into.
 */
class CarFuncViewModel : BaseViewModel() {

    val funcListResultLiveData = DefaultMutableSharedFlow<FuncListResultBean>()

    val luaVersionInfo = DefaultMutableSharedFlow<ObdVersionInfo>()

    val funcStatusLiveData = DefaultMutableSharedFlow<FuncStatusResultBean?>()

    val funcParamLiveData = DefaultMutableSharedFlow<FuncParamResultBean?>()

    val funcBuyDetailLiveData = DefaultMutableSharedFlow<FuncBean?>()

    val writeOffRightsLiveData = DefaultMutableSharedFlow<WriteOffRightsBean?>()

    val refundFuncLiveData = DefaultMutableSharedFlow<WriteOffRightsBean?>()

    val funcDetailLiveData = DefaultMutableSharedFlow<FuncBean?>()

    /**
     * 功能列表
     */
    fun getFuncList(params: FuncListRequestParams) {
        val map = JSONObject()
        map.put("type", params.type)
        map.put("keywords", params.keywords)
        map.put("modelCode", params.modelCode)
        map.put("brandCode", params.brandCode)
        map.put("yearCode", params.yearCode)
        map.put("carModelId", params.carModelId)
        map.put("pageSize", params.pageSize)
        map.put("pageCurrent", params.pageCurrent)
        val json = RequestUtil.getRequestString(map)
        viewModelScope.launch(Dispatchers.IO) {
            launchFlow(false) { if (UIMainFragment.isDemo) it.funcListDemo(json) else it.funcList(json) }
                .catch { LogTool.writeDebug(TAG, "捕获异常 : ${it.message}") }
                .collect { it.result?.let { result -> funcListResultLiveData.ioEmit(result) } }
        }
    }

    /**
     * Lua 核心版本 (/lua/upgrade), sent with the locally stored Lua version.
     */
    fun requestLuaVersion() {
        val map = JSONObject()
        map.put("version", DSUtils.getString("KEY_LUA_VERSION", ""))
        val json = RequestUtil.getRequestString(map)
        viewModelScope.launch(Dispatchers.IO) {
            launchFlow(false) { it.requestLuaVersion(json) }
                .catch { handleLuaVersionError(it) }
                .collect(LuaVersionCollector(this@CarFuncViewModel))
        }
    }

    /**
     * 功能详情 (/func/detail); null is posted when the request fails.
     */
    fun getFuncDetail(id: Int) {
        val map = JSONObject()
        map.put("id", id)
        val json = RequestUtil.getRequestString(map)
        viewModelScope.launch(Dispatchers.IO) {
            launchFlow(false) { if (UIMainFragment.isDemo) it.funcDetailDemo(json) else it.funcDetail(json) }
                .catch {
                    LogTool.writeDebug(TAG, "捕获异常 : ${it.message}")
                    funcDetailLiveData.ioEmit(null)
                }
                .collect { funcDetailLiveData.ioEmit(it.result) }
        }
    }

    /**
     * 积分购买功能 (/integral/buy/func) for the car with this vin.
     */
    fun buyFunc(id: Int, vin: String) {
        val map = JSONObject()
        map.put("id", id)
        map.put("vin", vin)
        val json = RequestUtil.getRequestString(map)
        viewModelScope.launch(Dispatchers.IO) {
            launchFlow(false) { it.requestFuncBuy(json) }
                .catch { handleFuncBuyError(this@CarFuncViewModel, it) }
                .collect(FuncBuyCollector(this@CarFuncViewModel))
        }
    }

    companion object {
        val TAG: String = CarFuncViewModel::class.java.simpleName
    }
}
