/*
 * Copies the "hasConnectFaultDialog" flag from a SelectOBDAdapterBaseFaultDialog's arguments into
 * its field, keeping the field's current value when the key is absent.
 */
package com.draremex.porsche_project.ui.dialog

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SelectOBDAdapterBaseFaultDialog$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    // Fills the @Autowired field of the dialog from its fragment arguments
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws for any other target type.
        val substitute = target as SelectOBDAdapterBaseFaultDialog
        // Throws if the dialog has no arguments bundle.
        substitute.hasConnectFaultDialog = substitute.arguments!!.getBoolean("hasConnectFaultDialog", substitute.hasConnectFaultDialog)
    }
}
