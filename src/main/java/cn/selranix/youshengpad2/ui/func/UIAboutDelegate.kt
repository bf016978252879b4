/*
 * Thin subclass of UIFuncDetailInterface with a settable mUrl, whose two Show overloads both call
 * OriginShow; the no-argument one always passes true as the native flag.
 */
package cn.selranix.youshengpad2.ui.func

import cn.selranix.ysandroidsdk.ysui.UIFuncDetailInterface

class UIAboutDelegate : UIFuncDetailInterface() {

    companion object {
        private const val TAG = "UIAboutDelegate"
    }

    var mUrl: String = ""

    override fun Init() {

    }

    override fun Show(): Long {
        return super.OriginShow(true)
    }

    override fun destructor() {
        super.destructor()
    }

    fun Show(isNative: Boolean): Long {
        return OriginShow(isNative)
    }
}
