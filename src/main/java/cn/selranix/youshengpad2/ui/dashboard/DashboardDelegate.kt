/*
 * registerJNI hands this delegate's class name to UIManagerAndroid. Init keeps the id of the
 * opened dashboard as dashboardId, and Show passes straight to OriginShow(true).
 */
package cn.selranix.youshengpad2.ui.dashboard

import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.ysui.UIDashboardInterface
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid

/**
 * Delegate of the dashboard page (FragmentDashboard). The gauges themselves are fed through
 * YSDashboardChartDataAndroid; Init only names which dashboard the native side opened.
 */
class DashboardDelegate : UIDashboardInterface() {

    companion object {
        private const val TAG = "DashboardDelegate"

        @JvmStatic
        fun registerJNI() {
            val className = DashboardDelegate::class.java.name
            LogTool.writeLuaFuncEngine(TAG, "registerDashboardDelegate: $className")
            UIManagerAndroid.getInstance().registerDashboardDelegate(className)
        }
    }

    var dashboardId: String = ""

    override fun Init(id: String?) {
        LogTool.writeDebug(TAG, "Init: $id")
        // A null id is stored as an empty string, so dashboardId is never null.
        dashboardId = id ?: ""
    }

    override fun Show(): Long {
        return OriginShow(true)
    }
}
