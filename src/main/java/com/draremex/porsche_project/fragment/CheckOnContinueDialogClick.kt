/*
 * Continue handler: dismisses the dialog first, then runs the supplied action if one was given.
 */
package com.draremex.porsche_project.fragment

import com.talmedex.base.BaseDialog

class CheckOnContinueDialogClick(private val runnable : Runnable ?):(BaseDialog)->Unit{
    override fun invoke(p1: BaseDialog) {
        p1.dismiss()
        runnable?.run()
    }
}
