/*
 * Shows a limited-time subscription offer. It fills the title, the Lottie subtitle and the list of
 * included features from ARouter-injected arguments, fills the pay text from a Google Play price
 * bean, and drives the countdown digits from a shared flow. initView makes this fragment the
 * billing helper's listener, so purchase callbacks land here. googlePay forwards the token to
 * MainViewModel; its refreshIntegralLiveData emission marks the token as seen and reloads user
 * details. When no price bean is cached yet, the pay text is built later in updateProductInGoogle;
 * the end of the countdown arrives over EventBus and dims the accept button.
 */
package cn.selranix.youshengpad2.ui.limitedtime

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import cn.selranix.youshengpad2.ui.FunctionSupportState
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.ysandroidsdk.YSSDKAndroidHelper
import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.TextDelegate
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.disableAlpha
import com.base.jetpackmvvm.ext.view.normalAlpha
import com.blankj.utilcode.util.ColorUtils
import com.draremex.porsche_project.databinding.FragmentLimitedTimeOfferBinding
import com.draremex.porsche_project.fragment.PricingThankYouFragment
import com.draremex.porsche_project.ui.dialog.FenveLioNetworkErrorDialog
import com.draremex.porsche_project.viewmodel.LoginViewModel
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.fenvelio.billinghelper.BillingGoogle
import com.fenvelio.billinghelper.BillingHelper
import com.fenvelio.billinghelper.google.GoogleBillingProduct
import com.fenvelio.billinghelper.google.GooglePlayBillingHelperListener
import com.fenvelio.billinghelper.google.GooglePlayPriceBean
import com.fenvelio.fenvelio.R
import com.talmedex.LoginModel
import com.talmedex.eventBus.EventbusCountDown
import com.talmedex.ext.onClick
import com.talmedex.flow.mainCollect
import com.talmedex.ysdatareport.YSDataReport
import com.talmedex.ysluacore.lua.YSLuaManager
import com.talmedex.ysnetwork.entity.PromotionType
import com.talmedex.ysstorage.DSUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description  限时优惠页面
 */
@Route(path = LimitedTimeOfferFragment.AROUTE_KEY)
class LimitedTimeOfferFragment : DiagBaseFragment(), GooglePlayBillingHelperListener {

    /**
     * The argument keys here are the same literal strings the generated injector reads, so
     * renaming a value means changing the injector too.
     */
    companion object {

        const val AROUTE_KEY = "/app/main/LimitedTimeOfferFragment"

        /**
         * Computed on first use and used as the tag for every log line from this fragment.
         */
        private val TAG: String by lazy {
            LimitedTimeOfferFragment::class.java.simpleName
        }


        // 促销名称
        const val PromotionNameKey = "PromotionNameKey"

        // 促销优惠描述
        const val PromotionOfferKey = "PromotionOfferKey"

        // 支付描述
        const val PayTextKey = "PayTextKey"

        // 内容类型
        const val IncludesTypeKey = "IncludesTypeKey"
    }


    /**
     * Stays null until initView finds a cached price; updateProductInGoogle dereferences it with
     * !!, so it must be set before that callback runs.
     */
    var googlePlayPriceBean: GooglePlayPriceBean? = null


    /**
     * getLayoutId returns this 0, while getViewBinding returns an inflated binding.
     */
    val tempLayoutId: Int by lazy {
        0
    }

    /**
     * Inflated once from layoutInflater; every getViewBinding call returns this same instance,
     * which mViewBinding casts back to its concrete type.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentLimitedTimeOfferBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    /**
     * The cast holds only because getViewBinding returns tempViewBinding.
     */
    private val mViewBinding by lazy {
        getViewBinding() as FragmentLimitedTimeOfferBinding
    }

    private val mAdapter by lazy {
        LimitedTimeOfferIncludesAdapter()
    }

    /**
     * Read from the shared BillingHelper on first use; because it is nullable, each billing call
     * below uses ?. and does nothing when it is null.
     */
    private val googlePlayBillingHelper: BillingGoogle? by lazy {
        BillingHelper.shared.billingGoogle
    }

    /**
     * Both view models are scoped to this fragment, not to its activity.
     */
    private val mViewModel: MainViewModel by lazy {
        ViewModelProvider(this)[MainViewModel::class.java]
    }

    private val loginViewModel by lazy {
        ViewModelProvider(this)[LoginViewModel::class.java]
    }

