/*
 * Fills FunctionsCheckFeaturesTab.list during ARouter injection. It fetches a SerializationService
 * from ARouter and reads the "list_key" string from the fragment's arguments. It then parses that
 * string into List<FunctionCheckItem>. If no service is available, it logs an error and leaves
 * list unchanged.
 */
package cn.selranix.youshengpad2.ui.functioncheck.pages

import android.util.Log

import cn.selranix.youshengpad2.ui.functioncheck.bean.FunctionCheckItem

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Looked up by ARouter through its generated class name.
class `FunctionsCheckFeaturesTab$$ARouter$$Autowired` : ISyringe {
    /**
     * Looked up again on every inject call, so it always reflects the current ARouter
     * registration.
     */
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        // Any target other than FunctionsCheckFeaturesTab makes this cast throw
        // ClassCastException.
        val substitute = target as FunctionsCheckFeaturesTab
        serializationService?.run {
            // The anonymous TypeWrapper keeps the generic List<FunctionCheckItem> type for
            // parseObject, and the !! on arguments throws if the fragment has none.
            substitute.list =
                parseObject(
                    substitute.arguments!!
                        .getString("list_key"),
                    object : TypeWrapper<List<FunctionCheckItem>>() {}.type
                )
        }
            ?: run {
                // Reached only when ARouter returns no SerializationService.
                Log.e("ARouter::", "You want automatic inject the field 'list' in class 'FunctionsCheckFeaturesTab' , then you should implement 'SerializationService' to support object auto inject!")
            }
    }
}
