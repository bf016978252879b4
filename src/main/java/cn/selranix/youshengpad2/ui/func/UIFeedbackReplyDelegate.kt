/*
 * Delegate holding keyEventId and keyId, both 0 unless preset by the caller. Show() calls
 * OriginShow(true), and Show(isNative) forwards the flag to OriginShow.
 */
package cn.selranix.youshengpad2.ui.func

import cn.selranix.ysandroidsdk.ysui.UIFuncDetailInterface

class UIFeedbackReplyDelegate : UIFuncDetailInterface() {
    companion object {
        private const val TAG = "UIFeedbackReplyDelegate"
    }

    // 对外可以预设的值
    var keyEventId: Int = 0
    var keyId: Int = 0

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
