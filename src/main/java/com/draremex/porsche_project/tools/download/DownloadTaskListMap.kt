/*
 * Keeps download tasks in two lists split by downloadType, and persists only the multi-language
 * list. Adding and removing route on the task's type. Removal matches customHashCode rather than
 * object identity, so a task restored from JSON can remove an equal copy. Saving writes each
 * task's own JSON as a string element, and loading rebuilds each entry as a DownloadMultiLanguage,
 * leaving the vehicle-info list unchanged.
 */
package com.draremex.porsche_project.tools.download

import org.json.JSONArray
import org.json.JSONObject

class DownloadTaskListMap {
    var downloadMultiLanguageTaskList: MutableList<DownloadTaskInterface> = mutableListOf()
    var downloadVehicleInfoTaskList: MutableList<DownloadTaskInterface> = mutableListOf()

    fun addTask(downloadTask: DownloadTaskInterface) {
        when (downloadTask.downloadType) {
            DownloadType.MultiLanguage -> downloadMultiLanguageTaskList.add(downloadTask)
            DownloadType.VehicleInfo -> downloadVehicleInfoTaskList.add(downloadTask)
            else -> {}
        }
    }

    fun removeTask(downloadTask: DownloadTaskInterface) {
        when (downloadTask.downloadType) {
            DownloadType.MultiLanguage -> {
                // Removes every entry with a matching customHashCode, so duplicates go together.
                downloadMultiLanguageTaskList.removeAll {
                    it.customHashCode == downloadTask.customHashCode
                }
            }
            DownloadType.VehicleInfo -> {
                downloadVehicleInfoTaskList.removeAll {
                    it.customHashCode == downloadTask.customHashCode
                }
            }
            else -> {}
        }
    }

    /**
     * Returns the live list, so changes made by the caller change this map.
     */
    fun getDownloadTaskList(downloadType: DownloadType): MutableList<DownloadTaskInterface> {
        return when (downloadType) {
            DownloadType.MultiLanguage -> downloadMultiLanguageTaskList
            DownloadType.VehicleInfo -> downloadVehicleInfoTaskList
        }
    }

    fun customToJsonString(): String {
        val jsonObject = JSONObject()
        val array = downloadMultiLanguageTaskList.map {
            it.customToJsonString()
        }
        val jsonArray = JSONArray()
        array.forEach {
            // Each element is stored as a JSON string rather than a nested object, which is why
            // the reader calls toString() on each element and parses it again.
            jsonArray.put(it)
        }
        jsonObject.putOpt("downloadMultiLanguageTaskList", jsonArray)

        return jsonObject.toString()
    }

    fun customFromJsonString(jsonString: String) {
        val jsonObject = JSONObject(jsonString)
        // The list is reset before parsing, so a missing key leaves it empty; if an element fails
        // to parse, the exception propagates and only the elements read before it stay in the
        // list.
        downloadMultiLanguageTaskList = mutableListOf()
        if (jsonObject.has("downloadMultiLanguageTaskList")) {
            val jsonArray = jsonObject.getJSONArray("downloadMultiLanguageTaskList")
            for (i in 0 until jsonArray.length()) {
                val jsonObject1 = jsonArray.get(i).toString()
                val downloadMultiLanguage = DownloadMultiLanguage()
                downloadMultiLanguage.customFromJsonString(jsonObject1)
                downloadMultiLanguageTaskList.add(downloadMultiLanguage)
            }
        }
    }
}
