/*
 * Callback pair for a dialog being dismissed or an item being clicked.
 */
package com.draremex.porsche_project.ui.dialog

interface DialogDismissListener {
    fun onDismiss()
    fun onItemClick()
}
