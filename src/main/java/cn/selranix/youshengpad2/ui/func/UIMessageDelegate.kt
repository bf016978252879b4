/*
 * Carries a vin, empty by default, and an mFunId, zero by default, neither of which is read here.
 * Both Show overloads hand off to OriginShow, and the no-argument one passes isNative true.
 */
package cn.selranix.youshengpad2.ui.func

import cn.selranix.ysandroidsdk.ysui.UIFuncDetailInterface

/**
 * 消息列表代理
 *
 */
class UIMessageDelegate : UIFuncDetailInterface() {
    companion object {
        private const val TAG = "UIMessageDelegate"
    }

    var vin = ""
    var mFunId = 0

    override fun Init() {
    }

    override fun Show(): Long {
        return OriginShow(true)
    }

    override fun destructor() {
        super.destructor()
    }

    fun Show(isNative: Boolean): Long {
        return OriginShow(isNative)
    }
}
