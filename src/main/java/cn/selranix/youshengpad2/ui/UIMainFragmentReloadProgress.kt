/*
 * Suspend callback that takes an integer progress value and passes it unchanged to the dialog
 * fragment's reloadProgress.
 */
package cn.selranix.youshengpad2.ui

import cn.selranix.youshengpad2.ui.messagebox.UIMessageBoxProgressDialogFragment

internal class UIMainFragmentReloadProgress(private val tempDialogFragment: UIMessageBoxProgressDialogFragment) : suspend (Int) -> Unit {
    override suspend fun invoke(progress: Int) {
        tempDialogFragment.reloadProgress(progress)
    }
}
