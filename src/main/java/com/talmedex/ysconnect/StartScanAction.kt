/*
 * Prepares and starts a Bluetooth scan by first reporting devices the system already knows about.
 * Devices from the connected-device list are reported straight to the scan interface, and if that
 * interface asks for a full scan, discovery starts at once. Otherwise each bonded device the
 * interface accepts gets a trial connection. The method then blocks on a semaphore until every
 * trial has called back through StartScanConnectListener, which releases one permit on success or
 * failure. Only after that do classic discovery and the interface's own scan start, so the calling
 * thread is held for the whole wait.
 */
package com.talmedex.ysconnect

import android.annotation.SuppressLint

import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.bluetooth.UUIDWrapper
import cn.selranix.logtool.LogTool

import com.blankj.utilcode.util.Utils
import com.clj.fastble.data.BleDevice
import com.talmedex.ysconnect.bluetooth.YSBluetoothBean
import com.talmedex.ysconnect.bluetooth.YSBluetoothScanInterface

import java.util.concurrent.Semaphore

internal class StartScanAction(private val ysBluetoothScanInterface: YSBluetoothScanInterface) :
    () -> Unit {

    @SuppressLint("MissingPermission")
    override fun invoke() {
        // Counts the trial connections started, because the wait at the end acquires exactly this
        // many permits.
        var needConnectCount = 0
        // Starts with zero permits, and each trial listener adds one when its attempt succeeds or
        // fails.
        val semaphore = Semaphore(0)

        val devices2 =
            YSBluetoothConnectExt.getConnectedDevicesV2(
                Utils.getApp()
            )
        for (device in devices2) {
            // Android device type 2 is LE-only and 3 is dual-mode. Both are reported as BLE beans;
            // type 2 stops there, while type 3 falls through and is also reported as classic.
            if (device.type == 2 || device.type == 3) {
                val ysBluetoothBean =
                    YSBluetoothBean.createBLEBluetoothBean(
                        BleDevice(
                            device
                        )
                    )
                this.ysBluetoothScanInterface.scanDevice(
                    ysBluetoothBean
                )
                if (device.type == 2) {
                    continue
                }
            }
            // Type 1 and type 3 devices are reported again as a classic bean marked fromList, with
            // the fixed value -100 passed to the factory.
            val ysBluetoothBean =
                YSBluetoothBean.createClassicBluetoothBean(device, -100)
            ysBluetoothBean.fromList = true
            this.ysBluetoothScanInterface.scanDevice(
                ysBluetoothBean
            )
            LogTool.writeDebug(YSBluetoothConnect.TAG, "isConnectList devices2 ${device.name} ${device.address}")
        }

        // A full scan skips probing the bonded devices entirely and starts discovery right away.
        if (this.ysBluetoothScanInterface.isAllScan()) {
            BTManager.getInstance().startDiscovery()
            ysBluetoothScanInterface.startScan()
            return
        }
        // If the adapter or the bonded set is null, the method returns without ever starting
        // discovery.
        val bluetoothAdapter =
            BTManager.getInstance().bluetoothAdapter ?: return

        val bondedDevices =
            bluetoothAdapter.bondedDevices ?: return
        for (device in bondedDevices) {
            if (device.type == 2 || device.type == 3) {
                val ysBluetoothBean =
                    YSBluetoothBean.createBLEBluetoothBean(
                        BleDevice(
                            device
                        )
                    )
                this.ysBluetoothScanInterface.scanDevice(
                    ysBluetoothBean
                )
                if (device.type == 2) {
                    continue
                }
            }
            val ysBluetoothBean =
                YSBluetoothBean.createClassicBluetoothBean(device, -100)
            ysBluetoothBean.fromList = true
            // Unlike the connected list, a bonded classic device is probed only if the interface
            // accepts it. A rejected device gets no connection attempt and adds nothing to the
            // count.
            if (!this.ysBluetoothScanInterface.isScanDevice(
                    ysBluetoothBean
                )
            ) {
                continue
            }
            LogTool.writeDebug(
                YSBluetoothConnect.TAG,
                "isConnectList bondedDevices ${device.name} ${device.address}"
            )
            // The connection uses the library's default UUID, and a null result simply skips the
            // device.
            val connect =
                BTManager.getInstance()
                    .createConnection(
                        device,
                        UUIDWrapper.useDefault(),
                        null
                    )
            if (connect == null) {
                continue
            }
            // A device that is not connected gets a trial connect plus one counted permit. A
            // device that is already connected is reported at once and its connection is closed,
            // with no permit needed.
            if (!connect.isConnected) {
                LogTool.writeDebug(
                    YSBluetoothConnect.TAG,
                    "isConnectList try connect ${device.name} ${device.address}"
                )
                needConnectCount++
                connect.connect(
                    StartScanConnectListener(device,connect,ysBluetoothScanInterface,ysBluetoothBean,semaphore)
                )

            } else {
                ysBluetoothScanInterface.scanDevice(
                    ysBluetoothBean
                )
                connect.disconnect()
            }
        }
        //等待所有尝试连接的设备返回结果
        semaphore.acquire(needConnectCount)
        // This is reached only after every trial has called back. If none were started, acquire(0)
        // returns at once.
        BTManager.getInstance().startDiscovery()
        ysBluetoothScanInterface.startScan()
    }
}
