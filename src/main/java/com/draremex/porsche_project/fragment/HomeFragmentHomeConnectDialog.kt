/*
 * Creates a new connect dialog set as not cancelable, so the user cannot dismiss it by the usual
 * back press or outside tap.
 */
package com.draremex.porsche_project.fragment

import com.draremex.porsche_project.ui.dialog.HomeConnectDialog

private object HomeFragmentHomeConnectDialog : () -> HomeConnectDialog {
    override fun invoke(): HomeConnectDialog {
        return HomeConnectDialog().apply {
            setCancelable(false)
        }
    }
}
