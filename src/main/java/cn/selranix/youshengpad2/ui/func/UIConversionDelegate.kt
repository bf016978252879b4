/*
 * Delegate for the conversion page. Show without an argument runs OriginShow in native mode, while
 * Show(isNative) lets the caller choose the mode; Init does nothing.
 */
package cn.selranix.youshengpad2.ui.func

import cn.selranix.ysandroidsdk.ysui.UIFuncDetailInterface

class UIConversionDelegate : UIFuncDetailInterface() {

    override fun Show(): Long {
        return OriginShow(true)
    }

    fun Show(isNative: Boolean): Long {
        return OriginShow(isNative)
    }

    public override fun Init() {

    }

    public override fun destructor() {
        super.destructor()
    }


    companion object {
        private const val TAG = "UIConversionDelegate"
    }
}
