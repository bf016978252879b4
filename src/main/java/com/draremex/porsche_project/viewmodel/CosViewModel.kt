/*
 * Requests a temporary cloud upload token for a given type on the IO dispatcher and publishes each
 * result to a shared flow.
 */
package com.draremex.porsche_project.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.base.jetpackmvvm.base.viewmodel.BaseViewModel
import com.base.jetpackmvvm.ext.network.launchFlow
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import com.talmedex.network.RequestUtil
import com.talmedex.ysnetwork.entity.TmpCloudTokenBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.json.JSONObject

class CosViewModel: BaseViewModel() {

    private val TAG = "CosViewModel"

    /**
     * Shared flow that getUploadCosTmpToken emits each token result into, so observers collect it
     * rather than awaiting the request.
     */
    val uploadCosTmpTokenLiveData: MutableSharedFlow<TmpCloudTokenBean> = DefaultMutableSharedFlow()

    fun getUploadCosTmpToken(type: String) {
        // params
        val params = JSONObject()
        params.put("type", type)
        // The JSON body holds only the type field and is built before the coroutine launches.
        val requestBody = RequestUtil.getRequestString(params)

        viewModelScope.launch(Dispatchers.IO) {
            launchFlow(false) {
                it.getUploadCosTmpToken(requestBody)
            }
                .catch {
                    Log.e(TAG, "捕获异常 : ${it.message}")
                }
                .collect {
                    uploadCosTmpTokenLiveData.ioEmit(it.result!!)
                }
        }
    }

}
