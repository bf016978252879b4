/*
 * Dialog button handler that dismisses the dialog, then calls the fragment's requestDetail().
 */
package com.draremex.porsche_project.fragment

import com.talmedex.base.BaseDialog

class RequestDetailDialogClick(private val fragment :FenveLioFuncDetailFragment):(BaseDialog)->Unit{
    override fun invoke(p1: BaseDialog) {
        p1.dismiss()
        fragment.requestDetail()
    }
}
