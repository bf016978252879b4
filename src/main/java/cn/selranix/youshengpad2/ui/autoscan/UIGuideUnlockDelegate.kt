/*
 * Screen delegate built on the SDK's function-detail base class. Both Show overloads forward to
 * OriginShow, and the no-argument one passes true. Init does nothing, and faultCode stays null
 * until a caller sets it.
 */
package cn.selranix.youshengpad2.ui.autoscan

import cn.selranix.ysandroidsdk.ysui.UIFuncDetailInterface

class UIGuideUnlockDelegate : UIFuncDetailInterface(){
    override fun Init() {
    }

    override fun Show(): Long {
        return OriginShow(true)
    }

    fun Show(isNative: Boolean): Long {
        return OriginShow(isNative)
    }

    var faultCode:String?=null





    companion object {
        private val TAG = "UIGuideUnlockDelegate"
    }
}
