/*
 * Collects Vk third-party login responses and pushes each result onto the view model's login
 * LiveData through ioEmit, so observers see it exactly as they see a LoginThirdEmitter result.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.flow.ioEmit
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.LoginBean
import kotlinx.coroutines.flow.FlowCollector

class LoginThirdVkEmitter(private val model: LoginViewModel) :
    FlowCollector<BaseResponse<LoginBean?>> {
    override suspend fun emit(value: BaseResponse<LoginBean?>) {
        // Shares loginThirdLiveData with LoginThirdEmitter; a null result is skipped.
        value.result?.let { model.loginThirdLiveData.ioEmit(it) }
    }
}
