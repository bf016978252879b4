/*
 * One callback per handshake event, and only needUpdateObd carries data: the ObdVersionInfo for
 * the upgrade.
 */
package com.draremex.porsche_project.bluetoothData

import com.talmedex.ysnetwork.entity.ObdVersionInfo

/**
 * What YsBluetoothDataDeal reports about the own adapter's handshake: serial number read, link
 * ready, firmware upgrade needed, and the upgrade's outcome.
 */
interface BluetoothCallbackListener {
    fun getObdSnSuceess()
    fun connectSuccess()
    fun needUpdateObd(obdVersionInfo: ObdVersionInfo)
    fun updateObdSuccess()
    fun updateObdFail()
}
