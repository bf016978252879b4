/*
 * Records each purchase token only once. The first time a token is seen, it is marked under a
 * prefixed key in storage, and the billing helper is flagged as purchased for this lifecycle.
 * Later calls with the same token change nothing.
 */
package com.draremex.porsche_project.fragment

import com.fenvelio.billinghelper.BillingHelper
import com.talmedex.ysnetwork.entity.GooglePayResponseBean
import com.talmedex.ysstorage.DSUtils

@Suppress("FunctionName")
private suspend fun homeFragmentInitView1(bean: GooglePayResponseBean) {
    val purchaseToken = bean.purchaseToken
    val tokenConfig = "googlepay_" + purchaseToken
    if (!DSUtils.getBoolean(tokenConfig, false)) {
        DSUtils.putBoolean(tokenConfig, true)
        BillingHelper.isThisLifecyclePurchased = true
    }
}
