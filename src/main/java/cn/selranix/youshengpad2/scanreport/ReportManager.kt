/*
 * Keeps the user's diagnostic reports in step with the server: when a user id arrives, through the
 * refresh event or a direct call, it reloads the per-type report managers and downloads the
 * server's diagnostics list at most once per stored sync marker. The shared instance registers
 * with EventBus when it is built, so the event drives reloadWithUID, which then calls
 * getReportListFromNet. Whether to download depends on two persisted marker strings and one
 * in-memory copy. Downloaded records are sorted by name into Enhanced or OBD2 beans, given
 * defaults for missing fields and passed to their managers.
 */
package cn.selranix.youshengpad2.scanreport

import android.util.Log
import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.interfaces.YSAdapterInfo
import cn.selranix.ysandroidsdk.interfaces.YSCarInfoStruct
import com.base.jetpackmvvm.ext.network.launchFlow
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.talmedex.LoginModel
import com.talmedex.eventBus.EventbusRefreshUserInfo
import com.talmedex.network.RequestUtil
import com.talmedex.ysnetwork.entity.func.record.DiagnosticsBean
import com.talmedex.ysstorage.DSUtils
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class ReportManager {

    companion object {
        private val dispatcher = Dispatchers.Default + CoroutineName("ReportManager")
        /**
         * The single instance; building it registers with EventBus, so only this one should exist.
         */
        val shared = ReportManager()
        /**
         * DSUtils key for the pending sync marker, written as "<uid>_<millis>".
         */
        const val NOW_UPDATE_REPORT_KEY = "NOW_UPDATE_REPORT_KEY"
        /**
         * DSUtils key for the marker whose download last finished with a successful response.
         */
        const val LAST_UPDATE_REPORT_KEY = "LAST_UPDATE_REPORT_KEY"
        private val TAG = ReportManager::class.java.simpleName
        /** 关闭 HTML 转义的 Gson，同时设为 GsonUtils 的默认实例 */
        var gson: Gson =
            GsonBuilder()
                .disableHtmlEscaping()
                .create()
                .also { GsonUtils.setGsonDelegate(it) }
        /**
         * Id whose reports are loaded; -1 means none yet. The download filter compares each
         * record's userId against it.
         */
        var uid : Int = -1
    }

    /**
     * Marker already fetched in this process, so a second call does not start a duplicate request
     * before LAST is written.
     */
    private var nowReportManager: String = ""

    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Example: with both keys empty and uid 7 at 1000 ms, NOW becomes "7_1000" and a fetch starts.
     * After a successful response LAST equals "7_1000", so later calls return at the equality
     * check.
     */
    private fun getReportListFromNet() {
        var nowReport = DSUtils.getString(NOW_UPDATE_REPORT_KEY, "")
        val lastReport = DSUtils.getString(LAST_UPDATE_REPORT_KEY, "")
        // new report，以前没有更新记录，使用时间戳作为更新标志
        if (nowReport == "") {
            // No pending marker but a finished one exists, so there is nothing new to fetch.
            if (lastReport != "") {
                return
            }
            // A null login uid is interpolated as the text "null".
            val uid = LoginModel.loginBean?.uid
            val time = System.currentTimeMillis()
            DSUtils.putString(NOW_UPDATE_REPORT_KEY, "${uid}_$time")
            nowReport = DSUtils.getString(NOW_UPDATE_REPORT_KEY, "")
        }
        if (nowReport == lastReport) {
            return
        }
        if (nowReportManager == nowReport) {
            return
        }
        nowReportManager = nowReport
        // The request runs on a new thread and then an IO coroutine, so the caller returns before
        // any data arrives.
        thread {
            val jsonObject = JSONObject()
            val requestBody = RequestUtil.getRequestString(jsonObject)
            GlobalScope.launch( Dispatchers.IO ) {

                launchFlow<MutableList<DiagnosticsBean>>(false) {
                    it.diagnosticsList(requestBody)
                }
                    .catch {
                        // Failures are only logged and LAST is not written. nowReportManager is
                        // already set, so this marker is not fetched again in this process.
                        Log.e(TAG,"捕获异常 : ${it.message}")
                    }.collect {
                        if (it.isSuccess) {
                            it.result?.let { result ->
                                for(b in result){
                                    // Here uid is the companion field, because the local value
                                    // above is out of scope. Records with userId 0 or another
                                    // user's id are skipped.
                                    if (b.userId != 0 && b.userId == uid) {
                                        val _name = b.name
                                        if (_name == "Enhanced Diagnostics") {
                                            val bean = GsonUtils.fromJson(b.data, EnhancedAutoScanReportBean::class.java)
                                            // Gson can leave fields that are absent in the JSON as
                                            // null, so defaults are filled in before the bean is
                                            // handed to its manager.
                                            if (bean.ecuList == null) {
                                                bean.ecuList = ArrayList()
                                            }
                                            if (bean.adapterInfo == null) {
                                                bean.adapterInfo = YSAdapterInfo()
                                            }
                                            if (bean.carInfo == null) {
                                                bean.carInfo = YSCarInfoStruct()
                                            }
                                            if (bean.key == null) {
                                                bean.key = "${EnhancedAutoScanReportManager.enhancedReportBeanSuffix}_${bean.timestamp}"
                                            }
                                            EnhancedAutoScanReportManager.shared.addReport(bean, false)
                                        } else if (_name == "OBD2 Diagnostics") {
                                            val bean1 = GsonUtils.fromJson(b.data, OBD2AutoScanReportBean::class.java)
                                            if (bean1.dtcList == null) {
                                                bean1.dtcList = ArrayList()
                                            }
                                            if (bean1.adapterInfo == null) {
                                                bean1.adapterInfo = YSAdapterInfo()
                                            }
                                            if (bean1.carInfo == null) {
                                                bean1.carInfo = YSCarInfoStruct()
                                            }
                                            if (bean1.key == null) {
                                                bean1.key = "OBD2 Diagnostics_${bean1.timestamp}"
                                            }
                                            OBD2AutoScanReportManager.shared.addReport(bean1, false)
                                        }
                                    }
                                }
                            }
                            // Runs on any successful response, even when no record matched, which
                            // marks this marker as done.
                            DSUtils.putString(LAST_UPDATE_REPORT_KEY, nowReport)
                        }
                    }
            }
        }
    }

    /**
     * Runs on the main thread; if there is no user info id, nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusRefreshUserInfo) {
        val _uid = LoginModel.userInfo?.id
        if (_uid != null) {
            reloadWithUID(_uid)
        }
    }

    /**
     * Stores the new id before the managers reload and before the fetch, because the fetch filters
     * records by it.
     */
    fun reloadWithUID (tempUID: Int) {
        if (tempUID == -1) {
            return
        }
        LogTool.writeDebug(TAG,"reloadWithUID: $tempUID")
        // Same user: the managers are not reloaded and only the marker-gated fetch is retried.
        if (uid == tempUID) {
            getReportListFromNet()
            return
        }
        uid = tempUID
        EnhancedAutoScanReportManager.shared.reloadWithUID()
        OBD2AutoScanReportManager.shared.reloadWithUID()
        OBD2ProScanReportManager.shared.reloadWithUID()
        getReportListFromNet()
    }

    /**
     * Forwards to the OBD2 auto-scan and Enhanced managers only.
     */
    fun uploadAll () {
        OBD2AutoScanReportManager.shared.uploadAll()
        EnhancedAutoScanReportManager.shared.uploadAll()
    }

}
