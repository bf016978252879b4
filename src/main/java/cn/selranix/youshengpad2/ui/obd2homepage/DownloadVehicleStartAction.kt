package cn.selranix.youshengpad2.ui.obd2homepage

import com.draremex.porsche_project.ui.dialog.UIOBDockerDownloadDialog
import com.talmedex.eventBus.EventbusDownloadVehicle
import com.talmedex.ysdatareport.YSDataReport
import kotlin.concurrent.thread
import kotlin.jvm.internal.Ref

internal class DownloadVehicleStartAction(
    private val event: EventbusDownloadVehicle,
    private val firstTime: Ref.BooleanRef,
    private val dialogFragment: UIOBDockerDownloadDialog
):()->Unit {
    override fun invoke() {
        YSDataReport.shared.debugLogEvent("enhanced_db_download_start")
        // Only the first click starts a worker thread, because firstTime is set to false here
        // before the worker starts, and later clicks then start nothing.
        if (firstTime.element) {
            firstTime.element = false
            thread(block = DownloadVehicleThreadAction(event, firstTime, dialogFragment))
        }
    }
}
