/*
 * Copies the four ARouter arguments from the fragment's Bundle into its fields. Each key falls
 * back to the field's current value when absent.
 */
package cn.selranix.youshengpad2.ui.limitedtime

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter locates this injector by the name "<target class>$$ARouter$$Autowired"
class `LimitedTimeOfferFragment$$ARouter$$Autowired`: ISyringe{
	private var serializationService: SerializationService? = null
	override fun inject(target: Any) {
		serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
		val substitute = target as LimitedTimeOfferFragment
		// Requires arguments to be set, since !! throws otherwise; each key must match the
		// fragment's companion constants.
		substitute.promotionName = substitute.arguments!!.getString("PromotionNameKey", substitute.promotionName)
		substitute.promotionOffer = substitute.arguments!!.getString("PromotionOfferKey", substitute.promotionOffer)
		substitute.payText = substitute.arguments!!.getString("PayTextKey", substitute.payText)
		// Read with getInt, so an argument stored under this key as a different type falls back to
		// the default.
		substitute._includesType = substitute.arguments!!.getInt("IncludesTypeKey", substitute._includesType)
	}
}
