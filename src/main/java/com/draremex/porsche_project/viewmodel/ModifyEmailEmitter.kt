package com.draremex.porsche_project.viewmodel

import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.w1_2
import com.draremex.porsche_project.R
import com.talmedex.eventBus.EventbusModifyEmailSuccess
import com.talmedex.ysnetwork.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import org.greenrobot.eventbus.EventBus

/**
 * Stateless singleton. It ignores the response contents, so any emitted value is treated as
 * success.
 */
object ModifyEmailEmitter : FlowCollector<BaseResponse<Any>> {
    override suspend fun emit(value: BaseResponse<Any>) {
        // The toast and event are issued on the UI thread, whichever thread emit runs on.
        ThreadUtils.runOnUiThread {
            ToastUtils.S(w1_2.d(R.string.modify_success))
            EventBus.getDefault().q(EventbusModifyEmailSuccess())
        }
    }
}
