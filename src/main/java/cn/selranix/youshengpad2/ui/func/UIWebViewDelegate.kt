/*
 * Holds the url for the web view screen; Show() calls OriginShow(true), while Show(isNative)
 * passes the caller's flag through.
 */
package cn.selranix.youshengpad2.ui.func

import cn.selranix.ysandroidsdk.ysui.UIFuncDetailInterface

class UIWebViewDelegate() : UIFuncDetailInterface() {
    companion object {
        private const val TAG = "UIWebViewDelegate"
    }

    var url: String = "'"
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
