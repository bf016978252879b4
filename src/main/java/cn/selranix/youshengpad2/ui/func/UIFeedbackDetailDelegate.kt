/*
 * Shows a feedback detail page either natively or not; both Show overloads pass through
 * OriginShow, and the no-argument form always asks for native.
 */
package cn.selranix.youshengpad2.ui.func

import cn.selranix.ysandroidsdk.ysui.UIFuncDetailInterface

class UIFeedbackDetailDelegate : UIFuncDetailInterface() {
    var key_id = 0
    var key_create = false

    companion object {
        private const val TAG = "UIFeedbackDetailDelegate"
    }
    override fun Init() {

    }

    override fun destructor() {
        super.destructor()
    }

    override fun Show(): Long {
        return this.OriginShow(true)
    }

    fun Show(isNative: Boolean): Long {
        return this.OriginShow(isNative)
    }
}
