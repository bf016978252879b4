/*
 * Opens a promotions screen through OriginShow and carries no data of its own. Show() passes true,
 * and Show(isNative) passes the caller's flag.
 */
package cn.selranix.youshengpad2.ui.func

import cn.selranix.ysandroidsdk.ysui.UIFuncDetailInterface

class UIPromotionsDelegate : UIFuncDetailInterface() {

    companion object {
        private const val TAG = "UIBalanceDelegate"
    }

    fun Show(isNative: Boolean): Long {
        return OriginShow(isNative)
    }

    override fun Init() {

    }

    override fun Show(): Long {
        return OriginShow(true)
    }

    override fun destructor() {
        super.destructor()
    }

}
