/*
 * Refreshes the OBD2 tab first and then the advanced tab, running both on the caller's coroutine
 * context.
 */
package cn.selranix.youshengpad2.ui.obd2homenewpage

import cn.selranix.youshengpad2.ui.obd2homenewpage.pages.AdvancedTabFragment
import cn.selranix.youshengpad2.ui.obd2homenewpage.pages.Obd2TabFragment

internal suspend fun refreshTabFragments(
  obd2TabFragment: Obd2TabFragment,
  advancedTabFragment: AdvancedTabFragment,
  isSubscribedFlag: Int,
) {
  obd2TabFragment.refreshUI()
  advancedTabFragment.refreshUI()
}
