/*
 * On each emission, reads the delegate's data property if a delegate exists; the emitted value is
 * not used.
 */
package cn.selranix.youshengpad2.ui.autoscan

import kotlinx.coroutines.flow.FlowCollector

internal class DelegateDataCollector(
    private val fragment: UIEnhancedAutoScanFragment,
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        fragment.mDelegate?.data
    }
}
