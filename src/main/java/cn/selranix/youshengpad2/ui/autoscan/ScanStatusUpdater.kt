/*
 * Adds one scanned ECU to the fragment's scan list, scrolls to the newest row and hides the
 * skeleton animation once rows exist.
 */
package cn.selranix.youshengpad2.ui.autoscan

import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ThreadUtils

internal class ScanStatusUpdater(
    private val fragment: UIAutoScanFragment,
    private val ecu: UIAutoScanItemBean
) : () -> Unit {
    override fun invoke() {
        // Posting to the main handler lets invoke be called from any thread; the list changes run
        // later, in posting order.
        ThreadUtils.getMainHandler().post {
            fragment.setScanningStatus()
            fragment.mScanAdapter.addData(ecu)
            fragment.mScanAdapter.notifyDataSetChanged()
            fragment.mScanRecyclerview.scrollToPosition(fragment.mScanAdapter.data.size - 1)
            if (fragment.mScanAdapter.data.size > 0) {
                fragment.skeletonAnimation.gone()
            } else {
                fragment.skeletonAnimation.visible()
            }
        }
    }
}
