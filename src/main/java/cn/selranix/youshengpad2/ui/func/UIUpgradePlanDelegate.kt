/*
 * Dialog delegate for the upgrade plan screen: Show() forwards to OriginShow in native mode,
 * Show(isNative) lets the caller choose, and Init does nothing.
 */
package cn.selranix.youshengpad2.ui.func

import cn.selranix.ysandroidsdk.ysui.UIFuncDetailInterface

class UIUpgradePlanDelegate : UIFuncDetailInterface() {

    companion object {
        private const val TAG = "UIUpgradePlanDelegate"
    }

    override fun Show(): Long {
        return OriginShow(true)
    }

    fun Show(isNative: Boolean): Long {
        return OriginShow(isNative)
    }

    override fun Init() {

    }

    override fun destructor() {
        super.destructor()
    }
}
