/*
 * Builds a new HomeTabSelectDialog on every call, so no dialog instance is reused.
 */
package cn.selranix.youshengpad2.ui.obd2homenewpage

import cn.selranix.youshengpad2.ui.obd2homenewpage.dialogs.HomeTabSelectDialog

internal object HomeTabSelectDialogFactory : () -> HomeTabSelectDialog {
  override fun invoke(): HomeTabSelectDialog = HomeTabSelectDialog()
}
