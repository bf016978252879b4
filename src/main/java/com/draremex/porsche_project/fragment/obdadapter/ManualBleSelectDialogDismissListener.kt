/*
 * Receives the outcome of the manual BLE selection dialog. It copies the dialog's known and
 * unknown device lists into the fragment and logs a debug event with them. It then either resets
 * step 2 to "not selected" or stores the chosen device and starts connecting to it.
 */
package com.draremex.porsche_project.fragment.obdadapter

import com.draremex.porsche_project.ui.bean.FenveLioBluetoothWrapBean
import com.talmedex.ysconnect.YSBluetoothConnect
import com.talmedex.ysdatareport.YSDataReport

class ManualBleSelectDialogDismissListener internal constructor(private val fragment: FenveLioSelectOBDAdapterManualBleFragment) :
    FenveLioSelectOBDAdapterManualBleSelectDialogListener {
    override fun onDismiss(
        fenvelioBluetoothWrapBean: FenveLioBluetoothWrapBean?,
        obdockerbluetoothDevices: List<FenveLioBluetoothWrapBean>?,
        obdockerbluetoothUnknownDevices: List<FenveLioBluetoothWrapBean>?
    ) {
        // Replaces the fragment's lists with the dialog's; a null list leaves the fragment's list
        // empty.
        fragment.obdockerbluetoothDevices.clear()
        // Clearing and then adding keeps the fragment's own list instances, so code holding those
        // lists sees the new contents.
        fragment.obdockerbluetoothDevices.addAll(obdockerbluetoothDevices ?: java.util.ArrayList())

        fragment.obdockerbluetoothUnknownDevices.clear()
        fragment.obdockerbluetoothUnknownDevices.addAll(obdockerbluetoothUnknownDevices ?: java.util.ArrayList())

        // Logged after both copies, so the report carries the lists just received.
        YSDataReport.shared.debugLogEvent("connect_manual_ble_search", fragment.debugInfo(null, fenvelioBluetoothWrapBean?.ysBluetoothBean, fragment.obdockerbluetoothDevices, fragment.obdockerbluetoothUnknownDevices))
        // No device picked: go back to step 2 with nothing selected.
        if (fenvelioBluetoothWrapBean == null) {
            fragment.setStep(FenveLioSelectOBDAdapterManualBleFragment.BleStep.Step2)
            fragment.setStep2Status(FenveLioSelectOBDAdapterManualBleFragment.BleStep2Status.NotSelect)
        } else {
            // Stored before connecting; the scan is stopped only on this path.
            fragment.fenvelioBluetoothWrapBean = fenvelioBluetoothWrapBean
            fragment.connectBluetoothAdapter(fenvelioBluetoothWrapBean.ysBluetoothBean)
            YSBluetoothConnect.shared.stopScan()
        }
    }
}
