/*
 * Feature-detail delegate whose Show calls the inherited OriginShow with true by default, while
 * the overload lets callers pass the native flag.
 */
package cn.selranix.youshengpad2.ui.featurepage

import cn.selranix.ysandroidsdk.ysui.UIFuncDetailInterface

class UIOBDockerRecordActivationDelegate : UIFuncDetailInterface() {

    companion object {
        private val TAG: String by lazy { UIOBDockerRecordActivationDelegate::class.java.simpleName }
    }

    override fun Init() {
    }

    override fun Show(): Long {
        return OriginShow(true)
    }

    fun Show(isNative: Boolean): Long {
        return OriginShow(isNative)
    }
}
