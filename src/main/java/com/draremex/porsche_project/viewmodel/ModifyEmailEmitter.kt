/*
 * Treats every emitted email-change response as a success: it never reads the body, and it shows a
 * toast and posts EventbusModifyEmailSuccess to tell the UI.
 */
package com.draremex.porsche_project.viewmodel

import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.talmedex.eventBus.EventbusModifyEmailSuccess
import com.talmedex.ysnetwork.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import org.greenrobot.eventbus.EventBus

object ModifyEmailEmitter : FlowCollector<BaseResponse<Any?>> {
    override suspend fun emit(value: BaseResponse<Any?>) {
        // Both effects are run on the UI thread, because emit is not assumed to run there.
        ThreadUtils.runOnUiThread {
            ToastUtils.showLong(StringUtils.getString(R.string.modify_success))
            EventBus.getDefault().post(EventbusModifyEmailSuccess())
        }
    }
}
