/*
 * Treats each emitted Long as an index into the delegate's data and puts that item at the top of
 * the adapter if the adapter does not hold it yet. The list then scrolls to the top, and the ECU
 * count label shows the delegate's data size, not the adapter's.
 */
package cn.selranix.youshengpad2.ui.autoscan

import kotlinx.coroutines.flow.FlowCollector

internal class ScanItemCollector(
    private val fragment: UIEnhancedAutoScanFragment,
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        fragment.mDelegate?.data?.get(value.toInt())?.let { bean ->
            if (!fragment.mScanAdapter.items.contains(bean)) {
                fragment.mScanAdapter.add(0, bean)
                fragment.mScanRecyclerview.layoutManager?.scrollToPosition(0)
                fragment.mEcusCount.text = fragment.mDelegate?.data?.size.toString()
            }
        }
    }
}
