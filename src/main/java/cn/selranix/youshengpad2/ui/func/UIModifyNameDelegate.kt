/*
 * Holds no state of its own: Show() calls OriginShow(true), Show(isNative) passes the caller's
 * choice, and destructor only defers to the base class.
 */
package cn.selranix.youshengpad2.ui.func

import cn.selranix.ysandroidsdk.ysui.UIFuncDetailInterface

class UIModifyNameDelegate : UIFuncDetailInterface(){
    companion object {
        private const val TAG = "UIModifyNameDelegate"
    }

    override fun Init() {

    }

    override fun Show(): Long {
        return OriginShow(true)
    }

    override fun destructor() {
        super.destructor()
    }

    fun Show(isNative:Boolean):Long{
        return OriginShow(isNative)
    }
}
