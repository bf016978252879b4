/*
 * Collects third-party login responses and forwards each non-null result into the view model's
 * loginThirdLiveData through ioEmit; responses with a null result are dropped.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.flow.ioEmit
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.LoginBean
import kotlinx.coroutines.flow.FlowCollector

class LoginThirdEmitter(private val model: LoginViewModel) :
    FlowCollector<BaseResponse<LoginBean?>> {
    override suspend fun emit(value: BaseResponse<LoginBean?>) {
        if (value.result != null) {
            model.loginThirdLiveData.ioEmit(value.result!!)
        }
    }
}