    /**
     * Must stay declared above the include lists: property initializers run in order, and those
     * lists call getItemStatus during construction, which reads this map. A key missing from the
     * map resolves to NOT_SUPPORT.
     */
    private val functionItemsMap = mapOf<String, List<String>>(
        "enhancedDiagnose" to listOf(
            "FunctionSupport_Enhanced_Diagnose",
            "FunctionSupport_Multi_system_Freeze_Frame",
            "FunctionSupport_Multi_system_Live_Data",
            "FunctionSupport_Professional_Diagnostics"
        ),
        "maintenance" to listOf(
            "FunctionSupport_Oil_Reset",
            "FunctionSupport_Battery_Register",
        ),
        "oneClickMods" to listOf(
            "FunctionSupport_One_Click_Mods"
        ),
        "obd2Diagnose" to listOf(
            "FunctionSupport_OBD2_Diagnose"
        ),
        "emissionsPrecheck" to listOf(
            "FunctionSupport_EmissionsPrecheck"
        ),
        "realTime" to listOf(
            "FunctionSupport_Dashboard_Status"
        ),
        "repairGuide" to listOf(
            "FunctionSupport_Repair_Guide"
        ),
        "obd2Service" to listOf(
            "FunctionSupport_IM_Readness",
            "FunctionSupport_02_Sensor_Test",
            "FunctionSupport_On_Board_Monitor_Test"
        )
    )

    // obd2-service-only 的权益内容列表
    private val obd2IncludesList = listOf<IncludeItem>(
        IncludeItem(com.talmedex.ysbase.R.drawable.ic_basic_obd2_diagnose, R.string.app_obd2_diagnose, R.string.app_func_support_item_obd2_diagnose_desc, getItemStatus("obd2Diagnose")),
        IncludeItem(com.talmedex.ysbase.R.drawable.ic_emissions_precheck, R.string.app_func_support_item_emissions_precheck, R.string.app_func_support_item_emissions_precheck_desc, getItemStatus("emissionsPrecheck")),
        IncludeItem(com.talmedex.ysbase.R.drawable.ic_real_time_dashboard, R.string.app_func_support_item_real_time, R.string.app_func_support_item_real_time_desc, getItemStatus("realTime")),
        IncludeItem(com.talmedex.ysbase.R.drawable.ic_repair_guide_fenvelio, R.string.app_repair_guide, R.string.app_func_support_item_repair_guide_desc, getItemStatus("repairGuide")),
        IncludeItem(com.talmedex.ysbase.R.drawable.ic_obd2_service_fenvelio, R.string.app_func_support_item_obd2_service, R.string.app_func_support_item_obd2_service_desc, getItemStatus("obd2Service")),
        IncludeItem(com.talmedex.ysbase.R.drawable.ic_diagnostics_reports, R.string.app_func_support_item_diagnostic_reports, R.string.app_func_support_item_diagnostics_reports_desc, FunctionSupportState.SUPPORT),
    )

    // mechanic-pro-max 的权益内容列表
    private val mechanicIncludesList = listOf<IncludeItem>(
        IncludeItem(com.talmedex.ysbase.R.drawable.ic_enhanced_diagnose, R.string.app_fenvelio_enhanced, R.string.app_func_support_item_enhanced_diagnose_desc, getItemStatus("enhancedDiagnose")),
        IncludeItem(com.talmedex.ysbase.R.drawable.ic_maintenance_reset, R.string.app_func_support_item_maintenance_reset, R.string.app_func_support_item_maintenance_reset_desc, getItemStatus("maintenance")),
        IncludeItem(com.talmedex.ysbase.R.drawable.ic_one_click_mods, R.string.app_fenvelio_one_cilck_mods, R.string.app_func_support_item_one_click_desc, getItemStatus("oneClickMods")),
        IncludeItem(com.talmedex.ysbase.R.drawable.ic_basic_obd2_diagnose, R.string.app_obd2_diagnose, R.string.app_func_support_item_obd2_diagnose_desc, getItemStatus("obd2Diagnose")),
        IncludeItem(com.talmedex.ysbase.R.drawable.ic_emissions_precheck, R.string.app_func_support_item_emissions_precheck, R.string.app_func_support_item_emissions_precheck_desc, getItemStatus("emissionsPrecheck")),
        IncludeItem(com.talmedex.ysbase.R.drawable.ic_real_time_dashboard, R.string.app_func_support_item_real_time, R.string.app_func_support_item_real_time_desc, getItemStatus("realTime")),
        IncludeItem(com.talmedex.ysbase.R.drawable.ic_repair_guide_fenvelio, R.string.app_repair_guide, R.string.app_func_support_item_repair_guide_desc, getItemStatus("repairGuide")),
        IncludeItem(com.talmedex.ysbase.R.drawable.ic_obd2_service_fenvelio, R.string.app_func_support_item_obd2_service, R.string.app_func_support_item_obd2_service_desc, getItemStatus("obd2Service")),
        IncludeItem(com.talmedex.ysbase.R.drawable.ic_diagnostics_reports, R.string.app_func_support_item_diagnostic_reports, R.string.app_func_support_item_diagnostics_reports_desc, FunctionSupportState.SUPPORT),
    )

