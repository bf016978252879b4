/*
 * Opens the pricing UI from the home page and afterwards restores the main fragment's root with
 * the home fragment's delegate. It skips the restore when the delegate is null or the weak
 * reference is cleared. A force-stopped home fragment then gets ID_BACK as its return code.
 */
package cn.selranix.youshengpad2.ui.obd2homenewpage

import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.func.SourceTagEnum
import cn.selranix.youshengpad2.ui.func.UIPricingDelegate
import cn.selranix.ysandroidsdk.ysui.UIConfig

internal class PricingAction(
  private val homeFragment: UIOBDockerNewHomePageFragment,
) : () -> Unit {

  override fun invoke() {
    val pricingUI = UIPricingDelegate().also {
      it.sourceTag = SourceTagEnum.FromHomePageFragment
    }
    // Show is called again for any return code other than ID_BACK, so the loop ends only when the
    // user backs out.
    do {
      val nowReturnCode = pricingUI.Show(false)
      if (nowReturnCode == UIConfig.ID_BACK) {
        break
      }
    } while (true)

    val funcEngine = homeFragment.mDelegate
    if (funcEngine != null) {
      val fragment =
        UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() as UIMainFragment?
      fragment?.loadRootFragmentFuncEngine(funcEngine, homeFragment.selfIsNative)
    }

    if (homeFragment.forceStop) {
      homeFragment.nowReturnCode = UIConfig.ID_BACK
    }
  }
}
