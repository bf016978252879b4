/*
 * Reloads the bottom action list from the delegate, then greys out and locks the slide-to-clear
 * control when passed false.
 */
package cn.selranix.youshengpad2.ui.autoscan

import com.base.jetpackmvvm.ext.view.disableAlpha

internal class SlideLockRefresher(private val fragment: UIAutoScanFragment) : suspend (Boolean) -> Unit {
    override suspend operator fun invoke(enabled: Boolean) {
        fragment.mDelegate?.let { delegate ->
            fragment.bottomAdapter.setNewInstance(delegate.mActionList)
            fragment.mBottomView?.changeData()
            fragment.bottomAdapter.notifyDataSetChanged()
        }
        // A true value leaves the control unchanged; nothing here unlocks it.
        if (!enabled) {
            fragment.slideToClear.disableAlpha()
            fragment.slideToClear.setLockStatus(true)
        }
    }
}
