package com.draremex.porsche_project.fragment.obdadapter

import android.Manifest
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.q0_2

class FenveLioSelectOBDAdapterManualBleFragmentShowLocationDialog11 internal constructor(private val fragment: FenveLioSelectOBDAdapterManualBleFragment) :
    OnPermissionCallback {
    /**
     * Only a permanent denial leads to the call with ACCESS_FINE_LOCATION; other denials and
     * grants do nothing.
     */
    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        if (doNotAskAgain) {
            q0_2.C(fragment.requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    override fun onGranted(permissions: List<String>, allGranted: Boolean) {}
}
