/*
 * Callback that takes a full mutable list of UIButtonBean actions to refresh with.
 */
package cn.selranix.youshengpad2.ui.button

interface UIRefreshActionsInterface {
    fun refreshActions(actions:MutableList<UIButtonBean>)
}
