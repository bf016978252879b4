package com.draremex.porsche_project.bluetoothData

import com.talmedex.ysnetwork.entity.ObdVersionInfo

/**
 * What YsBluetoothDataDeal reports back to the home page while it talks to a connected adapter:
 * the link is ready, the adapter's serial number was read, and the firmware-update steps.
 */
interface BluetoothCallbackListener {
    fun connectSuccess()
    fun getObdSnSuceess()
    fun needUpdateObd(obdVersionInfo: ObdVersionInfo)
    fun updateObdSuccess()
    fun updateObdFail()
}
