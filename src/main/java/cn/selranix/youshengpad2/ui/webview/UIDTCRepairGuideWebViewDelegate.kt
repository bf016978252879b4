/*
 * Holds the demo flag, fault code and brand for the repair guide and opens it through OriginShow.
 */
package cn.selranix.youshengpad2.ui.webview

import cn.selranix.ysandroidsdk.ysui.UIFuncDetailInterface

class UIDTCRepairGuideWebViewDelegate : UIFuncDetailInterface() {

    companion object {
        private val TAG by lazy { UIDTCRepairGuideWebViewDelegate::class.java.simpleName }
    }

    var gotoDemo = false
    var dtcCode = ""
    var brandKey = ""

    override fun Init() {

    }


    fun Show(isNative: Boolean): Long { return OriginShow(isNative) }
    /**
     * The no-argument Show always passes true to OriginShow.
     */
    override fun Show(): Long { return OriginShow(true) }

    override fun destructor() { super.destructor() }
}
