/*
 * A view model that sends message-list, check-read and mark-read requests on the IO dispatcher and
 * republishes results through shared flows. Each request builds a JSONObject of parameters,
 * converts it with RequestUtil, runs the call through launchFlow and collects the response. Only
 * the list request emits a fallback on failure, while the other two just log errors.
 */
package com.draremex.porsche_project.viewmodel

import androidx.lifecycle.viewModelScope
import cn.selranix.logtool.LogTool
import com.base.jetpackmvvm.base.viewmodel.BaseViewModel
import com.base.jetpackmvvm.ext.network.launchFlow
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import com.talmedex.network.RequestUtil
import com.talmedex.ysnetwork.entity.MessageResultBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONObject

class MessageViewModel : BaseViewModel() {
    companion object {
        val TAG: String = "MessageViewModel"
    }

    /**
     * Receives each page's result, and gets an empty bean with 0 and an empty list when the
     * request fails.
     */
    val messageResultLiveData = DefaultMutableSharedFlow<MessageResultBean>()
    /**
     * Carries the Boolean result of the check-read request, and nothing is emitted on failure or
     * when the result is null.
     */
    val messageCheckReadLiveData = DefaultMutableSharedFlow<Boolean>()

    fun getMessageList(
        pageCurrent: Int,
        pageSize: Int = 10,
    ) {
        // For example, pageCurrent 2 with the default size gives {"pageCurrent":2,"pageSize":10}.
        val params = JSONObject()
        params.put("pageCurrent", pageCurrent)
        params.put("pageSize", pageSize)
        val json = RequestUtil.getRequestString(params)

        viewModelScope.launch(Dispatchers.IO) {
            launchFlow(false) { it.messageList(json) }
                .catch {
                    // Logs the exception message as text, which becomes "null" when the exception
                    // has no message.
                    LogTool.writeDebug(TAG, it.message.toString())
                    // On failure, publish an empty result so observers still get an update
                    messageResultLiveData.ioEmit(
                        MessageResultBean(0, arrayListOf())
                    )
                }
                .collect { callBack ->
                    callBack.result?.let { messageResultLiveData.ioEmit(it) }

                }
        }
    }

    fun requestMessageCheckRead() {
        val params = JSONObject()
        // The check-read request sends an empty parameter object.
        val json = RequestUtil.getRequestString(params)

        viewModelScope.launch(Dispatchers.IO) {
            launchFlow(false) { it.messageCheckRead(json) }
                .catch {
                    LogTool.writeDebug(TAG, it.message.toString())
                }
                .collect { callBack ->
                    callBack.result?.let { messageCheckReadLiveData.ioEmit(it) }

                }
        }
    }

    fun requestMessageRead(id:Int) {
        val params = JSONObject()
        params.put("id", id)
        val json = RequestUtil.getRequestString(params)

        viewModelScope.launch(Dispatchers.IO) {
            // The response is collected and discarded, so callers get no signal that the message
            // was marked read.
            launchFlow(false) { it.messageRead(json) }
                .catch {
                    LogTool.writeDebug(TAG, it.message.toString())
                }
                .collect { _ ->

                }
        }
    }

}
