/*
 * Wraps the function-detail interface: the parameterless Show defaults to native mode, and
 * Show(isNative) passes that flag to OriginShow and returns its code unchanged.
 */
package cn.selranix.youshengpad2.ui.func

import cn.selranix.ysandroidsdk.ysui.UIFuncDetailInterface

class UIBalanceDelegate(): UIFuncDetailInterface() {

    companion object {
        private const val TAG: String = "UIBalanceDelegate"
    }

    override fun Init() {

    }

    override fun destructor() {
        super.destructor()
    }

    override fun Show(): Long {
        return Show(true)
    }

    fun Show(isNative: Boolean): Long {
        val result = OriginShow(isNative)
        return result
    }
}
