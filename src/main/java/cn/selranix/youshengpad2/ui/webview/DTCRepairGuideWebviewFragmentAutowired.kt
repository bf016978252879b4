/*
 * Injects route arguments into DTCRepairGuideWebviewFragment by copying the code, demo flag and
 * brand from its arguments Bundle into the matching fields. The value a field already holds is the
 * default when a key is absent.
 */
package cn.selranix.youshengpad2.ui.webview

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DTCRepairGuideWebviewFragment$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws if target is not this fragment type, and the arguments!! calls throw if the
        // fragment has no arguments Bundle.
        DTCRepairGuideWebviewFragment::class.java.cast(target)!!
            .let {
                it.dtcCode =
                    it.arguments!!.getString(DTCRepairGuideWebviewFragment.DTCDODE_KEY, it.dtcCode)
                it.gotoDemo =
                    it.arguments!!.getBoolean(DTCRepairGuideWebviewFragment.GOTO_DEMO_KEY, it.gotoDemo)
                it.brand =
                    it.arguments!!.getString(DTCRepairGuideWebviewFragment.BRAND_KEY, it.brand)
            }
    }
}
