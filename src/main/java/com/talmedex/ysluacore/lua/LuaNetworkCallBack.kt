/*
 * Callback for a network result of type T, a failure code with text, and a dismiss check.
 */
package com.talmedex.ysluacore.lua

import com.talmedex.ysnetwork.BaseResponse

interface LuaNetworkCallBack<T> {
    fun onResponse(resp: BaseResponse<T>)

    fun onFailed(errCode: Int, response: String)

    fun isDismiss():Boolean
}
