/*
 * Keeps each user's enhanced auto-scan reports in DSUtils storage, one JSON entry per report, plus
 * three saved key collections: every report key, keys waiting to be uploaded, and keys queued for
 * upload. addReport merges a new report with any stored report that has the same timestamp,
 * registers its key and writes it. getReportList reads back every listed report and groups them as
 * this month, last month or older. A thread started by the constructor takes queued keys one at a
 * time, posts the report, and moves failed keys back to the waiting set. All three collections are
 * guarded by the instance lock.
 */
package cn.selranix.youshengpad2.scanreport

import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.interfaces.YSAdapterInfo
import cn.selranix.ysandroidsdk.interfaces.YSCarInfoStruct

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
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

import org.json.JSONObject

class EnhancedAutoScanReportManager {

    /**
     * Every report key for the current user in insertion order, with no duplicates; getReportList
     * reads reports through this list.
     */
    private val enhancedReportKeyList: MutableList<String> = mutableListOf()

    /**
     * Keys that were added or failed to upload; they move to uploadingList only in uploadAll or
     * reloadWithUID.
     */
    private val noUploadList: MutableSet<String> = mutableSetOf()

    /**
     * Upload queue; the background thread takes first() on each pass and removes the key when it
     * finishes.
     */
    private val uploadingList: MutableSet<String> = mutableSetOf()



