/*
 * Merges Bluetooth scan results for one OBD adapter entry into the fragment's known and unknown
 * device lists, then refreshes the selection dialog with both lists and the entry's spp and ble
 * values. Every result first gets the entry's service and characteristic strings; BLE results with
 * a fixed tool name or a YS_ prefix switch to the config's shared adapter entry, while classic
 * results with those names are dropped. A result already listed, matched by classic address or BLE
 * mac across both transports, refreshes rssi and may gain the other transport instead of being
 * added again. startScan runs the shared runnable on the UI thread five seconds later.
 */
package com.draremex.porsche_project.fragment.obdadapter

import cn.selranix.logtool.LogTool
import com.blankj.utilcode.util.ThreadUtils
import com.draremex.porsche_project.ui.bean.FenveLioBluetoothWrapBean
import com.talmedex.ysconnect.OBDAdapterBean
import com.talmedex.ysconnect.OBDAdapterConfig
import com.talmedex.ysconnect.bluetooth.YSBluetoothBean
import com.talmedex.ysconnect.bluetooth.YSBluetoothScanInterface
import com.talmedex.ysconnect.bluetooth.YSBluetoothScanType
import kotlin.jvm.internal.Ref

/**
 * Keeps no state beyond its constructor values: item is the adapter entry that every result is
 * filtered against, and each callback changes the fragment's two lists and its dialog in place.
 */
