/*
 * Holds the delegate and click listener that refresh a multiple-button message box.
 */
package cn.selranix.youshengpad2.ui.messagebox

data class UIMessageBoxMultipleButtonRefreshBean(
    val delegate: UIMessageBoxDelegate,
    var clickListener: UIMessageBoxMultipleButtonFragment.UIMessageBoxMultipleButtonFragmentClick
)
