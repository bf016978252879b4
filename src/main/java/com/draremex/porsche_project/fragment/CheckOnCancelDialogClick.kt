/*
 * Cancel handler for the vehicle-state dialog: closes it, calls onDismiss on activateView if it is
 * set, and hides the shared YSLuaManager loading indicator.
 */
package com.draremex.porsche_project.fragment

import com.talmedex.base.BaseDialog
import com.talmedex.ysluacore.lua.YSLuaManager

class CheckOnCancelDialogClick(private val fragment :FenveLioFuncDetailFragment):(BaseDialog)->Unit{
    override fun invoke(p1: BaseDialog) {
        p1.dismiss()
        fragment.activateView?.onDismiss()
        YSLuaManager.getInstance().dismissLoading()
    }
}
