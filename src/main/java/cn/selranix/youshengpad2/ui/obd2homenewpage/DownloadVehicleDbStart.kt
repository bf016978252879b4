/*
 * Runs the vehicle database download once, on a background thread, and posts its progress to the
 * dialog on the UI thread. firstTime is shared with DownloadVehicleDbCancel, and clearing it
 * routes later cancels to stopDownload. The SDK result goes into event.result[0] unless a cancel
 * already stored -9999. The dialog is then dismissed after 1000 ms, and the semaphore is released
 * 200 ms after that. If anything throws, the result becomes 0 and the semaphore is released at
 * once, so a waiter is never left blocked.
 */
package cn.selranix.youshengpad2.ui.obd2homenewpage

import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.YSSDKAndroidHelper
import com.blankj.utilcode.util.ThreadUtils
import com.draremex.porsche_project.ui.dialog.UIOBDockerDownloadDialog
import com.talmedex.eventBus.EventbusDownloadVehicle
import com.talmedex.ysdatareport.YSDataReport
import com.talmedex.ysluacore.lua.YSLuaManager
import kotlin.concurrent.thread
import kotlin.jvm.internal.Ref

internal class DownloadVehicleDbStart(
  private val firstTime: Ref.BooleanRef,
  private val event: EventbusDownloadVehicle,
  private val dialogFragment: UIOBDockerDownloadDialog,
) : () -> Unit {

  override fun invoke() {
    YSDataReport.shared.debugLogEvent("enhanced_db_download_start")
    // Only the first call downloads, because the flag is cleared synchronously before the thread
    // starts, and repeated calls do nothing.
    if (firstTime.element) {
      firstTime.element = false
      thread {
        try {
          YSLuaManager.getInstance().dismissLoading()
          LogTool.writeDebug(UIOBDockerNewHomePageFragment.TAG, "onDownloadVehicleMessage")
          val vehicleType = event.vehicleType
          firstTime.element = false
          // This call blocks the worker thread until the download ends, while each progress value
          // i is posted to the UI thread.
          val downloadResult = YSSDKAndroidHelper.getInstance().startDownload2(
            vehicleType.value
          ) { i ->
            ThreadUtils.runOnUiThread {
              dialogFragment.setProgress(i)
            }
            LogTool.writeDebug(UIOBDockerNewHomePageFragment.TAG, "entryVehicleType onCallback param:$i")
          }
          LogTool.writeDebug(UIOBDockerNewHomePageFragment.TAG, "downloadResult:$downloadResult")
          // -9999 marks a download cancelled by the user; keep that result
          if (event.result[0] != -9999) {
            event.result[0] = downloadResult
          }
          // A non-negative result counts as success and fills the dialog's progress, while a
          // negative result leaves the progress as it stands.
          if (downloadResult >= 0) dialogFragment.progressDone()

          ThreadUtils.runOnUiThreadDelayed({
            try {
              dialogFragment.dismiss()
            } catch (e: Exception) {
              e.printStackTrace()
            }
            YSLuaManager.getInstance().dismissLoading()
            ThreadUtils.runOnUiThreadDelayed({ event.semaphore.release() }, 200L)
          }, 1000L)
        } catch (e: Exception) {
          e.printStackTrace()
          try {
            event.result[0] = 0
            event.semaphore.release()
          } catch (e2: Exception) {
            e2.printStackTrace()
          }
        }
      }
    }
  }
}
