/*
 * Writes each emitted fault count into the faults count label as decimal text.
 */
package cn.selranix.youshengpad2.ui.autoscan

import kotlinx.coroutines.flow.FlowCollector

internal class FaultsCountCollector(
    private val fragment: UIEnhancedAutoScanFragment,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        fragment.mFaultsCount.text = value.toString()
    }
}
