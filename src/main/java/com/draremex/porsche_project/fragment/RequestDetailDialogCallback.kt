/*
 * Dialog button callback that dismisses the dialog first and then calls the fragment's
 * requestDetail.
 */
package com.draremex.porsche_project.fragment

import com.talmedex.base.BaseDialog

internal class RequestDetailDialogCallback(
    private val fragment: FuncDetailFragment
)  : (BaseDialog) -> Unit{
    override fun invoke(dialog: BaseDialog) {
        dialog.dismiss()
        this.fragment.requestDetail()
    }

}
