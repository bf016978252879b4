/*
 * Handles cancelling a vehicle database download and always stores -9999 in event.result[0]. While
 * firstTime is still true, no download thread has started, so it closes the dialog and releases
 * the event's semaphore itself. After DownloadVehicleDbStart has cleared the flag, it asks the SDK
 * to stop the download for the event's vehicle type instead. That thread releases the semaphore
 * once startDownload2 returns.
 */
package cn.selranix.youshengpad2.ui.obd2homenewpage

import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.YSSDKAndroidHelper
import com.draremex.porsche_project.ui.dialog.UIOBDockerDownloadDialog
import com.talmedex.eventBus.EventbusDownloadVehicle
import com.talmedex.ysdatareport.YSDataReport
import kotlin.jvm.internal.Ref

internal class DownloadVehicleDbCancel(
  private val firstTime: Ref.BooleanRef,
  private val dialogFragment: UIOBDockerDownloadDialog,
  private val event: EventbusDownloadVehicle,
) : () -> Unit {

  override fun invoke() {
    YSDataReport.shared.debugLogEvent("enhanced_db_download_cancel")
    if (firstTime.element) {
      try {
        dialogFragment.dismiss()
      } catch (e: Exception) {
        e.printStackTrace()
      }
      event.result[0] = -9999
      event.semaphore.release()
    } else {
      LogTool.writeDebug(UIOBDockerNewHomePageFragment.TAG, "cancelClick")
      event.result[0] = -9999
      YSSDKAndroidHelper.getInstance().stopDownload(event.vehicleType)
    }
  }
}
