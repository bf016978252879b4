/*
 * Defines the contract for download tasks: state fields with callbacks that receive the task as
 * receiver, round-tripping through JSON, and start and cancel control. customHashCode is what task
 * lists match on when removing a task.
 */
package com.draremex.porsche_project.tools.download

import com.talmedex.Constants.YSVehicleType
import org.json.JSONException

interface DownloadTaskInterface {
    var downloadType: DownloadType
    var progress: Int
    var vehicleType: YSVehicleType
    var progressBlock: (DownloadTaskInterface.(progress: Int) -> Unit)?
    var downloadingType: DownloadingType
    var downloadingStatusBlock: (DownloadTaskInterface.(downloadingType: DownloadingType) -> Unit)?
    var customHashCode: String
    var downloadSize: Long

    @Throws(JSONException::class)
    fun customToJsonString(): String
    @Throws(JSONException::class)
    fun customFromJsonString(jsonString: String)
    fun start()
    fun cancel()
}
