/*
 * Wraps UIFuncDetailInterface so that the plain Show forwards to OriginShow with true, while Init
 * and destructor add nothing.
 */
package cn.selranix.youshengpad2.ui.func

import cn.selranix.ysandroidsdk.ysui.UIFuncDetailInterface

class UICoinsDetailDelegate : UIFuncDetailInterface() {

    companion object{
        private const val TAG = "UICoinsDetailDelegate"
    }

    override fun Init() {
    }

    override fun Show(): Long {
        return OriginShow(true)
    }

    override fun destructor() {
        super.destructor()
    }

    /**
     * This overload lets the caller choose the flag passed to OriginShow instead of the default
     * true.
     */
    fun Show(isNative :Boolean):Long{
        return OriginShow(isNative)
    }
}
