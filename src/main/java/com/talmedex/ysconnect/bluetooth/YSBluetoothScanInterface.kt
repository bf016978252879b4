/*
 * Operations a Bluetooth scanner provides, taking found devices as YSBluetoothBean values.
 */
package com.talmedex.ysconnect.bluetooth

interface YSBluetoothScanInterface {
    fun startScan()
    fun isScanDevice(bluetoothBean: YSBluetoothBean): Boolean
    fun scanDevice(bluetoothBean: YSBluetoothBean)
    fun getConnectIndex(): Long

    fun isAllScan():Boolean
}
