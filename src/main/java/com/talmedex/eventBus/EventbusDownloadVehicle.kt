/*
 * Holds a vehicle type, a size and references to the caller's Semaphore and IntArray, not copies
 * of them.
 */
package com.talmedex.eventBus

import com.talmedex.Constants
import java.util.concurrent.Semaphore

class EventbusDownloadVehicle(
    val vehicleType: Constants.YSVehicleType,
    val downloadSize: Long,
    val semaphore: Semaphore,
    val result: IntArray
)
