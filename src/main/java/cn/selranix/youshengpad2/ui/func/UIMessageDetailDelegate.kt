/*
 * Carries a vin, an mFunId and an optional MessageBean, which start empty, zero and null and are
 * not read here. Both Show overloads hand off to OriginShow, and the no-argument one passes
 * isNative true.
 */
package cn.selranix.youshengpad2.ui.func

import cn.selranix.ysandroidsdk.ysui.UIFuncDetailInterface
import com.talmedex.ysnetwork.entity.MessageBean

/**
 * 消息详情代理
 *
 */
class UIMessageDetailDelegate : UIFuncDetailInterface() {
    companion object {
        private const val TAG = "UIMessageDetailDelegate"
    }

    var vin = ""
    var mFunId = 0
    var messageBean: MessageBean? = null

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
