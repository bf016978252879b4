/*
 * For a download-failed event, passes its vehicle type and function type to
 * YSCarInfoAndroid.entryVehicleTypeAndFuncType.
 */
package cn.selranix.youshengpad2.ui.obd2homenewpage

import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import com.talmedex.eventBus.EventbusDownloadFailed
import kotlin.concurrent.thread

internal class UIOBDockerNewHomePageFragmentOnMessageEvent3(private val event: EventbusDownloadFailed) : () -> Unit {
    override fun invoke() {
        // Running on a newly started thread keeps the caller from blocking; invoke returns before
        // the call finishes.
        thread {
            YSCarInfoAndroid.shared().entryVehicleTypeAndFuncType(event.nVehicleType, event.nFunctionType)
        }
    }
}
