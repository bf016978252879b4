/*
 * Two mutable int codes in a plain class, so equality is by identity.
 */
package com.talmedex.eventBus

class EventbusDownloadFailed(var nVehicleType: Int, var nFunctionType: Int) {

}
