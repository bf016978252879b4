/*
 * ApiService extension that performs the purchase request by passing the string straight to
 * funcBuy.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.func.FuncBean

suspend fun ApiService.requestFuncBuy(requestString:String):BaseResponse<FuncBean> = funcBuy(requestString)
