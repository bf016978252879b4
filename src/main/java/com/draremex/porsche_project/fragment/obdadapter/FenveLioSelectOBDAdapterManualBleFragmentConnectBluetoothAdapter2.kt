/*
 * Permission callback that asks BleManager to enable Bluetooth once every requested permission is
 * granted; a denial or a partial grant does nothing.
 */
package com.draremex.porsche_project.fragment.obdadapter

import com.clj.fastble.BleManager
import com.hjq.permissions.OnPermissionCallback

internal object FenveLioSelectOBDAdapterManualBleFragmentConnectBluetoothAdapter2 : OnPermissionCallback {
    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {}

    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        if (allGranted) {
            BleManager.getInstance().enableBluetooth()
        }
    }
}
