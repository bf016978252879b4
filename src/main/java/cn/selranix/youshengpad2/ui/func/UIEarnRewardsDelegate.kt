/*
 * Delegate whose Show() forwards to Show(true), which returns the result of OriginShow; Init does
 * nothing and destructor only calls the base cleanup.
 */
package cn.selranix.youshengpad2.ui.func

import cn.selranix.ysandroidsdk.ysui.UIFuncDetailInterface

class UIEarnRewardsDelegate : UIFuncDetailInterface() {
    companion object {
        private const val TAG = "UIEarnRewardsDelegate"
    }

    override fun Init() {

    }

    override fun Show(): Long {
        return Show(true)
    }

    override fun destructor() {
        super.destructor()
    }

    fun Show(isNative: Boolean): Long {
        return OriginShow(isNative)
    }
}
