/*
 * Permission-request callback whose granted and denied handlers both return without acting on the
 * permission list.
 */
package com.draremex.porsche_project.fragment

import com.hjq.permissions.OnPermissionCallback

internal class HomeFragmentPermissionCallback() : OnPermissionCallback {

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {

    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {

    }
}
