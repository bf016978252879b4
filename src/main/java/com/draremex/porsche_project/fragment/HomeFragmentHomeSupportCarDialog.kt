/*
 * Creates a new supported-car dialog on every call, with the dialog's default cancel behaviour.
 */
package com.draremex.porsche_project.fragment

import com.draremex.porsche_project.ui.dialog.HomeSupportCarDialog

private object HomeFragmentHomeSupportCarDialog : () -> HomeSupportCarDialog {
    override fun invoke(): HomeSupportCarDialog {
        return HomeSupportCarDialog()
    }
}
