/*
 * Subclass of UIFuncDetailInterface whose Show overloads both call OriginShow, the no-argument one
 * fixing the native flag to true, the other passing the caller's.
 */
package cn.selranix.youshengpad2.ui.func

import cn.selranix.ysandroidsdk.ysui.UIFuncDetailInterface

class UIAppCommentDelegate : UIFuncDetailInterface() {

    companion object {
        private const val TAG = "UIAppCommentDelegate"
    }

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
