/*
 * Downloads one language pack across several vehicle types, one after another on a background
 * thread, and reports overall progress and status through optional callbacks. The progress and
 * downloadingType setters call those callbacks on every assignment, so observers are notified from
 * the worker thread during start(). The pack list and language can be saved to JSON and restored,
 * and the restored list is what start() iterates. start() sets the helper's language first, then
 * downloads the packs in list order, and records the language with LanguageManager only after
 * every pack succeeds.
 */
package com.draremex.porsche_project.tools.download

import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.YSSDKAndroidHelper
import com.draremex.porsche_project.viewmodel.LanguageManager
import com.draremex.porsche_project.viewmodel.LanguageManager.Companion.LanguageType
import com.talmedex.Constants.YSVehicleType
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.roundToInt

class DownloadMultiLanguage : DownloadTaskInterface {

    companion object {
        const val TAG = "DownloadMultiLanguage"
    }

    override var downloadSize: Long = 0
    override var progress: Int = 0 // 进度百分比
        set(value) {
            field = value
            progressBlock?.invoke(this, value)
        }
    override var progressBlock: (DownloadTaskInterface.(progress: Int) -> Unit)? = null
    override var downloadType: DownloadType = DownloadType.MultiLanguage
    override var downloadingType: DownloadingType = DownloadingType.WaitingDownload
        set(value) {
            field = value
            downloadingStatusBlock?.invoke(this, value)
        }
    override var downloadingStatusBlock: (DownloadTaskInterface.(downloadingType: DownloadingType) -> Unit)? = null
    override var vehicleType: YSVehicleType = YSVehicleType.T_NONE
    /**
     * Built from the display strings name and size, so two tasks with the same language name and
     * the same formatted size count as the same task in DownloadTaskListMap.removeTask;
     * assignments have no effect.
     */
    override var customHashCode: String
        get() {
            return "$name=====$size"
        }
        set(value) {

        }

    @Throws(JSONException::class)
    override fun customToJsonString(): String {
        val jsonObject = JSONObject()
        jsonObject.put("downloadType", downloadType.ordinal)
        jsonObject.put("language", language.name)
        jsonObject.put("downloadSize", downloadSize)
        jsonObject.put("vehicleType", vehicleType.ordinal)
        val jsonArray = JSONArray()
        downloadMultiLanguagePackList.forEach {
            val jsonObject1 = JSONObject()
            jsonObject1.put("vehicleType", it.vehicleType.ordinal)
            jsonObject1.put("downloadSize", it.downloadSize)
            jsonArray.put(jsonObject1)
        }
        jsonObject.put("downloadMultiLanguagePackList", jsonArray)

        return jsonObject.toString()
    }

    @Throws(JSONException::class)
    override fun customFromJsonString(jsonString: String) {
        val jsonObject = JSONObject(jsonString)
        // Enums are saved by ordinal, so reordering DownloadType or YSVehicleType changes how
        // saved data is read, and an index out of range throws; language is saved by name, and an
        // unknown name makes valueOf throw.
        downloadType = DownloadType.values()[jsonObject.getInt("downloadType")]
        language = LanguageType.valueOf(jsonObject.getString("language"))
        downloadSize = jsonObject.getLong("downloadSize")
        vehicleType = YSVehicleType.values()[jsonObject.getInt("vehicleType")]
        val downloadMultiLanguagePackList = mutableListOf<DownloadMultiLanguagePack>()
        jsonObject.getJSONArray("downloadMultiLanguagePackList").let { jsonArray ->
            for (i in 0 until jsonArray.length()) {
                jsonArray.getJSONObject(i).let { jsonObject1 ->
                    val downloadMultiLanguagePack = DownloadMultiLanguagePack(
                        vehicleType = YSVehicleType.values()[jsonObject1.getInt("vehicleType")],
                        downloadSize = jsonObject1.getLong("downloadSize")
                    )
                    downloadMultiLanguagePackList.add(downloadMultiLanguagePack)
                }
            }
        }
        this.downloadMultiLanguagePackList = downloadMultiLanguagePackList
    }

    override fun cancel() {
    }

    override fun start() {
        // A second call while a download is running returns without starting another thread.
        if (downloadingType == DownloadingType.Downloading) {
            return
        }
        downloadingType = DownloadingType.Downloading
        LanguageManager.setAndroidHelperLanguage(language)
        Thread {
            kotlin.run {
                // The total of all pack sizes is the weight base, so a large pack moves overall
                // progress more than a small one.
                var maxSize = 0L
                downloadMultiLanguagePackList.forEach {
                    maxSize += it.downloadSize
                }
                var nowPercent = 0
                var alreadyDownloadSize = 0L
                downloadMultiLanguagePackList.forEach {
                    val result = YSSDKAndroidHelper.getInstance().startDownload2(it.vehicleType.ordinal,
                        { packProgress ->
                            LogTool.writeDebug(TAG, "Progress : " + packProgress)
                            // For example, with packs of 30 and 70 bytes, maxSize is 100; if
                            // packProgress runs from 0 to 100, a value of 50 during the second
                            // pack gives 30 + 50 * 0.7 = 65. If every size is zero, the division
                            // gives NaN and roundToInt throws.
                            val newPercent = 1.0 * packProgress * (it.downloadSize.toDouble() / maxSize)
                            LogTool.writeDebug(TAG, "Percent : " + (nowPercent + newPercent))
                            progress = (nowPercent + newPercent).roundToInt()
                        }
                    )
                    // A result of -1 marks the task failed and skips the remaining packs and the
                    // saveDownloadLanguage call.
                    if (result == -1) {
                        downloadingType = DownloadingType.DownloadingFailed
                        return@Thread
                    }
                    alreadyDownloadSize += it.downloadSize
                    // The base for the next pack is recomputed from cumulative bytes and
                    // truncated, e.g. 30 / 100 * 100 = 30 after the first pack above.
                    nowPercent = ((alreadyDownloadSize).toDouble() / maxSize * 100).toInt()
                }
                downloadingType = DownloadingType.DownloadSuccess
                LanguageManager.saveDownloadLanguage(language, vehicleType)
            }
        }.start()
    }

    var downloadMultiLanguagePackList: MutableList<DownloadMultiLanguagePack> = mutableListOf()
    var language = LanguageType.ENGLISH

    /**
     * Anything under 100 KiB shows as "0.1MB"; otherwise bytes / 1024 / 1024 with one decimal,
     * e.g. 5,242,880 bytes gives "5.0MB". String.format uses the default locale, so the decimal
     * separator can vary.
     */
    private fun calculatorSize(size: Long): String {
        val string: String = if (size < 100 * 1024) {
            "0.1MB"
        } else {
            // 如果要以MB为单位，
            // 则数值应该为获取到的字节数除以1024再除以1024
            String.format("%.1fMB", size.toDouble() / 1024 / 1024)
        }
        return string
    }

    val name: String
        get() {
            return "${LanguageManager.getLanguageStruct(language).name} Language Pack"
        }

    val size: String
        get() {
            return "Size: ${calculatorSize(downloadSize)}"
        }

}
