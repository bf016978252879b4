/*
 * OK handler for the ignition-state notice: dismisses it, calls onDismiss on activateView if set,
 * and hides the YSLuaManager loading indicator.
 */
package com.draremex.porsche_project.fragment

import com.talmedex.base.BaseDialog
import com.talmedex.ysluacore.lua.YSLuaManager

class CheckOnSureDialogClick(private val fragment :FenveLioFuncDetailFragment):(BaseDialog)->Unit{
    override fun invoke(p1: BaseDialog) {
        p1.dismiss()
        fragment.activateView?.onDismiss()
        YSLuaManager.getInstance().dismissLoading()
    }
}
