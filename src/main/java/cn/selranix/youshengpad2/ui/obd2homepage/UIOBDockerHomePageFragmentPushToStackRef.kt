/*
 * Wraps the fragment's pushToStack as a two-argument function value, passing both arguments
 * straight through.
 */
package cn.selranix.youshengpad2.ui.obd2homepage

import androidx.fragment.app.Fragment

private class UIOBDockerHomePageFragmentPushToStackRef(
    private val receiver: UIOBDockerHomePageFragment
) : Function2<Int, Fragment, Unit> {
    override fun invoke(p1: Int, p2: Fragment) {
        receiver.pushToStack(p1, p2)
    }
}
