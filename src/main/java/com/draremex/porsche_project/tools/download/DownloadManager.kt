/*
 * Keeps a registry of download tasks grouped by download type, stored as one JSON string under a
 * single storage key, and publishes a busy lock, a count and a short success pulse through shared
 * flows. The constructor makes sure the key exists, reloads the map from it and writes it back.
 * addTask and finishTask change the map, save it and then recount through reloadDownloadTask.
 * startTask sets the lock, which finishTask or errorTask clears. getNowShowDownloadTask filters
 * the stored tasks down to the current brand's vehicle type and the saved language.
 */
package com.draremex.porsche_project.tools.download

import cn.selranix.logtool.LogTool
import com.draremex.porsche_project.viewmodel.LanguageManager
import com.talmedex.BrandModel
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import com.talmedex.ysstorage.DSUtils
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.MutableSharedFlow

class DownloadManager {
    companion object {
        const val TAG: String = "DownloadManager"
        /**
         * Built when the companion is first used, so that first access runs the init block, which
         * reads and writes DSUtils storage.
         */
        val shared = DownloadManager()
        const val kDownloadTaskListMapKey: String = "kDownloadTaskListMapKey"
    }


    /**
     * Each assignment is emitted through ioEmit, even if the value is unchanged; startTask sets it
     * to true, and finishTask and errorTask set it to false.
     */
    var downloadLocker: Boolean = false
        set(value) {
            field = value
            downloadLockerLiveData.ioEmit(value)
        }


    var needStartDownloadTask: DownloadTaskInterface? = null


    /**
     * Holds the number of download types that have at least one task, not the number of tasks: two
     * MultiLanguage tasks plus one VehicleInfo task give 2.
     */
    var showDownloadSize: Int = 0
        set(value) {
            field = value
            showDownloadSizeLiveData.ioEmit(value)
        }

    var downloadTaskListMap: DownloadTaskListMap = DownloadTaskListMap()

    var downloadLockerLiveData: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()

    var showDownloadSizeLiveData: MutableSharedFlow<Int> = DefaultMutableSharedFlow()

    var downloadSuccessAnimLiveData: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()


    /**
     * On first run an empty map is saved, so the key exists before it is read back.
     */
    init {
        if (!DSUtils.hasKey(kDownloadTaskListMapKey)) {
            if (!saveDownloadTaskListMap()) {
                LogTool.writeError(TAG, "save downloadTaskListMap failed")
            } else {
                LogTool.writeDebug(TAG, "save downloadTaskListMap success")
            }
        }

        val downloadTaskListMapString = DSUtils.getString(kDownloadTaskListMapKey)
        LogTool.writeDebug(TAG, "downloadTaskListMapString: $downloadTaskListMapString")
        // A null read falls back to an empty map; either way the map is saved again, so storage
        // then holds the string re-serialized from what was parsed.
        if (downloadTaskListMapString != null) {
            downloadTaskListMap = DownloadTaskListMap()
            downloadTaskListMap.customFromJsonString(downloadTaskListMapString)
        } else {
            downloadTaskListMap = DownloadTaskListMap()
        }
        if (!saveDownloadTaskListMap()) {
            LogTool.writeError(TAG, "save downloadTaskListMap failed")
        } else {
            LogTool.writeDebug(TAG, "save downloadTaskListMap success")
        }
    }

    /**
     * Callers only log a false result; the map in memory keeps its changes even when the write
     * fails.
     */
    private fun saveDownloadTaskListMap(): Boolean {
        val downloadTaskListMapString = downloadTaskListMap.customToJsonString()
        LogTool.writeDebug(TAG, "save downloadTaskListMapString: $downloadTaskListMapString")
        return DSUtils.putString(kDownloadTaskListMapKey, downloadTaskListMapString)
    }

    /**
     * For MultiLanguage, a stored task with the same language and vehicleType is returned instead,
     * and nothing is saved or recounted; tasks of other types are appended with no duplicate
     * check.
     */
    fun addTask(downloadTask: DownloadTaskInterface): DownloadTaskInterface? {
        val downloadTaskList = downloadTaskListMap.getDownloadTaskList(downloadTask.downloadType)
        when (downloadTask.downloadType) {
            DownloadType.MultiLanguage -> {
                val downloadMultiLanguage = downloadTask as DownloadMultiLanguage
                // 判断是否存在
                for (task in downloadTaskList) {
                    // Every task in the MultiLanguage list is cast to DownloadMultiLanguage; any
                    // other class there throws ClassCastException.
                    val needJudgeTask = task as DownloadMultiLanguage
                    if (needJudgeTask.language == downloadMultiLanguage.language &&
                        needJudgeTask.vehicleType == downloadMultiLanguage.vehicleType
                    ) {
                        return needJudgeTask
                    }
                }
            }

            else -> {

            }
        }
        downloadTaskListMap.addTask(downloadTask)
        if (!saveDownloadTaskListMap()) {
            LogTool.writeError(TAG, "save downloadTaskListMap failed")
        }
        reloadDownloadTask()

        return downloadTask
    }

