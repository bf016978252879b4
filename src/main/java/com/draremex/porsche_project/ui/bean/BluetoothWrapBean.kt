/*
 * Holds a nullable BleDevice together with its rssi and two flags, one for selection and one for
 * connecting.
 */
package com.draremex.porsche_project.ui.bean

import com.clj.fastble.data.BleDevice

data class BluetoothWrapBean(
    var rssi: Int = 0,
    var bleDevice: BleDevice? = null,
    var isSelect: Boolean = false,
    var isConnecting: Boolean = false
)
