/*
 * Wraps the scan fragment's pushToStack as a function value and passes the stack length and
 * preload fragment through unchanged.
 */
package cn.selranix.youshengpad2.ui.autoscan

import androidx.fragment.app.Fragment

/**
 * 转发到扫描页面的 pushToStack
 */
internal class PushToStackFunction(
    private val receiver: UIEnhancedAutoScanFragment,
) : (Int, Fragment) -> Unit {
    override fun invoke(stackLen: Int, preloadFragment: Fragment) {
        receiver.pushToStack(stackLen, preloadFragment)
    }
}
