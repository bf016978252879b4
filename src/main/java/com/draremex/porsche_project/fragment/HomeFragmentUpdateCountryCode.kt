/*
 * No-argument function that tells BillingHelper the country code upload succeeded.
 */
package com.draremex.porsche_project.fragment

import com.fenvelio.billinghelper.BillingHelper

internal class HomeFragmentUpdateCountryCode: () -> Unit {
    override fun invoke() {
        BillingHelper.updateUploadCountryCodeSuccess()
    }
}
