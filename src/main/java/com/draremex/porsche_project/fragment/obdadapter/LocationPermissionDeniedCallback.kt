/*
 * Handles the result of a location permission request. When the user has blocked further prompts,
 * it sends them to XXPermissions' settings screen for fine location.
 */
package com.draremex.porsche_project.fragment.obdadapter

import android.Manifest
import androidx.fragment.app.Fragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class LocationPermissionDeniedCallback internal constructor(private val fragment: Fragment) :
    OnPermissionCallback {
    /**
     * Only a permanent denial leads to the call with ACCESS_FINE_LOCATION; other denials and
     * grants do nothing.
     */
    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        if (doNotAskAgain) {
            // requireActivity throws IllegalStateException if the fragment has detached by the
            // time the denial is delivered.
            XXPermissions.startPermissionActivity(fragment.requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    override fun onGranted(permissions: List<String>, allGranted: Boolean) {}
}