    /**
     * Chooses an analytics event from the product type and whether the SDK is running; for
     * example, a max product while running logs "pay_mechanic_now_activity". Products that match
     * neither check log nothing, but every purchase is still forwarded to MainViewModel.
     */
    override fun googlePay(
        packageName: String,
        productName: String,
        productID: String,
        offerId: String,
        purchaseToken: String
    ) {
        // isObd2ProMax is tested first, so a product id matching both checks logs only the
        // mechanic event.
        if (GoogleBillingProduct.isObd2ProMax(productID)) {
            if (YSSDKAndroidHelper.getInstance().isRunning) {
                YSDataReport.shared.logEvent("pay_mechanic_now_activity")
            } else {
                YSDataReport.shared.logEvent("pay_mechanic_home_activity")
            }
        } else if (GoogleBillingProduct.isObd2Pro(productID)) {
            if (YSSDKAndroidHelper.getInstance().isRunning) {
                YSDataReport.shared.logEvent("pay_obd2_now_activity")
            } else {
                YSDataReport.shared.logEvent("pay_obd2_home_activity")
            }
        }
        mViewModel.googlePay(packageName, productName, productID, offerId, purchaseToken)
    }

    override fun purchaseCancel() {
        YSLuaManager.getInstance().dismissLoading()
    }

    /**
     * Either argument may be null and is then printed as "null" in the error log.
     */
    override fun purchaseOtherError(responseCode: Int?, message: String?) {
        YSLuaManager.getInstance().dismissLoading()
        LogTool.writeError(TAG, "purchaseOtherError: ${responseCode} $message")
    }

    /**
     * BillingHelper is told the upload succeeded only inside the view model's completion callback.
     */
    override fun updateCountryCode(countryCode: String) {
        mViewModel.updateCountryCode(countryCode) {
            BillingHelper.updateUploadCountryCodeSuccess()
        }
    }

    /**
     * The dialog's retry refreshes product details; extraCheck is true only when the helper exists
     * and billing is ready.
     */
    override fun networkFailed() {
        val dialog = FenveLioNetworkErrorDialog()
        dialog.goNext = {
            googlePlayBillingHelper?.refreshProductDetails()
        }
        dialog.extraCheck = {
            googlePlayBillingHelper?.isBillingReady == true
        }
        // Any exception thrown while showing is swallowed, and then no dialog appears.
        try {
            dialog.show(childFragmentManager, "FenveLioNetworkErrorDialog")
        } catch (e: Exception) {
        }
    }

    private fun consumePurchase(token: String) {
        googlePlayBillingHelper?.consumePurchase(token)
    }

    /**
     * Returns SUPPORT if any mapped function is SUPPORT; otherwise UNKNOWN if any state differs
     * from NOT_SUPPORT; otherwise NOT_SUPPORT, which includes a missing key. For example,
     * {UNKNOWN, NOT_SUPPORT} gives UNKNOWN and {NOT_SUPPORT} gives NOT_SUPPORT. It is called while
     * the include lists initialize, so the states are read once, when the fragment is constructed.
     */
    private fun getItemStatus(key: String): FunctionSupportState {
        // A set, so repeated states from several functions collapse into one entry.
        val contentValues = mutableSetOf<FunctionSupportState>()
        functionItemsMap[key]?.let { list ->
            list.forEach {
                val type = YSCarInfoAndroid.shared().getSupportFunction(it)
                contentValues.add(type)
            }
        }
        if (contentValues.isNotEmpty()) {
            contentValues.forEach {
                if (it == FunctionSupportState.SUPPORT) {
                    return FunctionSupportState.SUPPORT
                }
            }
        }
        if (contentValues.isNotEmpty()) {
            contentValues.forEach {
                if (it != FunctionSupportState.NOT_SUPPORT) {
                    return FunctionSupportState.UNKNOWN
                }
            }
        }
        return FunctionSupportState.NOT_SUPPORT
    }

