/*
 * Translates between localized feedback category labels and FeedbackFuncType, and drives the
 * network calls for feedback tickets. Each TicketViewModel method builds an org.json body from its
 * arguments and converts it with RequestUtil.getRequestString. It then runs a launchFlow request
 * on the IO dispatcher and forwards the response's result into one of the shared flows declared on
 * the class. Errors are caught per call and mostly only logged, so observers usually receive
 * nothing on failure; getSelectRecords is the exception and emits null. The label functions read
 * the build flavor, so the same label can map to different types across flavors.
 */
package com.draremex.porsche_project.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import cn.selranix.logtool.LogTool
import com.base.jetpackmvvm.base.viewmodel.BaseViewModel
import com.base.jetpackmvvm.ext.network.launchFlow
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.talmedex.base.BaseConfig
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import com.talmedex.network.RequestUtil
import com.talmedex.ysnetwork.entity.CarInfo
import com.talmedex.ysnetwork.entity.CreateFeedbackRequestParams
import com.talmedex.ysnetwork.entity.FeedbackDetailBean
import com.talmedex.ysnetwork.entity.FeedbackFuncType
import com.talmedex.ysnetwork.entity.FeedbackRequestParams
import com.talmedex.ysnetwork.entity.FeedbackResultBean
import com.talmedex.ysnetwork.entity.FeedbackSelectBean
import com.talmedex.ysnetwork.entity.HistoryReplyBean
import com.talmedex.ysnetwork.entity.UserReplyParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Matches the label against each string resource at call time, so it compares against the texts of
 * the current resources. Branches are checked top to bottom and the first equal one wins, so a
 * label equal to two resources resolves to the earlier branch. Only "OBD2" is compared as a
 * literal, and any label matching nothing yields FeedbackFuncType.None rather than failing.
 */
fun getFeedbackFuncTypeFromString(name: String): FeedbackFuncType {
    return when (name) {
        StringUtils.getString(R.string.maintenance_service) -> {
            // 保养服务
            FeedbackFuncType.Maintanece
        }

        StringUtils.getString(R.string.mod_activation) -> {
            // mod激活
            FeedbackFuncType.Activation
        }

        StringUtils.getString(R.string.diagnostics) -> {
            // 故障诊断
            FeedbackFuncType.Diagnostics
        }

        "OBD2" -> FeedbackFuncType.OBD2


        StringUtils.getString(R.string.app_home_basic_scan) -> FeedbackFuncType.Basic_OBD2_Diagnose
        // With a flavor whose lowercased name starts with "fenvelio" this label yields
        // Enhanced_Diagnose, on any other flavor Old_Enhanced_Diagnose; stringValue renders both
        // types with this same label.
        StringUtils.getString(R.string.app_fenvelio_enhanced) ->
            if (BaseConfig.FLAVOR.lowercase().startsWith("fenvelio")) FeedbackFuncType.Enhanced_Diagnose
            else FeedbackFuncType.Old_Enhanced_Diagnose
        StringUtils.getString(R.string.service_emission) -> FeedbackFuncType.Service_Emission
        StringUtils.getString(R.string.service_maintenance) -> FeedbackFuncType.Service_Maintenance
        StringUtils.getString(R.string.app_feedback_issue_type_adapter_connection) -> FeedbackFuncType.Connection
        StringUtils.getString(R.string.app_feedback_issue_type_function_purchase) -> FeedbackFuncType.Purchase
        StringUtils.getString(R.string.app_obd2_diagnose) -> FeedbackFuncType.OBD2_Diagnose
        StringUtils.getString(R.string.app_service) -> FeedbackFuncType.Service
        // On "fenvelio" flavors this label maps to One_Click_Mods, otherwise to Activation. There,
        // Activation renders this same label, so it parses back as One_Click_Mods.
        StringUtils.getString(R.string.app_fenvelio_one_cilck_mods) ->
            if (BaseConfig.FLAVOR.lowercase().startsWith("fenvelio")) FeedbackFuncType.One_Click_Mods
            else FeedbackFuncType.Activation
        StringUtils.getString(R.string.app_feedback_issue_type_function_other) -> FeedbackFuncType.Other
        StringUtils.getString(R.string.app_feedback_issue_type_function_usage) -> FeedbackFuncType.Function_Usage_Issue
        else -> FeedbackFuncType.None
    }
}

