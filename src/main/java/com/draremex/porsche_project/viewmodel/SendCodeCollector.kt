/*
 * Reports a successful send-code call by emitting true to sendEmailSuccess for every response,
 * whatever its result holds.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.flow.ioEmit
import com.talmedex.ysnetwork.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class SendCodeCollector(private val model: LoginViewModel) : FlowCollector<BaseResponse<Any?>> {
    override suspend fun emit(value: BaseResponse<Any?>) {
        model.sendEmailSuccess.ioEmit(true)
    }
}
