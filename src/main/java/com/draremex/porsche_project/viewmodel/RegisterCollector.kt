/*
 * Pushes the login entity from each successful register response into LoginViewModel's
 * registerLiveData.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.flow.ioEmit
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.LoginBean
import kotlinx.coroutines.flow.FlowCollector

class RegisterCollector(private val model: LoginViewModel) : FlowCollector<BaseResponse<LoginBean?>> {
    override suspend fun emit(value: BaseResponse<LoginBean?>) {
        // The !! throws a NullPointerException when result is null, so nothing is emitted then.
        model.registerLiveData.ioEmit(value.result!!)
    }
}
