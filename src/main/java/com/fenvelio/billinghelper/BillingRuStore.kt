/*
 * Abstract contract for a RuStore billing backend. It covers setup, an availability check that
 * reports through callbacks, product requests and the product list.
 */
package com.fenvelio.billinghelper

import android.content.Context

abstract class BillingRuStore {
     abstract fun initWithContent(appId: String, deeplinkScheme: String,context: Context)
     abstract fun isAvailable(context: Context, onSuccess: () -> Unit ,onFailure: (Throwable) -> Unit)
     abstract fun requestProduct()
     /**
      * Typed as List<Any>, so callers must cast the elements themselves.
      */
     abstract val product: List<Any>
}