/**
 * Inverse of getFeedbackFuncTypeFromString, except that Old_Enhanced_Diagnose and
 * Enhanced_Diagnose share a label, and on "fenvelio" flavors Activation does not round-trip.
 */
fun FeedbackFuncType.stringValue(): String {
    // Types without a branch here, such as None, fall to the else and yield an empty string.
    return when (this) {
        FeedbackFuncType.Maintanece -> StringUtils.getString(R.string.maintenance_service)
        // On fenvelio flavors Activation reuses the one-click-mods label; on other flavors it uses
        // the activation label, which the parser maps back to Activation.
        FeedbackFuncType.Activation -> StringUtils.getString(
            if (BaseConfig.FLAVOR.lowercase().startsWith("fenvelio")) R.string.app_fenvelio_one_cilck_mods
            else R.string.mod_activation
        )

        FeedbackFuncType.Diagnostics -> StringUtils.getString(R.string.diagnostics)
        FeedbackFuncType.OBD2 -> "OBD2"
        FeedbackFuncType.Basic_OBD2_Diagnose -> StringUtils.getString(R.string.app_home_basic_scan)
        FeedbackFuncType.Old_Enhanced_Diagnose -> StringUtils.getString(R.string.app_fenvelio_enhanced)
        FeedbackFuncType.Service_Emission -> StringUtils.getString(R.string.service_emission)
        FeedbackFuncType.Service_Maintenance -> StringUtils.getString(R.string.service_maintenance)
        FeedbackFuncType.Connection -> StringUtils.getString(R.string.app_feedback_issue_type_adapter_connection)
        FeedbackFuncType.Purchase -> StringUtils.getString(R.string.app_feedback_issue_type_function_purchase)
        FeedbackFuncType.OBD2_Diagnose -> StringUtils.getString(R.string.app_obd2_diagnose)
        FeedbackFuncType.Enhanced_Diagnose -> StringUtils.getString(R.string.app_fenvelio_enhanced)
        FeedbackFuncType.Service -> StringUtils.getString(R.string.app_service)
        FeedbackFuncType.One_Click_Mods -> StringUtils.getString(R.string.app_fenvelio_one_cilck_mods)
        FeedbackFuncType.Other -> StringUtils.getString(R.string.app_feedback_issue_type_function_other)
        FeedbackFuncType.Function_Usage_Issue -> StringUtils.getString(R.string.app_feedback_issue_type_function_usage)
        else -> ""
    }
}

/**
 * Holds one shared flow per request kind; each public method starts an independent coroutine in
 * viewModelScope, so overlapping calls may complete and emit in any order.
 */
class TicketViewModel : BaseViewModel() {

    /**
     * Receives each non-null feedback page from feedbackList.
     */
    val feedbacksResultLiveData = DefaultMutableSharedFlow<FeedbackResultBean>()

    /**
     * Receives getSelectRecords lists, or null when that request fails.
     */
    val feedbacksSelectLiveData = DefaultMutableSharedFlow<ArrayList<FeedbackSelectBean>?>()

    /**
     * Receives feedbackDetail results, including null ones.
     */
    val feedbacksDetailLiveData = DefaultMutableSharedFlow<FeedbackDetailBean?>()

    /**
     * Receives historyReply results, including null ones.
     */
    val historyReplyLiveData = DefaultMutableSharedFlow<ArrayList<HistoryReplyBean>?>()

    /**
     * Receives the eventType of each userReply that completed without error.
     */
    val userReplyLiveData = DefaultMutableSharedFlow<Int?>()

    /**
     * Receives getHistoryCarList results, including null ones.
     */
    val carListLiveData = DefaultMutableSharedFlow<List<CarInfo?>?>()

    /**
     * Receives the result of each createFeedback call, including null ones.
     */
    val createOrderLiveData = DefaultMutableSharedFlow<Int?>()

