/*
 * Keeps a per-user index of OBD2 scan reports stored as JSON through DSUtils, and uploads queued
 * reports one at a time on a background thread. addReport writes a report body under its own key
 * and records that key in the full key list and in the not-uploaded set. uploadAll or
 * reloadWithUID move those keys into the uploading set, which the worker thread polls about once a
 * second. The worker posts the report through a coroutine flow and blocks on a semaphore until the
 * flow reports back. It then drops the key from the uploading set on success, or returns it to the
 * not-uploaded set.
 */
package cn.selranix.youshengpad2.scanreport

import cn.selranix.logtool.LogTool
import com.base.jetpackmvvm.ext.network.launchFlow
import com.base.jetpackmvvm.ext.util.toJson
import com.blankj.utilcode.util.GsonUtils
import com.talmedex.network.RequestUtil
import com.talmedex.ysstorage.DSUtils
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Date
import java.util.concurrent.Semaphore
import kotlin.concurrent.thread
import kotlin.coroutines.CoroutineContext

/**
 * The three key collections are only read or changed inside synchronized(this), which is shared by
 * the worker thread and every public method. The key list holds every stored report key with no
 * duplicates.
 */
class OBD2ProScanReportManager {

    /**
     * 所有诊断报告的key列表
     */
    private val obd2ReportKeyList: MutableList<String> = ArrayList()

    /**
     * 没有上传的List
     */
    private val noUploadList: MutableSet<String> = LinkedHashSet()

    /**
     * 上传中List
     */
    private val uploadingList: MutableSet<String> = LinkedHashSet()

    init {
        // One worker thread is started per instance and loops forever. The app reaches it through
        // the lazily created shared instance.
        thread {
            // 创建一个Semaphore对象
            val semaphore = Semaphore(0)
            while (true) {
                var uploadingKey = ""

                synchronized(this) {
                    if (uploadingList.isNotEmpty()) {
                        // The key is only peeked, not removed, so it stays in the persisted
                        // uploading set while its request runs.
                        uploadingKey = uploadingList.first()
                    }
                }

                // The sleep runs on every pass, so even with a long queue at most about one upload
                // starts per second.
                Thread.sleep(1000L)

                if (uploadingKey.isEmpty()) {
                    continue
                }

                LogTool.writeDebug(TAG, "uploading: $uploadingKey")
                val reportBean = getReport(uploadingKey)
                // A report that is missing, or lacks key, carInfo or adapterInfo, goes back to
                // noUploadList and is retried only after uploadAll or reloadWithUID.
                if (reportBean == null) {
                    synchronized(this) {
                        uploadingList.remove(uploadingKey)
                        noUploadList.add(uploadingKey)
                        save()
                    }

                    continue
                }

                // The whole report is sent as JSON in "data", with its timestamp as backupTime and
                // its VIN alongside.
                val params = JSONObject().apply {
                    put("backupTime", reportBean.timestamp)
                    put("data", reportBean.toJson())
                    put("vin", reportBean.carInfo.m_strVin)
                    put("name", OBD2DiagnosticsKey)
                }
                val requestRaw: String = RequestUtil.getRequestString(params)
                // 创建一个布尔变量来跟踪是否上传成功
                var isUploadSuccess = false
                // 使用协程作用域在后台线程执行异步操作
                GlobalScope.launch(dispatcher) {
                    launchFlow(false) {
                        it.diagnosticsLogUpload(requestRaw)
                    }.catch {
                        // 捕获异常
                        isUploadSuccess = false
                        semaphore.release() // 释放一个许可
                    }.collect {
                        // A response that arrives with isSuccess false leaves the flag false, so
                        // the key is treated like a thrown error.
                        if (it.isSuccess) {
                            // 上传成功
                            isUploadSuccess = true
                        }
                        semaphore.release() // 释放一个许可
                    }
                }
                semaphore.acquire() // 尝试获取一个许可，如果没有可用的许可，就阻塞线程

                // On success the key leaves both upload sets but stays in obd2ReportKeyList, so
                // the report is still listed locally.
                if (isUploadSuccess) {
                    synchronized(this) {
                        uploadingList.remove(uploadingKey)
                        save()
                    }
                } else {
                    // 没有上传成功，将其添加到未上传列表中
                    synchronized(this) {
                        uploadingList.remove(uploadingKey)
                        noUploadList.add(uploadingKey)
                        save()
                    }
                }
            }
        }
    }

