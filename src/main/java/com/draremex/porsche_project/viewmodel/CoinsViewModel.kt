/*
 * Wraps coin-related server calls (redeeming a code, paging exchange and modification records,
 * fetching an invite code, listing redeemed codes and requesting a refund) and republishes their
 * outcomes through shared flows that screens observe. Each request method encodes its arguments
 * into a JSONObject and converts it with RequestUtil.getRequestString. It then launches on
 * Dispatchers.IO inside viewModelScope, so pending requests stop when the ViewModel is cleared.
 * The lambda given to launchFlow receives the API object and picks the endpoint, catch logs under
 * TAG and reports the failure, and collect forwards the result. Calls share only the output flows,
 * so no call order is required.
 */
package com.draremex.porsche_project.viewmodel

import androidx.lifecycle.viewModelScope

import cn.selranix.logtool.LogTool

import com.base.jetpackmvvm.base.viewmodel.BaseViewModel
import com.base.jetpackmvvm.ext.network.launchFlow
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import com.talmedex.network.RequestUtil
import com.talmedex.ysnetwork.entity.CoinsExchangeResultBean
import com.talmedex.ysnetwork.entity.CoinsModifyResultBean
import com.talmedex.ysnetwork.entity.CoinsRequestParams
import com.talmedex.ysnetwork.entity.func.RedeemCode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CoinsViewModel : BaseViewModel() {
    /**
     * Receives modification-record pages from getCoinModifyList; null means that request failed.
     */
    val coinsResultLiveData = DefaultMutableSharedFlow<CoinsModifyResultBean?>()

    /**
     * Receives exchange-record pages from getCoinExchangeList; null means that request failed.
     */
    val coinsExchangeResultLiveData = DefaultMutableSharedFlow<CoinsExchangeResultBean?>()

    /**
     * Only ever receives true, after exchangeCode gets a response carrying a result; a failed
     * redemption emits nothing here.
     */
    val coinsExchangeLiveData = DefaultMutableSharedFlow<Boolean?>()

    /**
     * Receives true after any refund response and null after a failed one.
     */
    val integralRefundLiveData = DefaultMutableSharedFlow<Boolean?>()

    val inviteCodeLiveData = DefaultMutableSharedFlow<String>()

    /**
     * An empty list stands for a failed request, so observers can clear what they show.
     */
    val redeemCodeListRecordLiveData = DefaultMutableSharedFlow<ArrayList<RedeemCode>>()

    @Throws(JSONException::class)
    fun exchangeCode(code: String) {
        val jsonObject = JSONObject()
        jsonObject.put("code", code)
        val requestString = RequestUtil.getRequestString(jsonObject)

        viewModelScope.launch(Dispatchers.IO) {
            launchFlow(true) {
                it.coinsExchangeCode(requestString)
            }.catch { exception ->
                LogTool.writeDebug(TAG, exception.message.toString())
                // This block runs on an IO thread, so the toast is posted to the main thread; a
                // null message shows nothing.
                ThreadUtils.runOnUiThread {
                    exception.message?.let { message ->
                        ToastUtils.showShort(message)
                    }
                }
            }.collect { response ->
                if (response.result != null) {
                    // A response whose result is null is dropped without any signal.
                    coinsExchangeLiveData.ioEmit(true)
                }
            }
        }
    }

    fun getCoinExchangeList(params: CoinsRequestParams) {
        val jsonObject = JSONObject()
        jsonObject.put("pageCurrent", params.pageCurrent)
        jsonObject.put("pageSize", params.pageSize)
        val requestString = RequestUtil.getRequestString(jsonObject)

        viewModelScope.launch(Dispatchers.IO) {
            launchFlow(false) {
                it.getCoinExchangeList(requestString)
            }.catch { exception ->
                LogTool.writeDebug(TAG, exception.message.toString())
                // Emitting null instead of skipping lets the observer stop waiting on failure; a
                // successful response with a null result still emits nothing.
                coinsExchangeResultLiveData.ioEmit(null)
            }.collect { response ->
                response.result?.let {
                    coinsExchangeResultLiveData.ioEmit(it)
                }
            }
        }
    }

    fun getCoinModifyList(params: CoinsRequestParams) {
        val jsonObject = JSONObject()
        try {
            val typeJsonArray = JSONArray()
            // The array is attached before it is filled, and org.json stores the array object
            // itself, so the later puts still appear in the body: for example, types 1 and 3 give
            // "type":[1,3].
            jsonObject.put("type", typeJsonArray)
            for (item in params.types) {
                typeJsonArray.put(item.toInt())
            }
        } catch (e: JSONException) {
            // A JSON error is only printed; the paging fields are still added and the request
            // still goes out.
            e.printStackTrace()
        }
        jsonObject.put("pageCurrent", params.pageCurrent)
        jsonObject.put("pageSize", params.pageSize)
        val requestString = RequestUtil.getRequestString(jsonObject)

        viewModelScope.launch(Dispatchers.IO) {
            launchFlow(false) {
                it.getCoinModifyList(requestString)
            }.catch { exception ->
                LogTool.writeDebug(TAG, exception.message.toString())
                coinsResultLiveData.ioEmit(null)
            }.collect { response ->
                response.result?.let {
                    coinsResultLiveData.ioEmit(it)
                }
            }
        }
    }

    fun getInviteCode() {
        val jsonObject = JSONObject()
        // The request body carries no fields of its own.
        val requestString = RequestUtil.getRequestString(jsonObject)

        viewModelScope.launch(Dispatchers.IO) {
            launchFlow(false) {
                it.inviteCode(requestString)
            }.catch { exception ->
                LogTool.writeDebug(TAG, exception.message.toString())
                // Failure only shows a toast; inviteCodeLiveData gets nothing, so observers see no
                // change.
                exception.message?.let {
                    ToastUtils.showShort(it)
                }
            }.collect { response ->
                response.result?.let {
                    inviteCodeLiveData.ioEmit(it)
                }
            }
        }
    }

    fun redeemCodeListRecord() {
        val jsonObject = JSONObject()
        val requestString = RequestUtil.getRequestString(jsonObject)

        viewModelScope.launch(Dispatchers.IO) {
            launchFlow(false) {
                it.redeemCodeListRecord(requestString)
            }.catch { exception ->
                LogTool.writeDebug(TAG, exception.message.toString())
                exception.message?.let {
                    ToastUtils.showShort(it)
                }
                // The empty list is emitted after the toast, so the screen still leaves its
                // waiting state when the message is null.
                redeemCodeListRecordLiveData.ioEmit(arrayListOf())
            }.collect { response ->
                response.result?.let {
                    redeemCodeListRecordLiveData.ioEmit(it)
                }
            }
        }
    }

    fun requestIntegralRefund(modifyId: Int, refundReason: String) {
        val jsonObject = JSONObject()
        jsonObject.put("modifyId", modifyId)
        jsonObject.put("refundReason", refundReason)
        val requestString = RequestUtil.getRequestString(jsonObject)

        viewModelScope.launch(Dispatchers.IO) {
            launchFlow(false) {
                it.integralRefund(requestString)
            }.catch { exception ->
                LogTool.writeDebug(TAG, exception.message.toString())
                exception.message?.let {
                    ToastUtils.showShort(it)
                }
                integralRefundLiveData.ioEmit(null)
            }.collect {
                // The response is not inspected; reaching collect counts as a successful refund
                // request.
                integralRefundLiveData.ioEmit(true)
            }
        }
    }

    companion object {
        /**
         * Tag for the debug lines that every catch block writes through LogTool.
         */
        val TAG: String = "CoinsViewModel"
    }
}