    /**
     * A key that is seen for the first time also sets the "hasNewReportItem" flag. When needUpload
     * is true, the key is removed from the queue so that it sits only in noUploadList.
     */
    private fun addReportKey(key: String, needUpload: Boolean) {
        synchronized(this) {
            if (!enhancedReportKeyList.contains(key)) {
                enhancedReportKeyList.add(key)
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
    }

    /**
     * Storage keys are read from ReportManager.uid at call time, so the lists are written under
     * whichever user is current.
     */
    private fun save() {
        val tempListJson = GsonUtils.toJson(enhancedReportKeyList)

        DSUtils.putString(
            enhancedReportListKey,
            tempListJson
        )

        val noUploadListJson = GsonUtils.toJson(noUploadList)
        DSUtils.putString(
            enhancedReportNoUploadingListKey,
            noUploadListJson
        )

        val uploadListJson = GsonUtils.toJson(uploadingList)
        DSUtils.putString(
            enhancedReportUploadingListKey,
            uploadListJson
        )

    }

    fun addReport(reportBean: EnhancedAutoScanReportBean, needUpload: Boolean = true) {
        // A zero timestamp is treated as no report and is dropped.
        if (reportBean.timestamp == 0L) {
            return;
        }
        // For example, uid "42" and timestamp 1700000000 give
        // "EnhancedReportSuffix_42_report__1700000000", because the suffix already ends in an
        // underscore.
        reportBean.key = "${enhancedReportBeanSuffix}_${reportBean.timestamp}"
        var bean: EnhancedAutoScanReportBean? = null
        val beanJson = DSUtils.getString(reportBean.key, "")
        // A report already stored under this timestamp has its null ecuList, adapterInfo and
        // carInfo replaced with empty values before combine merges it with the new report.
        if (beanJson.isNotEmpty()) {
            val oldReportBean = GsonUtils.fromJson(beanJson, EnhancedAutoScanReportBean::class.java)

            if (oldReportBean.ecuList == null) {
                oldReportBean.ecuList = mutableListOf()
            }
            if (oldReportBean.adapterInfo == null) {
                oldReportBean.adapterInfo = YSAdapterInfo()
            }
            if (oldReportBean.carInfo == null) {
                oldReportBean.carInfo = YSCarInfoStruct()
            }
            bean = EnhancedAutoScanReportBean.combine(oldReportBean, reportBean)
        }

        addReportKey(reportBean.key, needUpload)
        synchronized(this) {
            val reportBeanJson = GsonUtils.toJson(bean ?: reportBean)
            // Only reports going to the upload path are logged; test reports skip both the log and
            // the queue.
            if (needUpload) {
                LogTool.writeDebug(TAG, "addReport: $reportBeanJson")
            }
            DSUtils.putString(reportBean.key, reportBeanJson)
        }
    }

    /**
     * Parses a report from JSON and stores it without marking it for upload.
     */
    fun addTestReport(reportJson: String) {
        val bean = GsonUtils.fromJson(reportJson, EnhancedAutoScanReportBean::class.java)
        addReport(bean, false)
    }

    /**
     * Returns null when nothing is stored or when the key, carInfo or adapterInfo is missing; the
     * upload thread treats null as a failure.
     */
    fun getReport(key: String): EnhancedAutoScanReportBean? {
        val json = DSUtils.getString(key, "")
        if (json.isNotEmpty()) {
            val bean = GsonUtils.fromJson(json, EnhancedAutoScanReportBean::class.java)
            if (bean.key == null) {
                return null;
            } else if (bean.carInfo == null) {
                return null;
            } else if (bean.adapterInfo == null) {
                return null;
            }
            return bean
        }
        return null
    }

    fun getReportList(): Map<String, List<EnhancedAutoScanReportBean>> {
        val list = mutableListOf<EnhancedAutoScanReportBean>()
        val keys = mutableListOf<String>();

        synchronized(this) {
            keys.addAll(enhancedReportKeyList)
        }
        for (key in keys) {
            val it = getReport(key)
            if (it != null) {
                list.add(it)
            }

        }
        // Sorting ascending and then reversing puts the newest report first in every group.
        if (list.size > 1) {
            list.sortBy {
                it.timestamp
            }
        }
        list.reverse()

        val date = Date()
        val thisMonth = mutableListOf<EnhancedAutoScanReportBean>()
        val lastMonth = mutableListOf<EnhancedAutoScanReportBean>()
        val allTime = mutableListOf<EnhancedAutoScanReportBean>()
        for (bean in list) {
            // Timestamps are in seconds, while Date expects milliseconds; Date.month runs 0 to 11
            // and Date.year counts from 1900.
            val date1 = Date(bean.timestamp * 1000L)

            if (date1.month == date.month && date1.year == date.year) {
                thisMonth.add(bean)
            } else if ((date1.month + 1) % 12 == date.month && date1.year + (date1.month + 1) / 12 == date.year) {
                lastMonth.add(bean)
            } else {
                allTime.add(bean)
            }
        }

        val map = mutableMapOf<String, List<EnhancedAutoScanReportBean>>()
        map[THIS_MONTH_key] = thisMonth
        map[LAST_MONTH_key] = lastMonth
        map[ALL_TIME_key] = allTime
        return map
    }

    /**
     * Replaces the in-memory lists with the saved lists of the current uid, then moves every
     * waiting key into the upload queue.
     */
    fun reloadWithUID() {
        synchronized(this) {
            enhancedReportKeyList.clear()
            noUploadList.clear()
            uploadingList.clear()

            val listString = DSUtils.getString(enhancedReportListKey, "")
            if (listString.isNotEmpty()) {
                val temp = GsonUtils.fromJson<List<String>>(listString, GsonUtils.getListType(String::class.java))
                enhancedReportKeyList.addAll(temp)
            } else {
                enhancedReportKeyList.clear()
            }

            val noUploadListString = DSUtils.getString(enhancedReportNoUploadingListKey, "")
            if (noUploadListString.isNotEmpty()) {
                val temp = GsonUtils.fromJson<List<String>>(noUploadListString, GsonUtils.getListType(String::class.java))
                noUploadList.addAll(temp)
            } else {
                noUploadList.clear()
            }

            val uploadListString = DSUtils.getString(enhancedReportUploadingListKey, "")
            if (uploadListString.isNotEmpty()) {
                val temp = GsonUtils.fromJson<List<String>>(uploadListString, GsonUtils.getListType(String::class.java))
                uploadingList.addAll(temp)
            } else {
                uploadingList.clear()
            }

            // 切换用户时，将未上传列表合并到正在上传列表里
            val addTempList = mutableListOf<String>()
            addTempList.addAll(noUploadList)
            uploadingList.addAll(addTempList)
            noUploadList.clear()
        }
    }

    /**
     * Queues every waiting key for upload and saves the lists.
     */
    fun uploadAll() {
        synchronized(this) {
            val nul = mutableListOf<String>()
            nul.addAll(noUploadList)
            uploadingList.addAll(nul)
            noUploadList.clear()

            save()
        }
    }


    init {

        // 后台线程：逐个上传正在上传列表中的报告，失败的放回未上传列表
        thread {
            // The semaphore starts at zero, so acquire below blocks until catch or collect
            // releases it once for this upload.
            val semaphore = Semaphore(0)
            while (true) {
                var key = ""
                synchronized(this) {
                    if (uploadingList.isNotEmpty()) {
                        key = uploadingList.first()
                    }
                }
                // The sleep runs even when a key was found, so at most one upload starts per
                // second.
                Thread.sleep(1000)
                if (key.isEmpty()) {
                    continue
                }
                LogTool.writeDebug(TAG, "uploading: $key")

                val report = getReport(key)
                // A report that cannot be read goes back to the waiting set; it is retried only
                // after uploadAll or reloadWithUID.
                if (report == null ) {
                    synchronized(this) {
                        uploadingList.remove(key)
                        noUploadList.add(key)
                        save()
                    }
                    continue
                }

                // The request carries the report time, the whole report as JSON, the vehicle VIN
                // and the fixed report name.
                val jsonObject = JSONObject()
                jsonObject.put("backupTime", report.timestamp)
                jsonObject.put("data", report.toJson())
                jsonObject.put("vin", report.carInfo.m_strVin)
                jsonObject.put("name", EnhancedDiagnosticsKey)
                val requestString = RequestUtil.getRequestString(jsonObject)
                // 上传
                var uploaded = false
                GlobalScope.launch(dispatcher) {
                    launchFlow(false) { it.diagnosticsLogUpload(requestString) }
                        .catch {
                            uploaded = false
                            semaphore.release()
                        }
                        .collect {
                            if (it.isSuccess) {
                                uploaded = true
                            }
                            semaphore.release()
                        }
                }
                // The thread waits here until the flow ends, so the uploaded flag is set before it
                // is read.
                semaphore.acquire()
                if (uploaded) {
                    synchronized(this) {
                        uploadingList.remove(key)
                        save()
                    }
                } else {
                    synchronized(this) {
                        uploadingList.remove(key)
                        noUploadList.add(key)
                        save()
                    }
                }
            }
        }

    }

    companion object {
        private const val EnhancedReportSuffixKey = "EnhancedReportSuffix"

        /**
         * Context that runs the upload coroutines off the upload thread.
         */
        private val dispatcher =
            Dispatchers.Default + CoroutineName("OBD2AutoScanReportManager")

        private val TAG: String by lazy {
            EnhancedAutoScanReportManager::class.java.simpleName
        }

        const val EnhancedDiagnosticsKey = "Enhanced Diagnostics"
        const val THIS_MONTH_key = "THIS_MONTH"
        const val LAST_MONTH_key = "LAST_MONTH"
        const val ALL_TIME_key = "ALL_TIME"

        /**
         * Each getter reads ReportManager.uid on every access, so the storage keys follow a user
         * switch.
         */
        val enhancedReportBeanSuffix: String
            get() {
                return "$EnhancedReportSuffixKey" + "_" + ReportManager.uid + "_report_"
            }

        val enhancedReportListKey: String
            get() {
                return "$EnhancedReportSuffixKey" + "_" + ReportManager.uid
            }

        val enhancedReportNoUploadingListKey: String
            get() {
                return "$EnhancedReportSuffixKey" + "_" + ReportManager.uid + "_no_uploading"
            }

        val enhancedReportUploadingListKey: String
            get() {
                return "$EnhancedReportSuffixKey" + "_" + ReportManager.uid + "_uploading"
            }

        /**
         * Creating this instance also starts the upload thread.
         */
        val shared: EnhancedAutoScanReportManager by lazy {
            EnhancedAutoScanReportManager()
        }

    }
}
