/*
 * Pairs a message box delegate with the click listener that reInit emits.
 */
package cn.selranix.youshengpad2.ui.messagebox

data class UIMessageBoxLoadingRefreshBean(
    val delegate: UIMessageBoxDelegate,
    val clickListener: UIMessageBoxLoadingFragment.UIMessageBoxLoadingFragmentClick,
)
