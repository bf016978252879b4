/*
 * Pairs a message box delegate with the click listener for its progress dialog.
 */
package cn.selranix.youshengpad2.ui.messagebox

data class UIMessageBoxProgressDialogRefreshBean(
    val delegate: UIMessageBoxDelegate,
    val clickListener: UIMessageBoxProgressDialogFragment.UIMessageBoxProgressDialogFragmentClick
)
