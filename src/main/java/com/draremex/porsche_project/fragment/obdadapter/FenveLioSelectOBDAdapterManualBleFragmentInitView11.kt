/*
 * Permission callback: when allGranted is true it calls BleManager's enableBluetooth, while
 * partial grants and denials, including doNotAskAgain, are ignored.
 */
package com.draremex.porsche_project.fragment.obdadapter

import com.clj.fastble.BleManager
import com.hjq.permissions.OnPermissionCallback

internal object FenveLioSelectOBDAdapterManualBleFragmentInitView11 : OnPermissionCallback {
    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {}

    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        if (allGranted) {
            BleManager.getInstance().enableBluetooth()
        }
    }
}
