package com.draremex.porsche_project.fragment.obdadapter

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.k_2
import com.hjq.permissions.q0_2

class FenveLioSelectOBDAdapterManualBleFragmentShowBluetoothDialog11 internal constructor(private val fragment: FenveLioSelectOBDAdapterManualBleFragment) :
    OnPermissionCallback {
    /**
     * Acts only when the user chose not to be asked again; a plain denial or a grant is ignored.
     */
    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        if (doNotAskAgain) {
            q0_2.E(fragment.requireActivity(), k_2.a_2.d)
        }
    }

    override fun onGranted(permissions: List<String>, allGranted: Boolean) {}
}
