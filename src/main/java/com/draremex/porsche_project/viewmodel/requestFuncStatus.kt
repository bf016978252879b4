/*
 * Fetches function status, calling funcStatusDemo while UIMainFragment.isDemo is true and the
 * regular funcStatus endpoint otherwise.
 */
package com.draremex.porsche_project.viewmodel

import cn.selranix.youshengpad2.ui.UIMainFragment

import com.talmedex.ysnetwork.ApiService
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.func.FuncStatusResultBean

suspend fun ApiService.requestFuncStatus(requestString: String): BaseResponse<FuncStatusResultBean> =
    if (UIMainFragment.isDemo) {
        funcStatusDemo(requestString)
    } else {
        funcStatus(requestString)
    }
