/*
 * Holds a VIN string and a function id for a profile screen, and opens that screen through
 * OriginShow. Show() passes true, while Show(isNative) passes the caller's flag.
 */
package cn.selranix.youshengpad2.ui.func

import cn.selranix.ysandroidsdk.ysui.UIFuncDetailInterface

class UIProfileDelegate : UIFuncDetailInterface() {

    fun Show(isNative: Boolean): Long {
        return OriginShow(isNative)
    }

    companion object {
        private const val TAG = "UIProfileDelegate"
    }

    var vin: String = ""

    var mFunId: Int = 0;

    override fun Init() {

    }

    override fun Show(): Long {
        return OriginShow(true)
    }

    override fun destructor() {
        super.destructor()
    }
}
