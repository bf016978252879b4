package com.draremex.porsche_project.fragment.obdadapter

import com.draremex.porsche_project.ui.bean.FenveLioBluetoothWrapBean

/**
 * Receives the dialog's outcome on dismissal: the chosen device, the selected devices and the
 * unknown devices, each possibly null.
 */
interface FenveLioSelectOBDAdapterManualBleSelectDialogListener {
    fun onDismiss(
        selectDeviceIndex: FenveLioBluetoothWrapBean?,
        selectDevices: List<FenveLioBluetoothWrapBean>?,
        unKnownDevices: List<FenveLioBluetoothWrapBean>?
    )
}
