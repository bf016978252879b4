/*
 * Writes 0 into the event's first result slot before releasing its semaphore, so a thread waiting
 * on it sees the result once unblocked.
 */
package cn.selranix.youshengpad2.ui.obd2homenewpage

import com.talmedex.eventBus.EventbusDownloadVehicle

internal class UIOBDockerNewHomePageFragmentOnDownloadVehicleMessage2(private val event: EventbusDownloadVehicle) : () -> Unit {
    override fun invoke() {
        event.result[0] = 0
        event.semaphore.release()
    }
}
