/*
 * Keeps OBD2 auto-scan reports in DSUtils storage, each bean under its own key, plus three
 * persisted key collections: every report key, keys waiting for upload, and keys queued for
 * upload. addReport stores a bean and, when needUpload is true, puts its key in the waiting set;
 * uploadAll and reloadWithUID move waiting keys into the queue. A background thread started in
 * init takes one queued key at a time and posts the report, dropping the key on success or putting
 * it back in the waiting set otherwise. The shared collections are guarded by this instance's
 * monitor, and save rewrites all three after each change.
 */
package cn.selranix.youshengpad2.scanreport

import cn.selranix.logtool.LogTool
import com.base.jetpackmvvm.ext.network.launchFlow
import com.base.jetpackmvvm.ext.util.toJson
import com.blankj.utilcode.util.GsonUtils
import com.talmedex.network.RequestUtil
import com.talmedex.ysstorage.DSUtils
import java.util.Date
import java.util.concurrent.Semaphore
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONObject

class OBD2AutoScanReportManager {
    /**
     * Keys of all stored reports in insertion order; addReportKey skips a key that is already
     * present.
     */
    private val obd2ReportKeyList = ArrayList<String>()
    /**
     * Keys waiting for upload; addReport and failed uploads fill it, and uploadAll and
     * reloadWithUID empty it into uploadingList.
     */
    private val noUploadList = mutableSetOf<String>()
    /**
     * Queue read by the uploader thread; a key leaves it after each attempt, whatever the outcome.
     */
    private val uploadingList = mutableSetOf<String>()

    companion object {
        val shared: OBD2AutoScanReportManager by lazy {
            OBD2AutoScanReportManager()
        }
        private val TAG by lazy {
            OBD2AutoScanReportManager::class.java.simpleName
        }
        private val dispatcher = Dispatchers.Default + CoroutineName("OBD2AutoScanReportManager")

        private const val OBD2ReportSuffixKey = "OBD2ReportSuffix"
        // These are getters that read ReportManager.uid on each access, so each uid has its own
        // lists, and a uid change takes effect on the next read or save.
        val OBD2ReportBeanSuffix: String
            get() = OBD2ReportSuffixKey + "_" + ReportManager.uid + "_report_"

        val OBD2ReportListKey: String
            get() = OBD2ReportSuffixKey + "_" + ReportManager.uid

        val OBD2ReportNoUploadingListKey: String
            get() = OBD2ReportSuffixKey + "_" + ReportManager.uid + "_no_uploading"

        val OBD2ReportUploadingListKey: String
            get() = OBD2ReportSuffixKey + "_" + ReportManager.uid + "_uploading"

        const val THIS_MONTH_key = "THIS_MONTH"
        const val LAST_MONTH_key = "LAST_MONTH"
        const val ALL_TIME_key = "ALL_TIME"

        const val OBD2DiagnosticsKey = "OBD2 Diagnostics"
    }

    init {
        // uploader
        thread {
            // Starts with zero permits, so acquire blocks until the flow's catch or collect
            // releases one; this turns the async request into a blocking wait on this thread.
            val semaphore = Semaphore(0)
            while (true) {
                var reportKey = ""
                synchronized(this) {
                    if (uploadingList.isNotEmpty()) {
                        reportKey = uploadingList.first()
                    }
                }
                // The sleep also runs when a key was found, so at most one upload starts per
                // second; the lock is not held while sleeping.
                Thread.sleep(1000)//延迟1s

                if (reportKey == "") {
                    continue
                }
                LogTool.writeDebug(TAG, "uploading: $reportKey")
                // A key whose bean is missing or fails getReport's checks goes back to
                // noUploadList and is not retried by this loop.
                val reportBean = getReport(reportKey)
                if (reportBean == null) {
                    synchronized(this) {
                        uploadingList.remove(reportKey)
                        noUploadList.add(reportKey)
                        save()
                    }
                    continue
                }
                val upload = JSONObject()
                upload.put("backupTime", reportBean.timestamp)
                upload.put("data", reportBean.toJson())
                upload.put("vin", reportBean.carInfo.m_strVin)
                upload.put("name", OBD2DiagnosticsKey)

                val requestBase64String: String = RequestUtil.getRequestString(upload)
                var uploadSuccess = false
                // uploadSuccess is written inside the coroutine and read after acquire; the
                // semaphore release and acquire order those two accesses.
                GlobalScope.launch(dispatcher) {
                    launchFlow(isToastError = false) {
                        it.diagnosticsLogUpload(requestBase64String)
                    }.catch { thr ->
                        uploadSuccess = false
                        semaphore.release()
                    }.collect { resp ->
                        if (resp.isSuccess) {
                            uploadSuccess = true
                        }
                        semaphore.release()
                    }
                }
                semaphore.acquire()
                // Either way the key leaves uploadingList; on failure it waits in noUploadList
                // until uploadAll or reloadWithUID queues it again.
                if (uploadSuccess) {
                    synchronized(this) {
                        uploadingList.remove(reportKey)
                        save()
                    }
                } else {
                    synchronized(this) {
                        uploadingList.remove(reportKey)
                        noUploadList.add(reportKey)
                        save()
                    }
                }
            }
        }
    }

    /**
     * If the key is already queued, it is moved back to noUploadList, so a re-added report needs
     * uploadAll before the uploader picks it again.
     */
    @Synchronized
    private fun addReportKey(key: String, needUpload: Boolean) {
        if (!obd2ReportKeyList.contains(key)) {
            obd2ReportKeyList.add(key)
            // 标记有新的报告
            DSUtils.putBoolean("hasNewReportItem", true)
        }
        if (needUpload) {
            noUploadList.add(key)
            if (uploadingList.contains(key)) {
                uploadingList.remove(key)
            }
        }
        save()
    }

