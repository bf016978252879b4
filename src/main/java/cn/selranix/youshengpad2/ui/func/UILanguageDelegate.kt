/*
 * Has no setup of its own; both Show overloads hand off to OriginShow, and the no-argument one
 * always passes isNative true.
 */
package cn.selranix.youshengpad2.ui.func

import cn.selranix.ysandroidsdk.ysui.UIFuncDetailInterface

/**
 * 语言代理对象
 *
 */
class UILanguageDelegate : UIFuncDetailInterface() {
    companion object {
        private const val TAG = "UILanguageDelegate"
    }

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
