package com.draremex.porsche_project.fragment.pricingnew

import com.fenvelio.billinghelper.BillingHelper

/**
 * 定义一个名为 UpdateCountryCodeAction 的私有对象，它实现了 Function0 接口
 * 这里 Function0 没有参数并且返回 Unit
 */
private object UpdateCountryCodeAction : kotlin.Function0<Unit> {
    override fun invoke() {
        // Takes no input, and any result of the BillingHelper call is discarded.
        BillingHelper.updateUploadCountryCodeSuccess()
    }
}
