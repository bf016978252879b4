/*
 * Registers this delegate with UIManagerAndroid by its class name and supplies the vehicle-detect
 * interface's Init, Show and destructor. Show calls OriginShow(true).
 */
package cn.selranix.youshengpad2.ui.vehicle

import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import cn.selranix.ysandroidsdk.ysui.UIOBDockerVehicleDetectInterface

class UIOBDockerVehicleDetectDelegate : UIOBDockerVehicleDetectInterface() {
    companion object {
        private const val TAG = "UIOBDockerVehicleDetectDelegate"

        @JvmStatic
        fun registerJNI() {
            val name = UIOBDockerVehicleDetectDelegate::class.java.name
            LogTool.writeLuaFuncEngine(TAG, "UIOBDockerVehicleDetectDelegate: $name")
            // The fully qualified class name is registered, so renaming or moving this class
            // changes what is registered.
            UIManagerAndroid.getInstance().registerUIOBDockerVehicleDetectDelegate(name)
        }
    }

    override fun Init() = Unit
    override fun Show(): Long = OriginShow(true)
    override fun destructor() {
        super.destructor()
    }
}