    /**
     * Rebuilds the pay text exactly as initView does; googlePlayPriceBean must already be set,
     * because !! throws otherwise.
     */
    override fun updateProductInGoogle() {
        val priceBean = googlePlayPriceBean!!
        // Placeholders missing from payText are left as they are. For example, "Now
        // #{discounted_price}, was #{original_price}" with 9.99 and 19.99 becomes "Now 9.99, was
        // 19.99".
        var payTextFormat =
            payText.replace("#{discounted_price}", priceBean.discountedPrice).replace(
                "#{original_price}",
                priceBean.originalPrice
            )
                .replace("#{discounted_price_per_month}", priceBean.discountedPricePerMonth)
                .replace("#{original_price_per_month}", priceBean.originalPricePerMonth)
        // Both the discounted total and the discounted monthly price are highlighted.
        mViewBinding.tvBuyTips.text = textHighLight(
            payTextFormat,
            priceBean.discountedPrice,
            priceBean.discountedPricePerMonth
        )
    }

    /**
     * Only dims the accept button; its click handler stays attached.
     */
    private fun onCountDownFinished() {
        mViewBinding.tvAcceptOffer.disableAlpha()
    }

    /**
     * Styles only the first occurrence of each keyword with colour, bold and size spans, and skips
     * keywords that are not found. An empty keyword matches at index 0 and produces zero-length
     * spans.
     */
    private fun textHighLight(
        originString: String,
        vararg keyWords: String
    ): SpannableString {
        val spannableString = SpannableString(originString)
        keyWords.forEach {
            val start = originString.indexOf(it)
            if (start != -1) {
                val end = start + it.length
                val colorSpan = ForegroundColorSpan(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_F6D13A))
                val boldSpan = StyleSpan(Typeface.BOLD)
                // The second argument true makes 18 a size in dp, not in pixels.
                val sizeSpan = AbsoluteSizeSpan(18, true)
                spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(boldSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannableString
    }

    /**
     * Splits the remaining time into whole minutes and seconds, rounding down, and shows them as
     * four digits. For example, 754000 ms gives 754 s, that is 12 min 34 s, shown as 1, 2, 3, 4.
     * At 100 minutes or more, the first field shows more than one digit.
     */
    private fun updateUI(millisUntilFinished: Long) {
        val totalSeconds = millisUntilFinished / 1000
        mViewBinding.apply {
            val minutes = totalSeconds / 60
            val seconds = totalSeconds % 60
            Log.i(TAG, "onTick: $totalSeconds, $minutes, $seconds")
            tvHourTensDigit.text = (minutes / 10).toString()
            tvHourOnesDigit.text = (minutes % 10).toString()
            tvSecondTensDigit.text = (seconds / 10).toString()
            tvSecondOnesDigit.text = (seconds % 10).toString()
        }
    }

    @JvmField
    @Autowired(name = PromotionNameKey)
    var promotionName = ""

    @JvmField
    @Autowired(name = PromotionOfferKey)
    var promotionOffer = ""

    @JvmField
    @Autowired(name = PayTextKey)
    var payText = ""

    /**
     * The raw int is kept, with a default of 1; includesType converts it on every read.
     */
    @JvmField
    @Autowired(name = IncludesTypeKey)
    var _includesType = 1

    val includesType: PromotionType
        get() = PromotionType.fromValue(_includesType)

    override fun resetUI() {

    }

    /**
     * Unregistering first means a repeated initView does not hit EventBus's exception for
     * registering the same subscriber twice.
     */
    override fun initView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        EventBus.getDefault().register(this)
        // Without this assignment, the billing callbacks would not reach this fragment.
        googlePlayBillingHelper?.listener = this
        mViewBinding.apply {
            btnBack.onClick {
                popToStack()
            }
            tvTitle.text = promotionName
            // Every font the Lottie animation asks for resolves to sans_regular, or to
            // Typeface.DEFAULT if that resource cannot be loaded.
            lavSubTitle.setFontAssetDelegate(object : FontAssetDelegate() {
                override fun fetchFont(fontFamily: String?): Typeface {
                    return ResourcesCompat.getFont(requireContext(), R.font.sans_regular)
                        ?: Typeface.DEFAULT
                }
            })
            // Swaps the animation's "50% OFF#" text for the injected promotionOffer.
            var textDelegate = TextDelegate(lavSubTitle)
            textDelegate.setText("50% OFF#", promotionOffer)
            lavSubTitle.setTextDelegate(textDelegate)
            // Only PromotionType.OBD2 gets the shorter list; every other type gets the mechanic
            // list.
            mAdapter.setList(if (includesType == PromotionType.OBD2) obd2IncludesList else mechanicIncludesList)
            rvIncludes.adapter = mAdapter
            rvIncludes.layoutManager = LinearLayoutManager(requireContext())
            // With no promotion bean, neither the price lookup nor the pay text runs.
            LimitedTimeOfferManager.instance.promotionBean?.let { promotionBean ->
                googlePlayPriceBean = googlePlayBillingHelper?.getGooglePlayPriceBean(
                    promotionBean.productId,
                    promotionBean.offerId,
                    promotionBean.months
                )
                LogTool.writeDebug(TAG, "googlePlayPriceBean: $googlePlayPriceBean")
                // No cached price yet, so a refresh is requested and tvBuyTips is left unset here.
                if (googlePlayPriceBean == null) {
                    googlePlayBillingHelper?.refreshProductDetails()
                } else {
                    val priceBean = googlePlayPriceBean!!
                    var payTextFormat =
                        payText.replace(
                            "#{discounted_price}",
                            priceBean.discountedPrice
                        ).replace(
                            "#{original_price}",
                            priceBean.originalPrice
                        ).replace(
                            "#{discounted_price_per_month}",
                            priceBean.discountedPricePerMonth
                        ).replace(
                            "#{original_price_per_month}",
                            priceBean.originalPricePerMonth
                        )
                    tvBuyTips.text = textHighLight(
                        payTextFormat,
                        priceBean.discountedPrice,
                        priceBean.discountedPricePerMonth
                    )
                }
            }
            tvAcceptOffer.normalAlpha()
            // Starts the subscription flow with the user's id, or -1 when there is no user; it
            // does nothing without an activity, a promotion bean or a billing helper.
            tvAcceptOffer.onClick {
                activity?.let { fragmentActivity ->
                    LimitedTimeOfferManager.instance.promotionBean?.let { promotionBean ->
                        googlePlayBillingHelper?.launchSubsPurchaseFlow(
                            fragmentActivity,
                            LoginModel.userInfo?.id ?: -1,
                            promotionBean.productId,
                            promotionBean.offerId
                        )
                    }
                }
            }
            // Each remaining-time value emitted by the shared manager redraws the digits while
            // lifecycleScope is active.
            LimitedTimeOfferManager.instance.millisUntilFinished.mainCollect(lifecycleScope) { millisUntilFinished ->
                updateUI(millisUntilFinished)
            }
            // The stored per-token flag makes isThisLifecyclePurchased get set only the first time
            // a purchase token is seen; user details are reloaded on every emission.
            mViewModel.refreshIntegralLiveData.mainCollect(lifecycleScope) {
                val key = "googlepay_${it.purchaseToken}"
                if (!DSUtils.getBoolean(key, false)) {
                    DSUtils.putBoolean(key, true)
                    BillingHelper.isThisLifecyclePurchased = true
                }
                loginViewModel.getUserDetail()
            }
        }
    }

    override fun initData() {

    }

    /**
     * 支付成功,跳转PricingThankYouFragment
     */
    override fun openPurchaseSuccessFragment(
        subsProductID: String,
        subsPurchaseToken: String,
        inAppProductID: String,
        inAppPurchaseToken: String
    ) {
        // Pops this screen and stops the shared countdown before pushing the thank-you screen;
        // only the subscription product id is passed, under "product_id".
        popToStack()
        LimitedTimeOfferManager.instance.stopCountDown()
        val bundle = Bundle()
        bundle.putString("product_id", subsProductID)
        PricingThankYouFragment().apply {
            arguments = bundle
        }.also {
            pushToStack(
                R.id.root_layout,
                it
            )
        }
    }


    /**
     * Delivered on the main thread, and any EventbusCountDown event dims the accept button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusCountDown) {
        onCountDownFinished()
    }
}
