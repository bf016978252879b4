/*
 * Pushes each password-change response's result into modifyPasswordLiveData through ioEmit; the
 * result is asserted non-null, so a null one throws.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.flow.ioEmit
import com.talmedex.ysnetwork.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class ModifyPasswordEmitter(private val model: LoginViewModel) :
    FlowCollector<BaseResponse<Any?>> {
    override suspend fun emit(value: BaseResponse<Any?>) {
        model.modifyPasswordLiveData.ioEmit(value.result!!)
    }
}
