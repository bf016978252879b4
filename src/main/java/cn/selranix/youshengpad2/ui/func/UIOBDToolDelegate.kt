/*
 * Delegate for the OBD tool screen whose Show calls go to OriginShow. The no-argument form passes
 * true, and the overload forwards the given isNative flag.
 */
package cn.selranix.youshengpad2.ui.func

import cn.selranix.ysandroidsdk.ysui.UIFuncDetailInterface

class UIOBDToolDelegate: UIFuncDetailInterface() {

    companion object {
        private const val TAG = "UIOBDToolDelegate"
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
