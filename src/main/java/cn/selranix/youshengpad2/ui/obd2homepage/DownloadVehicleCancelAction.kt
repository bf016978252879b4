/*
 * Handles a cancel on the vehicle download dialog. It logs a report event. If no download has
 * started yet (firstTime is still true), it closes the dialog and releases the event's semaphore.
 * Once a download is running, it asks the SDK to stop the download for the event's vehicle type
 * instead.
 */
package cn.selranix.youshengpad2.ui.obd2homepage

import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.YSSDKAndroidHelper
import com.draremex.porsche_project.ui.dialog.UIOBDockerDownloadDialog
import com.talmedex.eventBus.EventbusDownloadVehicle
import com.talmedex.ysdatareport.YSDataReport
import kotlin.jvm.internal.Ref

internal class DownloadVehicleCancelAction(
    private val firstTime: Ref.BooleanRef, private val dialogFragment: UIOBDockerDownloadDialog, private val event: EventbusDownloadVehicle
) :()->Unit {
    override fun invoke() {
        YSDataReport.shared.debugLogEvent("enhanced_db_download_cancel")
        if (firstTime.element) {
            try {
                dialogFragment.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Released even if dismiss threw, so a caller waiting on the semaphore is never left
            // blocked by this path.
            event.semaphore.release()
        } else {
            LogTool.writeDebug(UIOBDockerHomePageFragment.TAG, "cancelClick")
            YSSDKAndroidHelper.getInstance().stopDownload(event.vehicleType)
        }
    }
}
