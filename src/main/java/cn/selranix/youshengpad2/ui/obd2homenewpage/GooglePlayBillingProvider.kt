/*
 * Returns the shared BillingHelper's Google billing instance, which may be null.
 */
package cn.selranix.youshengpad2.ui.obd2homenewpage

import com.fenvelio.billinghelper.BillingGoogle
import com.fenvelio.billinghelper.BillingHelper

internal object GooglePlayBillingProvider : () -> BillingGoogle? {
  override fun invoke(): BillingGoogle? = BillingHelper.shared.billingGoogle
}
