/*
 * Shows a clear-fault dialog when a positive count arrives; zero or negative values do nothing.
 * The dialog gets arguments with "key" set to false and a fixed tag, and any exception from show
 * is logged instead of thrown, so the collecting coroutine keeps running.
 */
package cn.selranix.youshengpad2.ui.autoscan

import android.os.Bundle
import cn.selranix.logtool.LogTool
import com.draremex.porsche_project.ui.dialog.OBD2ClearFaultDialog
import kotlinx.coroutines.flow.FlowCollector

internal class ClearFaultDialogCollector(
    private val fragment: UIEnhancedAutoScanFragment,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (value > 0) {
            val bundle = Bundle()
            bundle.putBoolean("key", false)
            bundle.putString("tag", "UIOBD2EnhancedFragment")
            val dialog = OBD2ClearFaultDialog()
            dialog.arguments = bundle
            try {
                dialog.show(fragment.childFragmentManager, "UIOBD2EnhancedFragment")
            } catch (e: Exception) {
                LogTool.writeDebug(UIEnhancedAutoScanFragment.TAG, "show dialog error: $e")
            }
        }
    }
}
