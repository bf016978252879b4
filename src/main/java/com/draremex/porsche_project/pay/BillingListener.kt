/*
 * Callback contract for billing events, whose message and response code may be null, and for
 * country code updates.
 */
package com.draremex.porsche_project.pay

import com.fenvelio.billinggoogle.pay.billinghelper.BillingEvent
import org.json.JSONException

interface BillingListener {
 /**
  * Implementations may throw JSONException while handling an event.
  */
 @Throws(JSONException::class)
 fun onBillingEvent(event: BillingEvent, message: String?, responseCode: Int?)
 fun updateCountryCode(countryCode: String) // 更新CountryCode
}