internal class ConnectScanCallback(
    private val runnable: Ref.ObjectRef<Runnable>,
    private val item: OBDAdapterBean,
    private val fragment: FenveLioSelectOBDAdapterAutomaticFragment,
    private val connectIndex: Long,
) : YSBluetoothScanInterface {
    override fun getConnectIndex(): Long {
        return connectIndex
    }


    override fun scanDevice(ysBluetoothBean: YSBluetoothBean) {
        LogTool.writeDebug(
            FenveLioSelectOBDAdapterAutomaticFragment.TAG,
            "isMainThread:" + ThreadUtils.isMainThread() + " scanDevice:" + ysBluetoothBean
        )
        // Every result carries the item's notify and write service and characteristic strings,
        // unless the tool-name BLE branch below replaces them with the shared entry's values.
        ysBluetoothBean.bleNotifyCharacteristicString = item.readCharacteristic
        ysBluetoothBean.bleNotifyServiceString = item.readService
        ysBluetoothBean.bleWriteCharacteristicString = item.writeCharacteristic
        ysBluetoothBean.bleWriteServiceString = item.writeService
        // This value is stored on the result once it passes the name filter; it stays item unless
        // the shared config entry is swapped in below.
        var adapterBean = item
        if (ysBluetoothBean.scanType?.isClassic() == true) {
            val name = ysBluetoothBean.bluetoothDevice?.name ?: ""
            // Classic results with these names end here, so such a tool is only ever listed
            // through its BLE result.
            if (name == "MotorSure OBD Tool EC1" || name.startsWith("YS_")) {
                return
            }
        } else {
            val name = ysBluetoothBean.bleDevice?.name ?: ""
            if (name == "MotorSure OBD Tool EC1" || name.startsWith("YS_")) {
                // Forcing scanType to BLE sends the result into the BLE branch below, even if the
                // scanner reported another type.
                ysBluetoothBean.scanType = YSBluetoothScanType.BLE
                ysBluetoothBean.connectType = YSBluetoothScanType.BLE
                // When the config has no such entry, the result keeps the item's strings and
                // adapterBean stays item.
                OBDAdapterConfig.share.motorsureOBDToolEC1?.also {
                    ysBluetoothBean.obdAdapterBean = it
                    ysBluetoothBean.bleNotifyCharacteristicString = it.readCharacteristic
                    ysBluetoothBean.bleNotifyServiceString = it.readService
                    ysBluetoothBean.bleWriteCharacteristicString = it.writeCharacteristic
                    ysBluetoothBean.bleWriteServiceString = it.writeService
                    adapterBean = it
                }
            }
        }
        if (ysBluetoothBean.scanType?.isClassic() == true) {
            //有设备才能连接
            if (ysBluetoothBean.bluetoothDevice == null) {
                return
            }
            val name = ysBluetoothBean.bluetoothDevice?.name ?: ""
            // An empty name is not logged and is never added as a new entry further down, but if
            // matchBlock accepts it, it can still refresh or merge an existing one.
            if (name.isNotEmpty()) {
                if (ysBluetoothBean.fromList) {
                    LogTool.writeImportant(FenveLioSelectOBDAdapterAutomaticFragment.TAG, "From List:" + name)
                } else {
                    LogTool.writeImportant(FenveLioSelectOBDAdapterAutomaticFragment.TAG, "Scan device:" + name)
                }
            }
            // matchBlock sees only the name; a rejected result returns before any list is touched
            // or the dialog is refreshed.
            if (!item.matchBlock(name)) {
                return
            }
            ysBluetoothBean.obdAdapterBean = adapterBean

            // A matched entry is either a classic entry with an equal address, or a BLE-only entry
            // whose bleDevice.mac equals this address. The BLE-only entry then gains the classic
            // scan type and device.
            var isFind = false
            for (obdockerbluetoothBean in fragment.obdockerbluetoothDevices) {
                // The address test comes first, so an entry that already has classic is matched
                // only by address; the mac test is reached only for entries without classic.
                if (obdockerbluetoothBean.ysBluetoothBean.scanType?.hasClassic() == true) {
                    if (obdockerbluetoothBean.ysBluetoothBean.bluetoothDevice?.address == ysBluetoothBean.bluetoothDevice?.address) {
                        // Same-transport classic matches copy rssi as given, even -100; the
                        // cross-transport and BLE matches skip that value.
                        obdockerbluetoothBean.ysBluetoothBean.rssi = ysBluetoothBean.rssi
                        obdockerbluetoothBean.rssi = ysBluetoothBean.rssi
                        isFind = true
                        break
                    }
                } else if (obdockerbluetoothBean.ysBluetoothBean.scanType?.hasBLE() == true && obdockerbluetoothBean.ysBluetoothBean.bleDevice?.mac == ysBluetoothBean.bluetoothDevice?.address) {
                    if (ysBluetoothBean.rssi != -100) {
                        obdockerbluetoothBean.ysBluetoothBean.rssi = ysBluetoothBean.rssi
                        obdockerbluetoothBean.rssi = ysBluetoothBean.rssi
                    }
                    // The !! cannot throw, because hasBLE() was just true on this same scanType;
                    // the entry then takes this result's bluetoothDevice alongside its bleDevice.
                    obdockerbluetoothBean.ysBluetoothBean.scanType =
                        obdockerbluetoothBean.ysBluetoothBean.scanType!!.addClassic()
                    obdockerbluetoothBean.ysBluetoothBean.bluetoothDevice =
                        ysBluetoothBean.bluetoothDevice
                    isFind = true
                    break
                }
            }

            // The unknown list is searched even after a known-list match, so a device in both
            // lists is updated in both; the matched entry is kept for a possible move.
            var isUnknownFind: FenveLioBluetoothWrapBean? = null
            for (obdockerbluetoothBean in fragment.obdockerbluetoothUnknownDevices) {
                if (obdockerbluetoothBean.ysBluetoothBean.scanType?.hasClassic() == true) {
                    if (obdockerbluetoothBean.ysBluetoothBean.bluetoothDevice?.address == ysBluetoothBean.bluetoothDevice?.address) {
                        obdockerbluetoothBean.ysBluetoothBean.rssi = ysBluetoothBean.rssi
                        obdockerbluetoothBean.rssi = ysBluetoothBean.rssi
                        isUnknownFind = obdockerbluetoothBean
                        break
                    }
                } else if (obdockerbluetoothBean.ysBluetoothBean.scanType?.hasBLE() == true && obdockerbluetoothBean.ysBluetoothBean.bleDevice?.mac == ysBluetoothBean.bluetoothDevice?.address) {
                    if (ysBluetoothBean.rssi != -100) {
                        obdockerbluetoothBean.ysBluetoothBean.rssi = ysBluetoothBean.rssi
                        obdockerbluetoothBean.rssi = ysBluetoothBean.rssi
                    }
                    obdockerbluetoothBean.ysBluetoothBean.scanType =
                        obdockerbluetoothBean.ysBluetoothBean.scanType!!.addClassic()
                    obdockerbluetoothBean.ysBluetoothBean.bluetoothDevice =
                        ysBluetoothBean.bluetoothDevice
                    isUnknownFind = obdockerbluetoothBean
                    break
                }
            }

            // An unknown entry moves to the known list when this result's name is non-empty and
            // matched by the config, e.g. a device listed as unknown that now reports a matching
            // name.
            if (isUnknownFind != null && name.isNotEmpty() && OBDAdapterConfig.share.match(name)) {
                fragment.obdockerbluetoothUnknownDevices.remove(isUnknownFind)
                fragment.obdockerbluetoothDevices.add(isUnknownFind)
            }

            // Any match only refreshes the dialog, so a repeat result never adds a second wrapper
            // for the same device.
            if (isFind || isUnknownFind != null) {
                fragment.obdockerbluetoothSelectDialog.updateBluetooth(
                    fragment.obdockerbluetoothDevices,
                    fragment.obdockerbluetoothUnknownDevices,
                    item.spp,
                    item.ble
                )
                return
            }

            // Reached only for a result found in neither list; the wrapper's rssi comes straight
            // from the classic result.
            val obdockerbluetoothBean =
                FenveLioBluetoothWrapBean(ysBluetoothBean)
            obdockerbluetoothBean.rssi = ysBluetoothBean.rssi

            // With an empty name the wrapper is discarded, yet the dialog below is still refreshed
            // with the unchanged lists.
            if (name.isNotEmpty()) {
                if (OBDAdapterConfig.share.match(name)) {
                    fragment.obdockerbluetoothDevices.add(obdockerbluetoothBean)
                } else {
                    fragment.obdockerbluetoothUnknownDevices.add(obdockerbluetoothBean)
                }
            }
            fragment.obdockerbluetoothSelectDialog.updateBluetooth(
                fragment.obdockerbluetoothDevices,
                fragment.obdockerbluetoothUnknownDevices,
                item.spp,
                item.ble
            )
        } else if (ysBluetoothBean.scanType?.isBLE() == true) {
            //有设备和名称才能连接
            if (ysBluetoothBean.bleDevice == null) {
                return
            }
            // A null BLE name returns here, but an empty one goes on and, as in the classic
            // branch, can only update or merge existing entries.
            if (ysBluetoothBean.bleDevice?.name == null) {
                return
            }
            val name = ysBluetoothBean.bleDevice?.name ?: ""
            if (name.isNotEmpty()) {
                if (ysBluetoothBean.fromList) {
                    LogTool.writeImportant(FenveLioSelectOBDAdapterAutomaticFragment.TAG, "From List:" + name)
                } else {
                    LogTool.writeImportant(FenveLioSelectOBDAdapterAutomaticFragment.TAG, "Scan device:" + name)
                }
            }
            if (!item.matchBlock(name)) {
                return
            }
            ysBluetoothBean.obdAdapterBean = adapterBean
            var isFind = false
            // Mirrors the classic search with roles swapped: BLE entries match on mac, and
            // classic-only entries match when their address equals this mac, then gain BLE and
            // this bleDevice.
            for (obdockerbluetoothBean in fragment.obdockerbluetoothDevices) {
                if (obdockerbluetoothBean.ysBluetoothBean.scanType?.hasBLE() == true) {
                    if (obdockerbluetoothBean.ysBluetoothBean.bleDevice?.mac == ysBluetoothBean.bleDevice?.mac) {
                        // Here even same-transport matches skip an rssi of -100, unlike the
                        // classic branch.
                        if (ysBluetoothBean.rssi != -100) {
                            obdockerbluetoothBean.ysBluetoothBean.rssi = ysBluetoothBean.rssi
                            obdockerbluetoothBean.rssi = ysBluetoothBean.rssi
                        }
                        isFind = true
                        break
                    }
                } else if (obdockerbluetoothBean.ysBluetoothBean.scanType?.hasClassic() == true && obdockerbluetoothBean.ysBluetoothBean.bluetoothDevice?.address == ysBluetoothBean.bleDevice?.mac) {
                    if (ysBluetoothBean.rssi != -100) {
                        obdockerbluetoothBean.ysBluetoothBean.rssi = ysBluetoothBean.rssi
                        obdockerbluetoothBean.rssi = ysBluetoothBean.rssi
                    }
                    // The !! cannot throw, because hasClassic() was just true on this scanType.
                    obdockerbluetoothBean.ysBluetoothBean.scanType =
                        obdockerbluetoothBean.ysBluetoothBean.scanType!!.addBLE()
                    obdockerbluetoothBean.ysBluetoothBean.bleDevice =
                        ysBluetoothBean.bleDevice
                    isFind = true
                    break
                }
            }
            // As in the classic branch, the unknown list is searched whether or not the known list
            // matched.
            var isUnknownFind: FenveLioBluetoothWrapBean? = null
            for (obdockerbluetoothBean in fragment.obdockerbluetoothUnknownDevices) {
                if (obdockerbluetoothBean.ysBluetoothBean.scanType?.hasBLE() == true) {
                    if (obdockerbluetoothBean.ysBluetoothBean.bleDevice?.mac == ysBluetoothBean.bleDevice?.mac) {
                        if (ysBluetoothBean.rssi != -100) {
                            obdockerbluetoothBean.ysBluetoothBean.rssi = ysBluetoothBean.rssi
                            obdockerbluetoothBean.rssi = ysBluetoothBean.rssi
                        }
                        isUnknownFind = obdockerbluetoothBean
                        break
                    }
                } else if (obdockerbluetoothBean.ysBluetoothBean.scanType?.hasClassic() == true && obdockerbluetoothBean.ysBluetoothBean.bluetoothDevice?.address == ysBluetoothBean.bleDevice?.mac) {
                    if (ysBluetoothBean.rssi != -100) {
                        obdockerbluetoothBean.ysBluetoothBean.rssi = ysBluetoothBean.rssi
                        obdockerbluetoothBean.rssi = ysBluetoothBean.rssi
                    }
                    obdockerbluetoothBean.ysBluetoothBean.scanType =
                        obdockerbluetoothBean.ysBluetoothBean.scanType!!.addBLE()
                    obdockerbluetoothBean.ysBluetoothBean.bleDevice =
                        ysBluetoothBean.bleDevice
                    isUnknownFind = obdockerbluetoothBean
                    break
                }
            }

            if (isUnknownFind != null && name.isNotEmpty() && OBDAdapterConfig.share.match(name)) {
                fragment.obdockerbluetoothUnknownDevices.remove(isUnknownFind)
                fragment.obdockerbluetoothDevices.add(isUnknownFind)
            }
            if (isFind || isUnknownFind != null) {
                fragment.obdockerbluetoothSelectDialog.updateBluetooth(
                    fragment.obdockerbluetoothDevices,
                    fragment.obdockerbluetoothUnknownDevices,
                    item.spp,
                    item.ble
                )
                return
            }

            val obdockerbluetoothBean =
                FenveLioBluetoothWrapBean(ysBluetoothBean)
            // The new wrapper's rssi is read from bleDevice.rssi with -100 as the fallback, not
            // from the result's own rssi field.
            obdockerbluetoothBean.rssi = ysBluetoothBean.bleDevice?.rssi ?: -100

            if (name.isNotEmpty()) {
                if (OBDAdapterConfig.share.match(name)) {
                    fragment.obdockerbluetoothDevices.add(obdockerbluetoothBean)
                } else {
                    fragment.obdockerbluetoothUnknownDevices.add(obdockerbluetoothBean)
                }
            }

            fragment.obdockerbluetoothSelectDialog.updateBluetooth(
                fragment.obdockerbluetoothDevices,
                fragment.obdockerbluetoothUnknownDevices,
                item.spp,
                item.ble
            )
        }
    }

    /**
     * Each call schedules one more run, so a second call before five seconds pass runs the
     * runnable twice.
     */
    override fun startScan() {
        // The ref is read when the delay ends: the scan thread can get here before the fragment has
        // filled it in.
        ThreadUtils.runOnUiThreadDelayed({ runnable.element.run() }, 5000)
    }

    /**
     * True only when the item's keyword is exactly "-"; any other keyword gives false.
     */
    override fun isAllScan(): Boolean {
        return item.keyword == "-"
    }

    /**
     * Name-only pre-filter: hasClassic is tested first, so a result with both transports is judged
     * by its classic name, and a result with neither passes unchecked.
     */
    override fun isScanDevice(ysBluetoothBean: YSBluetoothBean): Boolean {
        if (ysBluetoothBean.scanType?.hasClassic() == true) {
            val deviceName = ysBluetoothBean.bluetoothDevice?.name ?: ""
            if (deviceName.isNotEmpty()) {
                if (ysBluetoothBean.fromList) {
                    LogTool.writeImportant(FenveLioSelectOBDAdapterAutomaticFragment.TAG, "From List:" + deviceName)
                } else {
                    LogTool.writeImportant(FenveLioSelectOBDAdapterAutomaticFragment.TAG, "Scan device:" + deviceName)
                }
            }
            // A missing name is passed as an empty string, so whether it passes is left to
            // matchBlock.
            if (!item.matchBlock(deviceName)) {
                return false
            }
        } else if (ysBluetoothBean.scanType?.hasBLE() == true) {
            val deviceName = ysBluetoothBean.bleDevice?.name ?: ""
            if (deviceName.isNotEmpty()) {
                if (ysBluetoothBean.fromList) {
                    LogTool.writeImportant(FenveLioSelectOBDAdapterAutomaticFragment.TAG, "From List:" + deviceName)
                } else {
                    LogTool.writeImportant(FenveLioSelectOBDAdapterAutomaticFragment.TAG, "Scan device:" + deviceName)
                }
            }
            if (!item.matchBlock(deviceName)) {
                return false
            }
        }
        return true
    }
}