    /**
     * 添加入数组
     */
    private fun addReportKey(key: String, needUpload: Boolean) {
        // A key already present is not appended again, and only a new key sets hasNewReportItem.
        // With needUpload, a key that was already queued for upload is moved back to noUploadList,
        // so it waits for the next uploadAll.
        synchronized(this) {
            if (!obd2ReportKeyList.contains(key)) {
                obd2ReportKeyList.add(key)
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
     * 保存
     */
    private fun save() {
        // All three collections are written as JSON arrays under keys built from the current uid.
        // The callers hold the lock while this runs.
        val text = GsonUtils.toJson(obd2ReportKeyList)
        DSUtils.putString(OBD2ReportListKey, text)

        // 保存未上传的list
        val noUploadText = GsonUtils.toJson(noUploadList)
        DSUtils.putString(OBD2ReportNoUploadingListKey, noUploadText)
        // 保存正在上传的list
        val uploadingText = GsonUtils.toJson(uploadingList)
        DSUtils.putString(OBD2ReportUploadingListKey, uploadingText)
    }

    /**
     * 添加报告
     */
    fun addReport(reportBean: OBD2ProScanReportBean, needUpload: Boolean = true){
        // Reports with a zero timestamp are dropped. The key is the suffix plus "_" plus the
        // timestamp, e.g. timestamp 42 gives OBD2ProScanReportSuffix_<uid>_report__42, so two
        // reports with equal timestamps share one key and the later body replaces the earlier.
        if(reportBean.timestamp == 0L){
            return
        }
        // 添加key到数组
        reportBean.key = OBD2ReportBeanSuffix + "_" + reportBean.timestamp
        // The key index is updated and saved before the body below is stored.
        addReportKey(reportBean.key, needUpload)
        synchronized(this) {
            val text = GsonUtils.toJson(reportBean)
            if (needUpload) {
                LogTool.writeDebug(
                    TAG, "addReport: $text"
                )
            }
            DSUtils.putString(reportBean.key, text)
        }
    }

    /**
     * get report
     */
    fun getReport(key: String): OBD2ProScanReportBean? {
        // A key with nothing stored reads as the empty default and yields null. A parsed bean also
        // yields null if any of the three checked fields is null.
        val text = DSUtils.getString(key, "")
        if (text.isNotEmpty()) {
            val bean = GsonUtils.fromJson(
                text,
                OBD2ProScanReportBean::class.java
            )
            if (bean.key == null) {
                return null
            }
            if (bean.carInfo == null) {
                return null
            }
            if (bean.adapterInfo == null) {
                return null
            }
            return bean
        }
        return null
    }

    /**
     * 获取所有报告
     */
    fun getReportList(): Map<String, List<OBD2ProScanReportBean>> {
        val reportBeanList = ArrayList<OBD2ProScanReportBean>()
        var list: MutableList<String> = mutableListOf()
        // The keys are copied under the lock so the slower storage reads below run without holding
        // it.
        synchronized(this) {
            list.addAll(this.obd2ReportKeyList)
        }
        list.forEach {
            val bean = getReport(it)
            if (bean != null) {
                reportBeanList.add(bean)
            }
        }
        if (reportBeanList.size > 1) {
            reportBeanList.sortBy {
                return@sortBy it.timestamp
            }
        }
        // The ascending timestamp sort followed by reverse puts the newest report first in every
        // group.
        reportBeanList.reverse()
        // 定义3个时间，这个月、上个月、更多
        // 获取当前日期
        val currentDate = Date()
        // 定义几个空数组
        val thisMonth = mutableListOf<OBD2ProScanReportBean>()
        val lastMonth = mutableListOf<OBD2ProScanReportBean>()
        val allTime = mutableListOf<OBD2ProScanReportBean>()
        reportBeanList.forEach {
            // Timestamps are treated as seconds. Date.month is 0 to 11 and Date.year counts from
            // 1900, both in the local time zone.
            val tmpDate = Date((it.timestamp*1000))
            if(tmpDate.month == currentDate.month && tmpDate.year == currentDate.year){
                thisMonth.add(it)
            } else if(((tmpDate.month+1) % 12) == currentDate.month && tmpDate.year + (tmpDate.month + 1) / 12 == currentDate.year){
                lastMonth.add(it)
            } else {
                allTime.add(it)
            }
        }

        // All three keys are always present, even when their lists are empty.
        return mapOf(THIS_MONTH_key to thisMonth, LAST_MONTH_key to lastMonth, ALL_TIME_key to allTime)
    }

    /**
     * 重新获取
     */
    fun reloadWithUID() {
        // The collections are rebuilt from storage under the keys for whatever uid ReportManager
        // holds now. Nothing is saved here, so the stored sets keep their old split until the next
        // save.
        synchronized(this) {
            this.obd2ReportKeyList.clear()
            this.noUploadList.clear()
            this.uploadingList.clear()

            val text = DSUtils.getString(OBD2ReportListKey, "")
            if (text.isNotEmpty()) {
                val list: List<String> = GsonUtils.fromJson(
                    text, GsonUtils.getListType(
                        String::class.java
                    )
                )
                this.obd2ReportKeyList.addAll(list)
            } else {
                this.obd2ReportKeyList.clear()
            }

            // 未上传的
            val noUploadText = DSUtils.getString(OBD2ReportNoUploadingListKey, "")
            if (noUploadText.isNotEmpty()) {
                val noUploadKeyList: List<String> = GsonUtils.fromJson(
                    noUploadText, GsonUtils.getListType(
                        String::class.java
                    )
                )
                this.noUploadList.addAll(noUploadKeyList)
            } else {
                this.noUploadList.clear()
            }

            // 上传中的
            val uploadingText = DSUtils.getString(OBD2ReportUploadingListKey, "")
            if (uploadingText.isNotEmpty()) {
                val uploadingKeyList: List<String> = GsonUtils.fromJson(
                    uploadingText, GsonUtils.getListType(
                        String::class.java
                    )
                )
                this.uploadingList.addAll(uploadingKeyList)
            } else {
                this.uploadingList.clear()
            }

            // 合并后，重新上传，清空未上传的
            uploadingList.addAll(noUploadList)
            noUploadList.clear()
        }
    }

    /**
     * 上传所有
     */
    fun uploadAll(){
        // Because both sets are LinkedHashSets, keys that were already queued are not duplicated
        // and the queue keeps insertion order.
        synchronized(this){
            uploadingList.addAll(noUploadList)
            noUploadList.clear()
            save()
        }
    }

    companion object {

        /**
         * OBD2上报的key
         */
        const val OBD2DiagnosticsKey: String = "OBD2ProScan"

        /**
         * Creating the shared instance also starts its worker thread.
         */
        val shared: OBD2ProScanReportManager by lazy {
            OBD2ProScanReportManager()
        }
        
        /**
         * tag
         */
        private val TAG: String by lazy {
            OBD2ProScanReportManager::class.java.simpleName
        }

        /**
         * 列表的key后缀
         */
        val OBD2ReportBeanSuffix: String
            get() = "$OBD2ReportSuffixKey" + "_" + ReportManager.uid + "_report_"

        private const val OBD2ReportSuffixKey = "OBD2ProScanReportSuffix"

        /**
         * Like the other key getters, this one is rebuilt from ReportManager.uid on every access,
         * so each user's lists are stored apart.
         */
        val OBD2ReportListKey: String
            get() = OBD2ReportSuffixKey + "_" + ReportManager.uid

        val OBD2ReportNoUploadingListKey: String
            get() = "$OBD2ReportSuffixKey" + "_" + ReportManager.uid + "_no_uploading"

        val OBD2ReportUploadingListKey: String
            get() = "$OBD2ReportSuffixKey" + "_" + ReportManager.uid + "_uploading"

        /**
         * 此月
         */
        const val THIS_MONTH_key = "THIS_MONTH"

        /**
         * 上个月
         */
        const val LAST_MONTH_key = "LAST_MONTH"

        /**
         * 更多时间
         */
        const val ALL_TIME_key = "ALL_TIME"
        
        /**
         * Upload coroutines run on the Default dispatcher under this name. Each one only talks
         * back to the worker thread through the semaphore.
         */
        private val dispatcher: CoroutineContext =
            Dispatchers.Default + CoroutineName("OBD2ProScanReportManager")
    }
}
