/*
 * Show() forwards to Show(true), which passes the flag straight to OriginShow. Init does nothing,
 * and destructor only calls the parent.
 */
package cn.selranix.youshengpad2.ui.func

import cn.selranix.ysandroidsdk.ysui.UIFuncDetailInterface

class UISendGiftDelegate : UIFuncDetailInterface() {

    fun Show(isNative:Boolean): Long {
        return OriginShow(isNative)
    }
    override fun Show(): Long {
        return Show(true)
    }
    override fun Init() {
    }
    override fun destructor() {
        super.destructor()
    }

    companion object{
        private const val TAG = "UISendGiftDelegate"
    }

}
