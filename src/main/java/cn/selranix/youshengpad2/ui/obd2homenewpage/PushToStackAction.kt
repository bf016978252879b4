/*
 * Forwards each push request with its id and fragment to the home fragment's pushToStack.
 */
package cn.selranix.youshengpad2.ui.obd2homenewpage

import androidx.fragment.app.Fragment

internal class PushToStackAction(
  private val receiver: UIOBDockerNewHomePageFragment,
) : (Int, Fragment) -> Unit {
  override fun invoke(
    id: Int,
    fragment: Fragment,
  ) {
    receiver.pushToStack(id, fragment)
  }
}
