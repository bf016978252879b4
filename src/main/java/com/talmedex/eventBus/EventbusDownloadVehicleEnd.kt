/*
 * Immutable result code plus a Lock reference; equality compares both fields.
 */
package com.talmedex.eventBus

import java.util.concurrent.locks.Lock

data class EventbusDownloadVehicleEnd(
    val result: Int,
    val lock: Lock
)
