/*
 * Connects the road-trip screen to the native UI layer. registerJNI hands this class's fully
 * qualified name to the UIManagerAndroid singleton. The overrides do no setup, report an empty PID
 * list and return whatever OriginShow(true) yields.
 */
package cn.selranix.youshengpad2.ui.roadtrip

import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import cn.selranix.ysandroidsdk.ysui.UIOBDockerRoadTripInterface

class UIOBDockerRoadTripDelegate : UIOBDockerRoadTripInterface() {
    companion object {
        private const val TAG: String = "UIMenuListDelegate"

        @JvmStatic
        fun registerJNI() {
            val className: String = UIOBDockerRoadTripDelegate::class.java.name
            LogTool.writeLuaFuncEngine(TAG, "registerUIMenuList: $className")
            UIManagerAndroid.getInstance().registerUIOBDockerRoadTrip(className)
        }
    }

    override fun Init() {
    }

    override fun GetPidList(): String {
        return ""
    }

    override fun Show(): Long {
        return OriginShow(true)
    }
}
