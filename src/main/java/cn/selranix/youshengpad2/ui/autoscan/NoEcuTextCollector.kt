/*
 * Marks each emitted scan item with lottieStatus 1 and hides the no-ECU text once an item arrives.
 * The visibility check means gone is called only when the view is still shown.
 */
package cn.selranix.youshengpad2.ui.autoscan

import android.view.View
import com.base.jetpackmvvm.ext.view.gone
import kotlinx.coroutines.flow.FlowCollector

internal class NoEcuTextCollector(
    private val fragment: UIEnhancedAutoScanFragment,
) : FlowCollector<UIAutoScanItemBean> {
    override suspend fun emit(value: UIAutoScanItemBean) {
        value.lottieStatus = 1
        if (fragment.noECUTextview.visibility != View.GONE)
            fragment.noECUTextview.gone()
    }
}
