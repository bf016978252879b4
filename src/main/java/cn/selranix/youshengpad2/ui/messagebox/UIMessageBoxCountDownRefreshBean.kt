/*
 * Holds a UIMessageBoxDelegate together with the countdown fragment callback stored in
 * dissmissCallback.
 */
package cn.selranix.youshengpad2.ui.messagebox

data class UIMessageBoxCountDownRefreshBean(
    val delegate: UIMessageBoxDelegate,
    val dissmissCallback: UIMessageBoxCountDownFragment.UIMessageBoxCountDownFragmentClick
)
