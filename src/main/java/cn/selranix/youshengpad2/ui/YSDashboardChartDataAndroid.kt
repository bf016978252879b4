/*
 * Wraps native dashboard chart storage. The add, clear and get methods pass straight through to
 * external functions. Native code calls AddDashboardNotify and AddDashboardDataNotify to signal
 * that a dashboard's info or data changed. Each signal emits 1 on a per-dashboard
 * MutableSharedFlow that is created on demand. Callers get the same flow through the matching
 * get...LiveData method. JniInit publishes the instance and destructor clears it.
 */
package cn.selranix.youshengpad2.ui

import cn.selranix.ysandroidsdk.interfaces.YSDashboardChartDataAndroidInterface
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import kotlinx.coroutines.flow.MutableSharedFlow

@Suppress("KotlinJniMissingFunction")
class YSDashboardChartDataAndroid : YSDashboardChartDataAndroidInterface() {
    companion object {
        private const val TAG = "YSDashboardChartDataAndroid"

        private external fun JNIInit(classPath: String)

        fun registerJNI() {
            JNIInit(YSDashboardChartDataAndroid::class.java.name)
        }

        /**
         * Only the getter is synchronized; the private setter runs only from JniInit and
         * destructor.
         */
        @get:Synchronized
        var instance: YSDashboardChartDataAndroid? = null
            private set
    }

    /**
     * Both maps are keyed by dashboard id. This one carries info-change signals, and the next one
     * carries data-change signals.
     */
    private val infoLiveDataMap: MutableMap<String, MutableSharedFlow<Int>> = mutableMapOf()
    private val infoDataLiveDataMap: MutableMap<String, MutableSharedFlow<Int>> = mutableMapOf()

    /**
     * The flow is created if absent, so a signal sent before any subscriber goes to the same flow
     * that getDashboardDataLiveData later returns. The value 1 carries no meaning beyond the
     * signal itself.
     */
    override fun AddDashboardDataNotify(dashboardId: String) {
        if (!infoDataLiveDataMap.containsKey(dashboardId)) {
            infoDataLiveDataMap[dashboardId] = DefaultMutableSharedFlow()
        }
        infoDataLiveDataMap[dashboardId]?.ioEmit(1)
    }

    /**
     * Does the same as AddDashboardDataNotify, but for info changes and on the info map.
     */
    override fun AddDashboardNotify(dashboardId: String) {
        if (!infoLiveDataMap.containsKey(dashboardId)) {
            infoLiveDataMap[dashboardId] = DefaultMutableSharedFlow()
        }
        infoLiveDataMap[dashboardId]?.ioEmit(1)
    }

    override fun destructor() {
        instance = null
    }

    override fun JniInit(pointer: Long) {
        super.JniInit(pointer)
        instance = this
    }

    private external fun addDashboardNative(dashboardId: String, name: String, max: Double, min: Double, unit: String)
    fun addDashboard(dashboardId: String, name: String, max: Double, min: Double, unit: String) {
        addDashboardNative(dashboardId, name, max, min, unit)
    }

    private external fun addDashboardDataNative(dashboardId: String, value: Double)
    fun addDashboardData(dashboardId: String, value: Double) {
        addDashboardDataNative(dashboardId, value)
    }

    private external fun clearAllNative()
    fun clearAll() {
        clearAllNative()
    }

    /**
     * Returns the string the native side builds; its format is set there.
     */
    private external fun getDashboardDatasNative(dashboardId: String): String
    fun getDashboardDatas(dashboardId: String): String {
        return getDashboardDatasNative(dashboardId)
    }

    private external fun getDashboardInfoNative(dashboardId: String): String
    fun getDashboardInfo(dashboardId: String): String {
        return getDashboardInfoNative(dashboardId)
    }

    private external fun getDashboardCurrentDataNative(dashboardId: String): Double
    fun getDashboardCurrentData(dashboardId: String):Double {
        return getDashboardCurrentDataNative(dashboardId)
    }

    private external fun isDashboardDataValidNative(dashboardId: String): Boolean
    fun isDashboardDataValid(dashboardId: String): Boolean {
        return isDashboardDataValidNative(dashboardId)
    }

    /**
     * Inserts a flow first, so this never returns null in practice. The nullable type only comes
     * from the map lookup.
     */
    fun getDashboardInfoLiveData(dashboardId: String): MutableSharedFlow<Int>? {
        if (!infoLiveDataMap.containsKey(dashboardId)) {
            infoLiveDataMap[dashboardId] = DefaultMutableSharedFlow()
        }
        return infoLiveDataMap[dashboardId]
    }
    /**
     * Creates the flow on demand like the info getter, so it matches what AddDashboardDataNotify
     * emits on.
     */
    fun getDashboardDataLiveData(dashboardId: String): MutableSharedFlow<Int>? {
        if (!infoDataLiveDataMap.containsKey(dashboardId)) {
            infoDataLiveDataMap[dashboardId] = DefaultMutableSharedFlow()
        }
        return infoDataLiveDataMap[dashboardId]
    }



}
