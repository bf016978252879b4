/*
 * Builds a report request from a ReportDataParam and publishes the returned HTML through a shared
 * flow. getHTMLData copies the scalar fields into a JSONObject and adds each non-empty list as a
 * Gson-serialized string. It then turns the object into a request string with RequestUtil and, on
 * the IO dispatcher, runs getReportHTMLData through launchFlow. The result, or null on an
 * exception, is emitted into htmlLiveData, so callers must collect that flow to see the outcome.
 */
package com.draremex.porsche_project.viewmodel

import androidx.lifecycle.viewModelScope
import com.base.jetpackmvvm.base.viewmodel.BaseViewModel
import com.base.jetpackmvvm.ext.network.launchFlow
import com.google.gson.Gson
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import com.talmedex.network.RequestUtil
import com.talmedex.utils.DateTimeUtils
import java.sql.DriverManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONObject

class ReportViewModel : BaseViewModel() {

    data class ReportDataParam(
        var type: Int,
        var reportDate: String? = DateTimeUtils.formatDateTimeWithPattern(System.currentTimeMillis(),"MMMM dd, yyyy"),
        var modelName: String,
        var vin: String,
        var mileage: String,
        var carYear: String,
        var powerTrainCodeList: List<List<String>> = arrayListOf(),
        var chassisCodeList: List<List<String>> = arrayListOf(),
        var bodyCodeList: List<List<String>> = arrayListOf(),
        var networkCodeList: List<List<String>> = arrayListOf(),
        var faultEcuList: List<ECUParam> = arrayListOf(),
        var goodEcuList: List<String> = arrayListOf(),
    )

    data class TroubleCodeParam(var strFaultCode: String, var strDescription: String)

    data class ECUParam(var name: String, var codeList: List<List<String>>)

    /**
     * A null value means the request failed, so collectors must treat null as an error rather than
     * as an empty report.
     */
    val htmlLiveData: MutableSharedFlow<String?> = DefaultMutableSharedFlow<String?>()

    fun getHTMLData(param: ReportDataParam) {

        val map = JSONObject()

        map.put("type", param.type)
        map.put("reportDate", param.reportDate)
        map.put("modelName", param.modelName)
        map.put("vin", param.vin)
        map.put("mileage", param.mileage)
        map.put("carYear", param.carYear)

        /**
         * Empty lists are left out of the JSON entirely. A non-empty one is stored as a JSON
         * string, not a nested array, so [["a","b"]] becomes the string "[[\"a\",\"b\"]]".
         */
        if (param.powerTrainCodeList.isNotEmpty()) {
            map.put("powerTrainCodeList", Gson().toJson(param.powerTrainCodeList))
        }
        if (param.chassisCodeList.isNotEmpty()) {
            map.put("chassisCodeList", Gson().toJson(param.chassisCodeList))
        }
        if (param.bodyCodeList.isNotEmpty()) {
            map.put("bodyCodeList", Gson().toJson(param.bodyCodeList))
        }
        if (param.networkCodeList.isNotEmpty()) {
            map.put("networkCodeList", Gson().toJson(param.networkCodeList))
        }
        if (param.faultEcuList.isNotEmpty()) {
            map.put("faultEcuList", Gson().toJson(param.faultEcuList))
        }
        if (param.goodEcuList.isNotEmpty()) {
            map.put("goodEcuList", Gson().toJson(param.goodEcuList))
        }

        val requestString = RequestUtil.getRequestString(map)
        viewModelScope.launch(Dispatchers.IO) {
            launchFlow(true) {
                it.getReportHTMLData(requestString)
            }.catch {
                DriverManager.println("捕获异常 : ${it.message}")
                htmlLiveData.ioEmit(null)
            }.collect {
                htmlLiveData.ioEmit(it.result)
            }
        }
    }

}
