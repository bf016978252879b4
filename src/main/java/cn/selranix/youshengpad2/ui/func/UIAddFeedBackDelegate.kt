/*
 * Subclass of UIFuncDetailInterface that only forwards to OriginShow, either with true from the
 * no-argument Show or with the caller's flag.
 */
package cn.selranix.youshengpad2.ui.func

import cn.selranix.ysandroidsdk.ysui.UIFuncDetailInterface

class UIAddFeedBackDelegate : UIFuncDetailInterface() {

    companion object {
        private const val TAG = "UIAddFeedBackDelegate"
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
