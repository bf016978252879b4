/*
 * Returns the home fragment class's simple name, for use as a log tag.
 */
package cn.selranix.youshengpad2.ui.obd2homenewpage

internal object TagLambda : () -> String {
  override fun invoke(): String = UIOBDockerNewHomePageFragment::class.java.simpleName
}
