/*
 * Dialog callback that, only when mCheckFuncId is not -1, runs the fragment's dealIsBuyFunc and
 * then re-enables its select button.
 */
package com.draremex.porsche_project.fragment

import com.base.jetpackmvvm.ext.view.enable
import com.talmedex.base.BaseDialog

internal class DealBuyFuncDialogCallback(
    private val fragment: FuncDetailFragment
) : (BaseDialog) -> Unit{
    override fun invoke(dialog: BaseDialog) {
        if (this.fragment.mCheckFuncId != -1) {
            this.fragment.dealIsBuyFunc()
            this.fragment.mViewBind.selectBtn.enable()
        }
    }

}