    /**
     * 创建反馈
     */
    fun createFeedback(createFeedbackRequestParams: CreateFeedbackRequestParams) {
        // Keys are chosen per function type: vehicle-related types send car and usage fields,
        // free-form types send contact fields, and funcType plus reason are appended for every
        // type afterwards.
        val params = JSONObject()
        // funcType arrives as an int and is converted with FeedbackFuncType.fromInt; whatever type
        // that returns without its own branch below goes to the else branch.
        when (FeedbackFuncType.fromInt(createFeedbackRequestParams.funcType)) {
            // Diagnostics and OBD2 are the only branches that send brandCode and carYear, and the
            // only ones that skip chassisCode when it is null or empty.
            FeedbackFuncType.Diagnostics -> {
                params.put("funcName", createFeedbackRequestParams.funcName)
                params.put("carVin", createFeedbackRequestParams.carVin)
                params.put("brandCode", createFeedbackRequestParams.brandCode)
                params.put("carModel", createFeedbackRequestParams.carModel)
                params.put("carYear", createFeedbackRequestParams.carYear)
                params.put("funcUseTime", createFeedbackRequestParams.funcUseTime)
                if (!TextUtils.isEmpty(createFeedbackRequestParams.chassisCode)) {
                    params.put("chassisCode", createFeedbackRequestParams.chassisCode)
                }
            }
            FeedbackFuncType.OBD2 -> {
                params.put("funcName", createFeedbackRequestParams.funcName)
                params.put("carVin", createFeedbackRequestParams.carVin)
                params.put("brandCode", createFeedbackRequestParams.brandCode)
                params.put("carModel", createFeedbackRequestParams.carModel)
                params.put("carYear", createFeedbackRequestParams.carYear)
                params.put("funcUseTime", createFeedbackRequestParams.funcUseTime)
                if (!TextUtils.isEmpty(createFeedbackRequestParams.chassisCode)) {
                    params.put("chassisCode", createFeedbackRequestParams.chassisCode)
                }
            }
            // From here through Service_Maintenance the branches send the same five fields,
            // funcName, carVin, carModel, funcUseTime and chassisCode, with chassisCode sent
            // without an emptiness check.
            FeedbackFuncType.Basic_OBD2_Diagnose -> {
                params.put("funcName", createFeedbackRequestParams.funcName)
                params.put("carVin", createFeedbackRequestParams.carVin)
                params.put("carModel", createFeedbackRequestParams.carModel)
                params.put("funcUseTime", createFeedbackRequestParams.funcUseTime)
                params.put("chassisCode", createFeedbackRequestParams.chassisCode)
            }
            FeedbackFuncType.Old_Enhanced_Diagnose -> {
                params.put("funcName", createFeedbackRequestParams.funcName)
                params.put("carVin", createFeedbackRequestParams.carVin)
                params.put("carModel", createFeedbackRequestParams.carModel)
                params.put("funcUseTime", createFeedbackRequestParams.funcUseTime)
                params.put("chassisCode", createFeedbackRequestParams.chassisCode)
            }
            FeedbackFuncType.Service_Emission -> {
                params.put("funcName", createFeedbackRequestParams.funcName)
                params.put("carVin", createFeedbackRequestParams.carVin)
                params.put("carModel", createFeedbackRequestParams.carModel)
                params.put("funcUseTime", createFeedbackRequestParams.funcUseTime)
                params.put("chassisCode", createFeedbackRequestParams.chassisCode)
            }
            FeedbackFuncType.Service_Maintenance ->{
                params.put("funcName", createFeedbackRequestParams.funcName)
                params.put("carVin", createFeedbackRequestParams.carVin)
                params.put("carModel", createFeedbackRequestParams.carModel)
                params.put("funcUseTime", createFeedbackRequestParams.funcUseTime)
                params.put("chassisCode", createFeedbackRequestParams.chassisCode)
            }

            // Maintanece, Activation and None add funcRecordsId to those five fields.
            FeedbackFuncType.Maintanece -> {
                params.put("funcName", createFeedbackRequestParams.funcName)
                params.put("carVin", createFeedbackRequestParams.carVin)
                params.put("carModel", createFeedbackRequestParams.carModel)
                params.put("funcUseTime", createFeedbackRequestParams.funcUseTime)
                params.put("chassisCode", createFeedbackRequestParams.chassisCode)
                params.put("funcRecordsId", createFeedbackRequestParams.funcRecordsId)
            }
            FeedbackFuncType.Activation -> {
                params.put("funcName", createFeedbackRequestParams.funcName)
                params.put("carVin", createFeedbackRequestParams.carVin)
                params.put("carModel", createFeedbackRequestParams.carModel)
                params.put("funcUseTime", createFeedbackRequestParams.funcUseTime)
                params.put("chassisCode", createFeedbackRequestParams.chassisCode)
                params.put("funcRecordsId", createFeedbackRequestParams.funcRecordsId)
            }
            // One_Click_Mods combines the contact fields of the else branch with the vehicle
            // fields and funcRecordsId.
            FeedbackFuncType.One_Click_Mods -> {
                params.put("feedback", createFeedbackRequestParams.feedback)
                params.put("vehicle", createFeedbackRequestParams.vehicle)
                params.put("adapter", createFeedbackRequestParams.adapter)
                params.put("email", createFeedbackRequestParams.email)
                params.put("funcName", createFeedbackRequestParams.funcName)
                params.put("carVin", createFeedbackRequestParams.carVin)
                params.put("carModel", createFeedbackRequestParams.carModel)
                params.put("funcUseTime", createFeedbackRequestParams.funcUseTime)
                params.put("chassisCode", createFeedbackRequestParams.chassisCode)
                params.put("funcRecordsId", createFeedbackRequestParams.funcRecordsId)
            }
            FeedbackFuncType.None -> {
                params.put("funcName", createFeedbackRequestParams.funcName)
                params.put("carVin", createFeedbackRequestParams.carVin)
                params.put("carModel", createFeedbackRequestParams.carModel)
                params.put("funcUseTime", createFeedbackRequestParams.funcUseTime)
                params.put("chassisCode", createFeedbackRequestParams.chassisCode)
                params.put("funcRecordsId", createFeedbackRequestParams.funcRecordsId)
            }
            else -> {
                // Types without a branch, for example Connection, Purchase or
                // Function_Usage_Issue, send only the contact fields feedback, vehicle, adapter
                // and email.
                params.put("feedback", createFeedbackRequestParams.feedback)
                params.put("vehicle", createFeedbackRequestParams.vehicle)
                params.put("adapter", createFeedbackRequestParams.adapter)
                params.put("email", createFeedbackRequestParams.email)
            }
        }
        params.put("funcType", createFeedbackRequestParams.funcType)
        params.put("reason", createFeedbackRequestParams.reason)
        // When the reason text equals the localized "other" label, feedback is added even for
        // vehicle types; e.g. Activation with that reason sends feedback alongside funcRecordsId.
        // For types that already put feedback, this overwrites it with the same value.
        if (createFeedbackRequestParams.reason == StringUtils.getString(
                R.string.app_feedback_issue_type_function_other
            )
        ) {
            params.put("feedback", createFeedbackRequestParams.feedback)
        }
        val requestString = RequestUtil.getRequestString(params)
        // The request runs on the IO dispatcher inside viewModelScope, so it is cancelled when the
        // view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            launchFlow(false) { it.createFeedback(requestString) }
                .catch {
                    // Failures are logged under CoinsViewModel's tag and nothing reaches
                    // createOrderLiveData, so a caller waiting on that flow gets no signal for a
                    // failed submission.
                    LogTool.writeDebug(CoinsViewModel.TAG, it.message.toString())
                }
                .collect { response ->
                    createOrderLiveData.ioEmit(response.result)
                }
        }
    }

    /**
     * Requests one feedback ticket by id and forwards the result to feedbacksDetailLiveData, null
     * included; failures are only logged.
     */
    fun feedbackDetail(id: Int) {
        val params = JSONObject()
        params.put("id", id)
        val requestString = RequestUtil.getRequestString(params)
        viewModelScope.launch(Dispatchers.IO) {
            launchFlow(false) { it.feedbackDetail(requestString) }
                .catch {
                    LogTool.writeDebug(CoinsViewModel.TAG, it.message.toString())
                }
                .collect { response ->
                    feedbacksDetailLiveData.ioEmit(response.result)
                }
        }
    }

    /**
     * 获取反馈列表
     */
    fun feedbackList(params: FeedbackRequestParams) {
        // Only status and the paging fields are sent; pageCurrent and pageSize are passed through
        // unchanged.
        val json = JSONObject()
        json.put("status", params.status)
        json.put("pageCurrent", params.pageCurrent)
        json.put("pageSize", params.pageSize)
        val requestString = RequestUtil.getRequestString(json)
        viewModelScope.launch(Dispatchers.IO) {
            launchFlow(false) {
                it.feedbackList(requestString)
            }
                .catch {
                    LogTool.writeDebug(CoinsViewModel.TAG, it.message.toString())
                }
                .collect { response ->
                    response.result?.apply {
                        // A null result is dropped here because the flow's element type is
                        // non-null, so a failed or empty response emits nothing.
                        feedbacksResultLiveData.ioEmit(this)
                    }
                }
        }
    }

    /**
     * Sends an empty JSON body and forwards the car list, null included, to carListLiveData;
     * failures go to the crash log under this class's TAG rather than the debug log.
     */
    fun getHistoryCarList() {
        val params = JSONObject()
        val requestString = RequestUtil.getRequestString(params)
        viewModelScope.launch(Dispatchers.IO) {
            launchFlow(false) { it.getHistoryCarList(requestString) }
                .catch {
                    LogTool.writeCrash(TAG, it.message.toString())
                }
                .collect { response ->
                    carListLiveData.ioEmit(response.result)
                }
        }
    }

    /**
     * Fetches selectable records for one function type, sending its int value as funcType.
     */
    fun getSelectRecords(feedbackFuncType: FeedbackFuncType) {
        val params = JSONObject()
        params.put("funcType", feedbackFuncType.value)
        val requestString = RequestUtil.getRequestString(params)
        viewModelScope.launch(Dispatchers.IO) {
            launchFlow(false) {
                it.getSelectRecords(requestString)
            }
                .catch {
                    LogTool.writeDebug(CoinsViewModel.TAG, it.message.toString())
                    // Unlike the other requests, a failure emits null, so observers can react to
                    // the error.
                    feedbacksSelectLiveData.ioEmit(null)
                }
                .collect { response ->
                    if (response.result != null) {
                        // Each returned item is stamped with the requested type, so every
                        // FeedbackSelectBean carries feedbackFuncType; a null result emits nothing
                        // at all.
                        response.result!!.forEach {
                            it.funcType = feedbackFuncType
                        }
                        response.result?.apply {
                            feedbacksSelectLiveData.ioEmit(this)
                        }
                    }
                }
        }
    }

    /**
     * Fetches reply history for a ticket id and forwards the result, null included; the catch
     * block is empty, so failures are neither logged nor emitted.
     */
    fun historyReply(id: Int) {
        val params = JSONObject()
        params.put("id", id)
        val requestString = RequestUtil.getRequestString(params)
        viewModelScope.launch(Dispatchers.IO) {
            launchFlow(false) {
                it.historyReply(requestString)
            }
                .catch {

                }
                .collect { response ->
                    historyReplyLiveData.ioEmit(response.result)
                }
        }
    }

    fun userReply(userReplyParams: UserReplyParams) {
        val params = JSONObject()
        params.put("feedbackId", userReplyParams.feedbackId)
        params.put("eventType", userReplyParams.eventType)
        // eventType chooses the extra fields: 1 sends msg, imgs and toEventId, 4 sends only star,
        // 6 sends msg and toEventId without images, and any other value sends just feedbackId and
        // eventType.
        when (userReplyParams.eventType) {
            1 -> {
                params.put("msg", userReplyParams.msg)
                params.put("imgs", userReplyParams.imgs)
                params.put("toEventId", userReplyParams.toEventId)
            }

            4 -> {
                params.put("star", userReplyParams.star)
            }

            6 -> {
                params.put("msg", userReplyParams.msg)
                params.put("toEventId", userReplyParams.toEventId)
            }
        }

        val requestString = RequestUtil.getRequestString(params)
        viewModelScope.launch(Dispatchers.IO) {
            launchFlow(false) {
                it.userReply(requestString)
            }
                .catch {
                    LogTool.writeDebug(CoinsViewModel.TAG, it.message.toString())
                }
                .collect {
                    // The response body is ignored; the flow receives the eventType that was sent,
                    // e.g. a star rating emits 4, so observers can tell which kind of reply went
                    // through.
                    userReplyLiveData.ioEmit(userReplyParams.eventType)
                }
        }
    }

    companion object {
        const val TAG = "TicketViewModel"
    }
}
