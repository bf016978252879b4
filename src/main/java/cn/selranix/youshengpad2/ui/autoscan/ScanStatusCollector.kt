/*
 * Ignores the emitted value and pushes the delegate's current scanning and clear-code flags to the
 * adapter; both are null when there is no delegate.
 */
package cn.selranix.youshengpad2.ui.autoscan

import kotlinx.coroutines.flow.FlowCollector

internal class ScanStatusCollector(
    private val fragment: UIEnhancedAutoScanFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.mScanAdapter.setStatus(
            fragment.mDelegate?.isScanning,
            fragment.mDelegate?.isClearCodeFlag
        )
    }
}
