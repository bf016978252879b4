/*
 * Handles the result of a permission request: once every requested permission is granted, it turns
 * Bluetooth on through BleManager, and a denial does nothing.
 */
package com.draremex.porsche_project.fragment.obdadapter

import com.clj.fastble.BleManager
import com.hjq.permissions.OnPermissionCallback

/**
 * 处理蓝牙权限的选择
 */
internal class ConnectPermissionCallback : OnPermissionCallback {
    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
    }

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        if (allGranted) {
            BleManager.getInstance().enableBluetooth()
        }
    }
}
