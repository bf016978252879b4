/*
 * Copies the routed third-party user token from a BindEmailFragment's arguments into its field
 * when ARouter injects autowired values.
 */
package com.draremex.porsche_project.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this class by the target's class name plus "$$ARouter$$Autowired"
class `BindEmailFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as BindEmailFragment
        // If the key is absent, the field keeps its current value. Without an arguments bundle,
        // the !! throws instead.
        substitute.thirdUserToken = substitute.arguments!!.getString("key_third_user_token", substitute.thirdUserToken)
    }
}
