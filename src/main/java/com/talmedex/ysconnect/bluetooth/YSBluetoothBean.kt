/*
 * Describes one found Bluetooth device from either the classic or the BLE stack, holding the
 * platform device or the FastBle device along with its signal strength. The two factory methods
 * set scanType to match the device field they fill, and toString chooses which fields to print
 * from that scanType. The class also carries the receive stage and the service and characteristic
 * UUID strings for notify, indicate and write. The String-suffixed fields start with short
 * defaults and the plain-named ones start empty.
 */
package com.talmedex.ysconnect.bluetooth

import android.bluetooth.BluetoothDevice

import com.clj.fastble.data.BleDevice
import com.talmedex.ysconnect.OBDAdapterBean

class YSBluetoothBean {
    var bluetoothDevice: BluetoothDevice? = null
    var rssi: Int = 0
    var scanType: YSBluetoothScanType? = null

    var connectType: YSBluetoothScanType? = null

    // 来源于 原先已配对的设备列表
    var fromList: Boolean = false

    var bleDevice: BleDevice? = null
    var recvType: YSBluetoothRecvType = YSBluetoothRecvType.None
    var bleNotifyServiceString: String = "0000FFF0"
    var bleNotifyCharacteristicString: String = "0000FFF1"
    var bleWriteServiceString: String = "0000FFF0"
    var bleWriteCharacteristicString: String = "0000FFF2"

    var bleIndicateService: String = ""
    var bleIndicateCharacteristic: String = ""

    var bleNotifyService: String = ""
    var bleNotifyCharacteristic: String = ""

    var bleWriteService: String = ""
    var bleWriteCharacteristic: String = ""
    var obdAdapterBean: OBDAdapterBean? = null
    override fun toString(): String {
        when (scanType) {
            YSBluetoothScanType.BLE -> {
                return "scanType: $scanType, bleDevice: $bleDevice"
            }
            YSBluetoothScanType.CLASSIC -> {
                return "scanType: $scanType, bluetoothDevice: $bluetoothDevice, name: ${bluetoothDevice?.name}, mac: ${bluetoothDevice?.address}"
            }
            else -> {
                // This branch covers BOTH, NONE and a null scanType, so it prints both device
                // fields.
                return "scanType: $scanType, bluetoothDevice: $bluetoothDevice, name: ${bluetoothDevice?.name}, mac: ${bluetoothDevice?.address}, bleDevice: $bleDevice"
            }
        }
    }

    companion object {
        private val TAG: String by lazy {
            YSBluetoothBean::class.java.simpleName
        }

        fun createClassicBluetoothBean(bluetoothDevice: BluetoothDevice, rssi: Int): YSBluetoothBean {
            val bluetoothBean = YSBluetoothBean()
            bluetoothBean.scanType = YSBluetoothScanType.CLASSIC
            bluetoothBean.bluetoothDevice = bluetoothDevice
            bluetoothBean.rssi = rssi
            return bluetoothBean
        }


        fun createBLEBluetoothBean(bleDevice: BleDevice): YSBluetoothBean {
            val bluetoothBean = YSBluetoothBean()
            bluetoothBean.scanType = YSBluetoothScanType.BLE
            bluetoothBean.bleDevice = bleDevice
            // The RSSI is copied as an Int when the bean is created, so later RSSI changes on the
            // BleDevice do not show here.
            bluetoothBean.rssi = bleDevice.rssi
            return bluetoothBean
        }

    }

}
