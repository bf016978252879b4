/*
 * Minimal delegate for a VIN loading screen: registerJNI logs and registers this class name with
 * UIManagerAndroid, Init does nothing, and Show returns the result of OriginShow(true).
 */
package cn.selranix.youshengpad2.ui.readvin

import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import cn.selranix.ysandroidsdk.ysui.UIOBDockerCarLoadingVinInterface

class UIOBDockerCarLoadingVinDelegate : UIOBDockerCarLoadingVinInterface() {
    companion object {
        private const val TAG = "UIOBDockerCarLoadingVinDelegate"

        @JvmStatic
        fun registerJNI() {
            // The qualified name is registered, so moving or renaming the class changes it.
            val className = UIOBDockerCarLoadingVinDelegate::class.java.name
            LogTool.writeLuaFuncEngine(TAG, "UIOBDockerCarLoadingVinDelegate: $className")
            UIManagerAndroid.getInstance().registerUIOBDockerCarLoadingVinDelegate(className)
        }
    }

    override fun Init() {

    }

    override fun Show(): Long {
        return OriginShow(true)
    }
}
