/*
 * Opens a function detail page: Show() always passes true to OriginShow, while Show(isNative) lets
 * callers choose, as UIMessageFragment does with false.
 */
package cn.selranix.youshengpad2.ui.func

import cn.selranix.ysandroidsdk.ysui.UIFuncDetailInterface

class UIModifyEmail1Delegate : UIFuncDetailInterface() {


    companion object {
        private const val TAG = "UIModifyEmail1Delegate"
    }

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
