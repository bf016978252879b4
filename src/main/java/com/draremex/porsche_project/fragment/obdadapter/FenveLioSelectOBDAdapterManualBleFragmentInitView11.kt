package com.draremex.porsche_project.fragment.obdadapter

import com.clj.fastble.a_2
import com.hjq.permissions.OnPermissionCallback

internal object FenveLioSelectOBDAdapterManualBleFragmentInitView11 : OnPermissionCallback {
    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {}

    /**
     * Nothing runs unless every requested permission was granted; onDenied ignores all refusals.
     */
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        if (allGranted) {
            a_2.w().j()
        }
    }
}
