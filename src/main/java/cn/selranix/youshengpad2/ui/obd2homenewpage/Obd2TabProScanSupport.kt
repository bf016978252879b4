/*
 * Exposes the delegate's obd2ProScanSupport flag as a function object returning Boolean.
 */
package cn.selranix.youshengpad2.ui.obd2homenewpage

internal class Obd2TabProScanSupport(
  private val delegate: UIOBDockerNewHomePageDelegate,
) : () -> Boolean {
  override fun invoke(): Boolean = delegate.obd2ProScanSupport
}
