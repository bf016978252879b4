/*
 * Dialog button handler that calls fragment.dealIsBuyFunc() again only when mCheckFuncId is not
 * -1, without dismissing the dialog.
 */
package com.draremex.porsche_project.fragment

import com.talmedex.base.BaseDialog

class BuyFuncRetryDialogClick(private val fragment :FenveLioFuncDetailFragment):(BaseDialog)->Unit{
    override fun invoke(p1: BaseDialog) {
        if(fragment.mCheckFuncId != -1){
            fragment.dealIsBuyFunc()
        }
    }
}
