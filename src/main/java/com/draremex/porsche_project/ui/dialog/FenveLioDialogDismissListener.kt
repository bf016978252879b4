/*
 * Callback contract covering dismissal and connection success or failure.
 */
package com.draremex.porsche_project.ui.dialog

interface FenveLioDialogDismissListener {
    fun onDismiss()

    fun connectSuccess()

    fun onConnectFailed()
}
