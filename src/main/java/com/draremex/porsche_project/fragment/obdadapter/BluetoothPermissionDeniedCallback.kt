/*
 * Handles the result of a Bluetooth permission request. After a permanent denial it opens
 * XXPermissions' permission settings screen for the Bluetooth group from the fragment's activity.
 */
package com.draremex.porsche_project.fragment.obdadapter

import androidx.fragment.app.Fragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

class BluetoothPermissionDeniedCallback internal constructor(private val fragment: Fragment) :
    OnPermissionCallback {
    /**
     * Acts only when the user chose not to be asked again; a plain denial or a grant is ignored.
     */
    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        if (doNotAskAgain) {
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when the result arrives.
            XXPermissions.startPermissionActivity(fragment.requireActivity(), Permission.Group.BLUETOOTH)
        }
    }

    override fun onGranted(permissions: List<String>, allGranted: Boolean) {}
}
