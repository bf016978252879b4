/*
 * Collects the Bluetooth devices that are linked right now in two passes: first those the
 * BluetoothManager reports on the GATT profile, then bonded devices not yet listed whose hidden
 * isConnected call answers true. Any exception only drops that pass's devices, and a missing
 * service gives an empty list, so the result is never null but may be empty.
 */
package com.talmedex.ysconnect

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context

/**
 * Devices that are linked to the phone right now: LE devices with an open GATT link, and bonded
 * devices whose link is up.
 */
object YSBluetoothConnectExt {

    @SuppressLint("MissingPermission")
    fun getConnectedDevicesV2(context: Context): List<BluetoothDevice> {
        val list = mutableListOf<BluetoothDevice>()
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager ?: return list
        try {
            list.addAll(manager.getConnectedDevices(BluetoothProfile.GATT))
        } catch (e: Exception) {
        }
        val bonded = try {
            manager.adapter?.bondedDevices.orEmpty()
        } catch (e: Exception) {
            emptySet()
        }
        for (device in bonded) {
            // Devices are matched by address, so a device already reported on GATT is not added
            // twice.
            if (list.any { it.address == device.address }) continue
            // BluetoothDevice.isConnected() is hidden from the SDK; a device without it counts as not linked.
            val connected = try {
                BluetoothDevice::class.java.getMethod("isConnected").invoke(device) as? Boolean == true
            } catch (e: Exception) {
                false
            }
            if (connected) list.add(device)
        }
        return list
    }
}
