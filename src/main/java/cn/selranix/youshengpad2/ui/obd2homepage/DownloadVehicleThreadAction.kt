/*
 * Runs a vehicle data download on a worker thread and reports the outcome through the shared
 * event. Progress from the startDownload2 callback is forwarded to the dialog on the UI thread.
 * The returned code is stored in event.result[0]. The dialog is then dismissed on the UI thread,
 * and only after that is the semaphore released, so whoever waits on it finds the result already
 * written. On any exception the result becomes 0 and the semaphore is released at once.
 */
package cn.selranix.youshengpad2.ui.obd2homepage

import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.YSSDKAndroidHelper
import com.blankj.utilcode.util.ThreadUtils
import com.draremex.porsche_project.ui.dialog.UIOBDockerDownloadDialog
import com.talmedex.eventBus.EventbusDownloadVehicle
import com.talmedex.ysluacore.lua.YSLuaManager
import kotlin.jvm.internal.Ref

internal class DownloadVehicleThreadAction(
    private val event: EventbusDownloadVehicle,
    private val firstTime: Ref.BooleanRef,
    private val dialogFragment: UIOBDockerDownloadDialog
):()->Unit {
    override fun invoke() {
        try {
            YSLuaManager.getInstance().dismissLoading()
            LogTool.writeDebug(UIOBDockerHomePageFragment.TAG, "onDownloadVehicleMessage")
            val vehicleType = event.vehicleType
            // Kept false here so that a cancel during the download goes to stopDownload rather
            // than just closing the dialog.
            firstTime.element = false
            val downloadResult = YSSDKAndroidHelper.getInstance().startDownload2(vehicleType.value) { param: Int ->
                ThreadUtils.runOnUiThread { dialogFragment.setProgress(param) }
                LogTool.writeDebug(UIOBDockerHomePageFragment.TAG, "entryVehicleType onCallback param:" + param)
            }
            LogTool.writeDebug(UIOBDockerHomePageFragment.TAG, "downloadResult:" + downloadResult)
            event.result[0] = downloadResult
            // Only a non-negative code marks progress as done; a code of -1 skips progressDone but
            // still closes the dialog below.
            if (downloadResult >= 0) {
                dialogFragment.progressDone()
            }
            // The dismissal waits 1000 ms and the release a further 200 ms, so the waiter wakes
            // about 1.2 s after the download returns.
            ThreadUtils.runOnUiThreadDelayed(Runnable {
                try {
                    dialogFragment.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                YSLuaManager.getInstance().dismissLoading()
                ThreadUtils.runOnUiThreadDelayed(Runnable {
                    event.semaphore.release()
                },200)
            }, 1000)
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                // Unlike the normal path, the release here happens before the dialog is dismissed.
                event.result[0] = 0
                event.semaphore.release()
                ThreadUtils.runOnUiThread {
                    try {
                        dialogFragment.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    YSLuaManager.getInstance().dismissLoading()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
