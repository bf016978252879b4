/*
 * Carries the key_id of a feedback item, and routes both Show overloads to OriginShow; the
 * no-argument overload passes isNative as true.
 */
package cn.selranix.youshengpad2.ui.func

import cn.selranix.ysandroidsdk.ysui.UIFuncDetailInterface

class UIFeedbackHistoryReplyDelegate : UIFuncDetailInterface(){
    companion object {
        private const val TAG = "UIFeedbackHistoryReplyDelegate"
    }
    var key_id = 0

    override fun Init() {
    }

    override fun Show(): Long {
        return OriginShow(true)
    }

    fun Show(isNative:Boolean): Long {
        return OriginShow(isNative)
    }
    override fun destructor() {
        super.destructor()
    }
}