    private fun save() {
        DSUtils.putString(OBD2ReportListKey, GsonUtils.toJson(obd2ReportKeyList))
        DSUtils.putString(OBD2ReportNoUploadingListKey, GsonUtils.toJson(noUploadList))
        DSUtils.putString(OBD2ReportUploadingListKey, GsonUtils.toJson(uploadingList))
    }


    fun addReport(reportBean: OBD2AutoScanReportBean, needUpload: Boolean = true) {
        // The key is built from the timestamp, so zero is rejected, and two reports with the same
        // timestamp share a key, with the later bean overwriting the earlier. For timestamp 12345
        // the key is the bean suffix, then "_", then "12345", which gives a double underscore
        // because the suffix already ends in "_".
        if (reportBean.timestamp == 0L) {
            return
        }
        // 设置唯一的key
        reportBean.key = OBD2ReportBeanSuffix + "_" + reportBean.timestamp.toString()
        // 设置列表key
        addReportKey(reportBean.key, needUpload)
        // The key is listed before the bean is written, so for a short time getReport returns null
        // for a listed key.
        synchronized(this) {
            val v = GsonUtils.toJson(reportBean)
            if (needUpload) {
                LogTool.writeDebug(TAG, "addReport: $v")
            }
            DSUtils.putString(reportBean.key, v)
        }
    }

    /**
     * Returns null for an absent or empty entry and for a bean with no key, carInfo or
     * adapterInfo; getReportList skips such keys, and the uploader treats them as not uploaded.
     */
    fun getReport(key: String): OBD2AutoScanReportBean? {
        val decryptJson = DSUtils.getString(key, "")
        if (decryptJson.isNotEmpty()) {
            val v = GsonUtils.fromJson(decryptJson, OBD2AutoScanReportBean::class.java)
            if (v.key == null) {
                return null
            }
            if (v.carInfo == null) {
                return null
            }
            if (v.adapterInfo == null) {
                return null
            }
            return v
        }
        return null
    }

    // 读取所有报告并按月份分组
    fun getReportList(): Map<String, List<OBD2AutoScanReportBean>> {
        val result = ArrayList<OBD2AutoScanReportBean>()
        // The keys are copied under the lock, then the reports are read without it, so storage
        // reads don't block the uploader or addReport.
        val localKeyList = mutableListOf<String>()
        synchronized(this) {
            localKeyList.addAll(obd2ReportKeyList)
        }
        for (key in localKeyList) {
            val v = getReport(key) ?: continue
            result.add(v)
        }
        // Sorting ascending and then reversing leaves the newest report first in every group.
        if (result.size > 1) {
            result.sortBy { it.timestamp }
        }
        // 设置为降序
        result.reverse()
        // 设置月份列表
        val now = Date()
        val thisMonth = mutableListOf<OBD2AutoScanReportBean>()
        val lastMonth = mutableListOf<OBD2AutoScanReportBean>()
        val allTime = mutableListOf<OBD2AutoScanReportBean>()
        for (obd2Report in result) {
            // timestamp is in seconds, so it is multiplied by 1000 to get the milliseconds that
            // Date expects.
            val reportTime = Date(obd2Report.timestamp * 1000)
            // 本月
            if (reportTime.month == now.month && reportTime.year == now.year) {
                thisMonth.add(obd2Report)
                continue
            }

            // Months are compared as year*12+month. If now is January of year y, the index is 12y,
            // and a report from December of y-1 gives 12(y-1)+11+1 = 12y, so it counts as last
            // month.
            if (reportTime.year * 12 + reportTime.month + 1 == now.year * 12 + now.month) {
                lastMonth.add(obd2Report)
                continue
            }

            // Everything else, including reports dated in later months, goes to allTime.
            allTime.add(obd2Report)
        }

        return mapOf(THIS_MONTH_key to thisMonth, LAST_MONTH_key to lastMonth, ALL_TIME_key to allTime)
    }


    /**
     * 重新加载所有报告
     */
    fun reloadWithUID() {
        // Rebuilds all three collections from the storage keys of the current uid; missing entries
        // leave a collection empty.
        synchronized(this) {
            obd2ReportKeyList.clear()
            noUploadList.clear()
            uploadingList.clear()

            val localListStr = DSUtils.getString(OBD2ReportListKey, "")
            if (localListStr.isNotEmpty()) {
                val localList = GsonUtils.fromJson(localListStr, GsonUtils.getListType(String::class.java)) as List<String>
                obd2ReportKeyList.addAll(localList)
            } else {
                obd2ReportKeyList.clear()
            }


            val noUploadingList = DSUtils.getString(OBD2ReportNoUploadingListKey, "")
            if (noUploadingList.isNotEmpty()) {
                val localList = GsonUtils.fromJson(noUploadingList, GsonUtils.getListType(String::class.java)) as List<String>
                noUploadList.addAll(localList)
            } else {
                noUploadList.clear()
            }

            val uploadingListStr = DSUtils.getString(OBD2ReportUploadingListKey, "")
            if (uploadingListStr.isNotEmpty()) {
                val localList = GsonUtils.fromJson(uploadingListStr, GsonUtils.getListType(String::class.java)) as List<String>
                uploadingList.addAll(localList)
            } else {
                uploadingList.clear()
            }
            // 将停摆的添加到正在上传
            uploadingList.addAll(noUploadList)
            noUploadList.clear()
        }
    }

    // 上传所有报告
    fun uploadAll() {
        // Queues every waiting key for the uploader thread and persists the change at once.
        synchronized(this) {
            uploadingList.addAll(noUploadList)
            noUploadList.clear()
            save()
        }
    }
}