    /**
     * Only the lock is cleared; the task stays stored and the count does not change.
     */
    fun errorTask(downloadTask: DownloadTaskInterface) {
        downloadLocker = false
    }

    fun finishTask(downloadTask: DownloadTaskInterface) {
        downloadLocker = false

        // True and then, after about 100 ms on a new thread, false are emitted, giving collectors
        // a short pulse.
        downloadSuccessAnimLiveData.ioEmit(true)
        thread {
            Thread.sleep(100)
            downloadSuccessAnimLiveData.ioEmit(false)
        }
        val myMutableListDownloadTask = downloadTaskListMap.getDownloadTaskList(downloadTask.downloadType)

        when (downloadTask.downloadType) {
            // Only MultiLanguage tasks are removed here; finished tasks of other types stay stored
            // and still count in showDownloadSize.
            DownloadType.MultiLanguage -> {
                val downloadMultiLanguage = downloadTask as DownloadMultiLanguage
                downloadTaskListMap.removeTask(downloadMultiLanguage)
            }

            else -> {

            }
        }


        if (!saveDownloadTaskListMap()) {
            LogTool.writeError(TAG, "save downloadTaskListMap failed")
        }
        reloadDownloadTask()

    }

    fun getNowShowDownloadTask(): MutableList<DownloadTaskInterface> {
        val nowShowDownloadTask = mutableListOf<DownloadTaskInterface>()
        val allDownloadType = DownloadType.values()
        for (downloadType in allDownloadType) {
            val downloadTaskList = downloadTaskListMap.getDownloadTaskList(downloadType)
            for (task in downloadTaskList) {
                when (task.downloadType) {
                    DownloadType.MultiLanguage -> {
                        val downloadMultiLanguage = task as DownloadMultiLanguage
                        // With no brandBean the vehicle type compared against is 0; tasks of types
                        // other than these two are never returned.
                        if (downloadMultiLanguage.vehicleType == (BrandModel.brandBean?.vehicleType ?: 0) &&
                            downloadMultiLanguage.language == LanguageManager.currentSaveLanguage().code
                        ) {
                            nowShowDownloadTask.add(downloadMultiLanguage)
                        }
                    }

                    DownloadType.VehicleInfo -> {
                        if (task.vehicleType == (BrandModel.brandBean?.vehicleType ?: 0)) {
                            nowShowDownloadTask.add(task)
                        }
                    }

                    else -> {}
                }
            }
        }
        return nowShowDownloadTask
    }

    fun reloadDownloadTask() {
        var downloadTaskSize = 0
        val allDownloadType = DownloadType.values()
        for (downloadType in allDownloadType) {
            val downloadTaskList = downloadTaskListMap.getDownloadTaskList(downloadType)
            if (downloadTaskList.size != 0) downloadTaskSize++
        }
        showDownloadSize = downloadTaskSize
    }

    /**
     * The lock is set before any lookup, so it stays true until finishTask or errorTask runs.
     */
    fun startTask(downloadTask: DownloadTaskInterface): DownloadTaskInterface? {
        downloadLocker = true
        var needDownloadTask: DownloadTaskInterface = downloadTask
        val downloadTaskList = downloadTaskListMap.getDownloadTaskList(downloadTask.downloadType)
        when (downloadTask.downloadType) {
            DownloadType.MultiLanguage -> {
                val downloadMultiLanguage = downloadTask as DownloadMultiLanguage
                // 判断是否存在
                for (task in downloadTaskList) {
                    val needJudgeTask = task as DownloadMultiLanguage
                    // The match uses language alone and takes the first stored task in list order,
                    // so the start call may go to a stored task instead of the one passed in; that
                    // task is returned.
                    if (needJudgeTask.language == downloadMultiLanguage.language) {
                        needDownloadTask = needJudgeTask
                        break
                    }
                }
            }

            else -> {

            }
        }
        needDownloadTask.start()
        return needDownloadTask
    }


}
