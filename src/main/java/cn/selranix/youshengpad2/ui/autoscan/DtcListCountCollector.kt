/*
 * Ignores the emitted flag for the label: it shows the delegate's local DTC list size in the
 * faults count text, and logs the flag.
 */
package cn.selranix.youshengpad2.ui.autoscan

import cn.selranix.logtool.LogTool
import kotlinx.coroutines.flow.FlowCollector

internal class DtcListCountCollector(
    private val fragment: UIEnhancedAutoScanFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.mDelegate?.getAllLocalDtcListSize()
            .let { fragment.mFaultsCount.text = it.toString() }
        LogTool.writeDebug(UIEnhancedAutoScanFragment.TAG, "getAllLocalDtcList >0 ?:$value")
    }
}
