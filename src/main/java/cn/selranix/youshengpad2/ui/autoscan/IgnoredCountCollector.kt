/*
 * Collector that accepts ignored counts and takes no action on them.
 */
package cn.selranix.youshengpad2.ui.autoscan

import kotlinx.coroutines.flow.FlowCollector

internal object IgnoredCountCollector : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
    }
}
