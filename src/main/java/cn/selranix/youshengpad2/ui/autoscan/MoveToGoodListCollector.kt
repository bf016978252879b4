/*
 * Calls the fragment's moveToGoodList on every emission, whether the value is true or false.
 */
package cn.selranix.youshengpad2.ui.autoscan

import kotlinx.coroutines.flow.FlowCollector

internal class MoveToGoodListCollector(
    private val fragment: UIEnhancedAutoScanFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.moveToGoodList()
    }
}
