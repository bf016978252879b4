/*
 * Shows the pricing page from the home page fragment, tagged as coming from it, and blocks until
 * that page returns ID_BACK. On back, it reloads the fragment's root func engine page when the
 * fragment has a delegate and the main fragment reference still holds an object. It also records
 * ID_BACK as the return code if the fragment is force-stopped.
 */
package cn.selranix.youshengpad2.ui.obd2homepage

import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.func.SourceTagEnum
import cn.selranix.youshengpad2.ui.func.UIPricingDelegate
import cn.selranix.ysandroidsdk.ysui.UIConfig

private class UIOBDockerHomePageFragmentInitFenveLioHomeUI71(
    private val fragment: UIOBDockerHomePageFragment
) : () -> Unit {
    override fun invoke() {
        val delegate = UIPricingDelegate()
        delegate.sourceTag = SourceTagEnum.FromHomePageFragment
        // Keep showing the pricing page until the user backs out of it
        while (true) {
            // Show(false) is called again for every result other than ID_BACK, so the return below
            // is the loop's only exit.
            when (delegate.Show(false)) {
                UIConfig.ID_BACK -> {
                    fragment.mDelegate?.let { nowDelegate ->
                        UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()
                            ?.loadRootFragmentFuncEngine(nowDelegate, fragment.selfIsNative)
                    }
                    if (fragment.forceStop) {
                        fragment.nowReturnCode = UIConfig.ID_BACK
                    }
                    return
                }
            }
        }
    }
}
