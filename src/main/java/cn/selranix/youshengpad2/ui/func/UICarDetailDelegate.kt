/*
 * Car-detail delegate that records the key passed to Init in keyID (0 until then) and forwards
 * Show to OriginShow, defaulting to native mode.
 */
package cn.selranix.youshengpad2.ui.func

import cn.selranix.ysandroidsdk.ysui.UICarDetailInterface

class UICarDetailDelegate(): UICarDetailInterface() {

    companion object {
        private const val TAG: String = "UIGarageDelegate"
    }

    var keyID: Long = 0



    override fun Init(tempKeyID:Long) {
        keyID = tempKeyID
    }

    override fun destructor() {
        super.destructor()
    }

    override fun Show(): Long {
        return Show(true)
    }

    fun Show(isNative: Boolean):Long{
        val result = OriginShow(isNative)
        return result
    }
}
