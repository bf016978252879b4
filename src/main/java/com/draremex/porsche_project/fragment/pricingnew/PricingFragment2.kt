/*
 * Shows a two-tier subscription pricing screen and runs Google Play purchases from it. resetUI
 * asks MainViewModel for the server's product rights; the integralConfigLiveData collector turns
 * them into PricingBean lists, and the billing helper's product details later arrive in
 * updateProductInGoogle, which fills in prices before refreshUI shows the lowest monthly price per
 * tier. The Next button opens PricingItemsDialog, whose choice goes to startPay. The billing
 * listener callback googlePay then forwards the purchase to the view model. Each purchase bean
 * that comes back on refreshIntegralLiveData is consumed, and navigation follows only when its
 * token matches one recorded by openPurchaseSuccessFragment. initTab, the three product lists,
 * isHaveOrder and isGetProductSuccess are shared by these paths; initListener must run before
 * resetUI so that the config response is collected.
 */
package com.draremex.porsche_project.fragment.pricingnew

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.DiagBaseRefreshFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.func.PricingTabEnum
import cn.selranix.youshengpad2.ui.func.SourceTagEnum
import cn.selranix.youshengpad2.ui.functioncheck.widgets.DividerItemDecoration
import com.base.jetpackmvvm.ext.util.toJson
import com.base.jetpackmvvm.ext.view.disableAlpha
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.normalAlpha
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentPricing2FenvelioBinding
import com.draremex.porsche_project.fragment.PricingThankYouFragment
import com.draremex.porsche_project.fragment.pricingnew.adapters.RightItemsAdapter
import com.draremex.porsche_project.fragment.pricingnew.beans.RightItem
import com.draremex.porsche_project.fragment.pricingnew.dialogs.PricingItemsDialog
import com.draremex.porsche_project.ui.bean.PricingBean
import com.draremex.porsche_project.ui.dialog.FenveLioNetworkErrorDialog
import com.draremex.porsche_project.viewmodel.LoginViewModel
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.fenvelio.billinghelper.BillingGoogle
import com.fenvelio.billinghelper.BillingHelper
import com.fenvelio.billinghelper.google.GoogleBillingProduct
import com.fenvelio.billinghelper.google.GooglePlayBillingHelperListener
import com.talmedex.LoginModel
import com.talmedex.base.BaseConfig
import com.talmedex.eventBus.EventbusRefreshUserInfo
import com.talmedex.flow.mainCollect
import com.talmedex.utils.QuickIntentUtils
import com.talmedex.ysdatareport.YSDataReport
import com.talmedex.ysluacore.lua.YSLuaManager
import com.talmedex.ysnetwork.entity.Rights
import com.talmedex.ysstorage.DSUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * Registers itself as the listener of the shared Google billing helper and as an EventBus
 * subscriber in initView. Whether mBackListener is set decides between two modes: popping itself
 * off the fragment stack, or handing control back through callbacks.
 */
class PricingFragment2 : DiagBaseRefreshFragment(),
    GooglePlayBillingHelperListener {

    /**
     * Taken from the server config as userInfo.isHaveOrder == true, so a null value counts as no
     * order; refreshTips reads it to decide whether the tips line shows.
     */
    private var isHaveOrder: Boolean = false

    /**
     * Records the tab in initTab, which refreshUI and the Next button read later, restyles both
     * tier cards and rebinds the adapter to that tier's feature list. Any other enum value changes
     * nothing visible, but refreshTips still runs, because tips visibility depends on initTab.
     */
    private fun changeToTab(tab: PricingTabEnum) {
        when (tab) {
            PricingTabEnum.Mechanic -> {
                initTab = PricingTabEnum.Mechanic
                mViewBinding.apply {
                    this.ivSelectIconMax.visible()
                    this.ivSelectIconPro.gone()
                    this.tvObdProMaxTitle.setTextColor(ColorUtils.getColor(R.color.color_ffffff))
                    // Only the Mechanic tab gets the coloured span on the title; the OBD2Pro
                    // branch sets the plain string, which removes the span again.
                    this.tvObdProMaxTitle.text = highlightWord()
                    this.tvObdProMaxDesc.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
                    this.clObdProMax.setBackgroundResource(R.drawable.border_r16_pricing_select_max_background)
                    this.clObdPro.setBackgroundResource(R.drawable.border_r16_pricing_unselect_background)
                    rightItemsAdapter.setList(obdMaxFunctionList)
                    rightItemsAdapter.notifyDataSetChanged()
                }
            }

            PricingTabEnum.OBD2Pro -> {
                initTab = PricingTabEnum.OBD2Pro
                mViewBinding.apply {
                    this.ivSelectIconPro.visible()
                    this.ivSelectIconMax.gone()
                    this.clObdPro.setBackgroundResource(R.drawable.border_r16_pricing_select_pro_background)
                    this.clObdProMax.setBackgroundResource(R.drawable.border_r16_pricing_unselect_background)
                    this.tvObdProMaxTitle.text =
                        StringUtils.getString(R.string.app_pricing_obd_pro_max_title)
                    this.tvObdProMaxTitle.setTextColor(ColorUtils.getColor(R.color.color_222222))
                    this.tvObdProMaxDesc.setTextColor(ColorUtils.getColor(R.color.color_222222))
                    rightItemsAdapter.setList(obdProFunctionList)
                    rightItemsAdapter.notifyDataSetChanged()
                }
            }

            else -> {

            }
        }

        // Runs last so that tips visibility reflects the initTab value set in the branch above.
        refreshTips()
    }

    /**
     * Called for every purchase bean the view model emits, after it has been processed; when the
     * helper is null this does nothing.
     */
    private fun consumePurchase(token: String) {
        googlePlayBillingHelper?.consumePurchase(token)
    }

    /**
     * Returns -1.0 as soon as any item is a free trial, even if earlier items had prices.
     * Otherwise it returns the lowest coinNum / 1,000,000 / months, the Play price in micros
     * turned into currency units per month. Items with a negative coinNum or zero months are
     * skipped, so an empty or unpriced list yields Double.MAX_VALUE. Example: 119,990,000 micros
     * over 12 months gives 9.999; 14,990,000 over 1 month gives 14.99; the result is 9.999.
     */
    private fun findMinPrice(priceItemList: MutableList<PricingBean>): Double {
        var minPrice = Double.MAX_VALUE
        for (index in priceItemList.indices) {
            if (priceItemList[index].freeTry) {
                LogTool.writeDebug(TAG, "findMinPrice: ${priceItemList[index].serverOfferId}")
                return -1.0
            }
            if (priceItemList[index].coinNum >= 0 && priceItemList[index].months != 0) {
                // Multiplying by 1.0 first forces floating-point division; integer division would
                // drop the cents.
                val price =
                    priceItemList[index].coinNum * 1.0 / 1000000 / priceItemList[index].months
                if (price < minPrice) {
                    minPrice = price
                }
            }
        }
        return minPrice
    }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    /**
     * Evaluated once; the log line records the resource id of item_pricing_integral, while the
     * value returned is the fragment layout.
     */
    val tempLayoutId: Int by lazy {
        LogTool.writeImportant(TAG, "item pricing layout is ${R.layout.item_pricing_integral}")
        return@lazy R.layout.fragment_pricing_2_fenvelio
    }

    /**
     * A single binding instance, inflated on first access; getViewBinding and the cast in
     * mViewBinding both depend on it being this exact type.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentPricing2FenvelioBinding.inflate(layoutInflater)
    }

    /**
     * Reports the success event, then waits 3000 ms on the UI thread before dismissing the loading
     * indicator. Without a back listener it replaces itself on the stack with
     * PricingThankYouFragment, passing product id, expiry and purchaseComplete. With a back
     * listener it only calls mPurchaseSuccessListener, which may be null, so in that mode nothing
     * else happens.
     */
    private fun gotoPurchaseSuccessFragment(productID: String, expiryTimeMillis: Long) {
        YSDataReport.shared.debugLogEvent("purchase_success", mutableMapOf("product" to productID))
        if (mBackListener == null) {
            ThreadUtils.runOnUiThreadDelayed({
                YSLuaManager.getInstance().dismissLoading()
                popToStack()
                // The thank-you fragment reads these two keys from its arguments.
                val bundle = Bundle().apply {
                    this.putString("product_id", productID)
                    this.putLong("expiryTimeMillis", expiryTimeMillis)
                }
                val fragment = PricingThankYouFragment()
                // Inside this lambda, this is the enclosing fragment, so its purchaseComplete
                // callback is forwarded.
                fragment.purchaseComplete = this.purchaseComplete
                fragment.arguments = bundle
                pushToStack(R.id.root_layout, fragment)
            }, 3000)
        } else {
            ThreadUtils.runOnUiThreadDelayed({
                YSLuaManager.getInstance().dismissLoading()
                mPurchaseSuccessListener?.invoke(productID, expiryTimeMillis)
            }, 3000)
        }
    }

    private val rightItemsAdapter: RightItemsAdapter by lazy {
        RightItemsAdapter()
    }

    /**
     * Joins the highlight and normal strings with a newline and colours only the first part: with
     * a highlight of 8 characters, indexes 0 to 7 are coloured and the normal text starts at index
     * 9, after the newline.
     */
    private fun highlightTips(): SpannableString {
        val highlightContent =
            StringUtils.getString(R.string.app_pricing_tips_highlight_content)
        val normalContent =
            StringUtils.getString(R.string.app_pricing_tips_normal_content)
        val spannableString =
            SpannableString("$highlightContent\n$normalContent")
        spannableString.setSpan(
            ForegroundColorSpan(ColorUtils.getColor(R.color.color_E5B222)),
            0,
            highlightContent.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * Colours the first occurrence of the highlight string inside the title. If a translation does
     * not contain it, indexOf gives -1 and the title comes back uncoloured. Example: title "Get
     * Max now" with highlight "Max" gives start 4 and end 7.
     */
    private fun highlightWord(): SpannableString {
        val title = StringUtils.getString(R.string.app_pricing_obd_pro_max_title)
        val highlight = StringUtils.getString(R.string.app_pricing_obd_pro_max)

        val spannableString = SpannableString(title)
        val highlightStart = spannableString.indexOf(highlight)
        if (highlightStart == -1) return spannableString

        val highlightEnd = highlightStart + highlight.length

        spannableString.setSpan(
            ForegroundColorSpan(ColorUtils.getColor(R.color.color_F6D13A)),
            highlightStart,
            highlightEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannableString
    }

    private fun initListener() {
        // Handles each purchase bean emitted after a purchase has been sent to the view model.
        mainCollect(mViewModel.refreshIntegralLiveData, lifecycleScope) { purchaseBean ->
            val payKey = "googlepay_${purchaseBean.purchaseToken}"
            if (!DSUtils.getBoolean(payKey, false)) {
                DSUtils.putBoolean(payKey, true)
                BillingHelper.isThisLifecyclePurchased = true
            }
            LogTool.writeDebug(TAG, "获取积分成功${purchaseBean}")
            updateIntegral()
            consumePurchase(purchaseBean.purchaseToken)
            loginViewModel.getUserDetail()
            // Only tokens recorded by openPurchaseSuccessFragment lead to the success screen, and
            // the subscription token is checked first; any other token only refreshes user data
            // and consumes the purchase.
            if (purchaseBean.purchaseToken == subsPurchaseToken) {
                gotoPurchaseSuccessFragment(subsProductID, purchaseBean.expiryTimeMillis)
            } else if (purchaseBean.purchaseToken == inAppPurchaseToken) {
                gotoPurchaseSuccessFragment(inAppProductID, purchaseBean.expiryTimeMillis)
            }
        }
        // A null config means the request failed and opens the network error dialog. An empty
        // rights list keeps the previous product lists. Otherwise the lists are rebuilt and
        // refreshUI runs before prices exist, so the monthly price rows are removed until
        // refreshProductDetails leads to updateProductInGoogle.
        mainCollect(mViewModel.integralConfigLiveData, lifecycleScope) { userInfo ->
            if (userInfo == null) {
                networkError()
                return@mainCollect
            }
            if (userInfo.rights.isNotEmpty()) {
                updateProductList(userInfo.rights)
                refreshUI()
                googlePlayBillingHelper?.refreshProductDetails()
            }
            Log.i(
                TAG,
                "initListener: isHaveOrder: ${userInfo.isHaveOrder}, enhanced modify: ${this.hidePricingTips}"
            )
            // Tips visibility is recomputed whenever a config arrives, whether or not it held
            // rights.
            isHaveOrder = userInfo.isHaveOrder == true
            refreshTips()
        }
    }

    private fun networkError() {
        networkFailed()
    }

    private fun openBrowser(url: String) {
        QuickIntentUtils.openBrowser(url)
    }

    /**
     * The OBD2Pro tab always hides the tips. Otherwise the tips show only when the user has no
     * order and hidePricingTips is false; for example, isHaveOrder true or hidePricingTips true
     * hides them.
     */
    private fun refreshTips() {
        if (initTab == PricingTabEnum.OBD2Pro) {
            mViewBinding.tips.gone()
            return
        }
        if (!isHaveOrder && !this.hidePricingTips) {
            mViewBinding.tips.visible()
        } else {
            mViewBinding.tips.gone()
        }
    }

    /**
     * The isAdded guard is needed because this runs from delayed runnables and EventBus events
     * that can arrive after the fragment is detached. With no products loaded yet, for example
     * just after resetUI cleared the lists, the method returns without touching the UI.
     */
    private fun refreshUI() {
        if (!isAdded) return
        if (priceItemList.isEmpty()) {
            return
        }
        // 1. 恢复obdMaxFunctionList和obdProFunctionList到
        obdMaxFunctionList.clear()
        obdMaxFunctionList.addAll(obdMaxFunctionListInit)
        obdProFunctionList.clear()
        obdProFunctionList.addAll(obdProFunctionListInit)
        // 2. 判断谷歌是否重连
        if (googlePlayBillingHelper?.isBillingReady != true) {
            // 如果没有重连，进行重连
            googlePlayBillingHelper?.reConnect()
        }
        val minMaxFloat = findMinPrice(obd2ProMaxList)
        val minProFloat = findMinPrice(obd2ProList)
        //创建DecimalFormat，并指定格式为"#,###.00"
        val format: NumberFormat = DecimalFormat("#,###.00")
        // A free trial (-1.0) or no priced item (MAX_VALUE) removes the monthly price row, matched
        // by its label text. Otherwise that row, which must stay first, shows the first product's
        // currency and the lowest price. DecimalFormat "#,###.00" rounds half-even and gives no
        // leading zero: 9.999 becomes "10.00", 1234.5 becomes "1,234.50" and 0.5 becomes ".50".
        if (minMaxFloat == -1.0 || minMaxFloat == Double.MAX_VALUE) {
            // 移除第一个
            obdMaxFunctionList.removeIf {
                it.name == StringUtils.getString(R.string.app_monthly_price)
            }
        } else {
            obdMaxFunctionList.first().desc =
                obd2ProMaxList.first().coin + " " + format.format(minMaxFloat) + "*"
            // Refreshes position 0 of whatever list the adapter currently holds, which may belong
            // to the other tier; the full notifyDataSetChanged further down covers both cases.
            rightItemsAdapter.notifyItemChanged(0)
        }
        if (minProFloat == -1.0 || minProFloat == Double.MAX_VALUE) {
            // 移除第一个
            obdProFunctionList.removeIf {
                it.name == StringUtils.getString(R.string.app_monthly_price)
            }
        } else {

            obdProFunctionList.first().desc =
                obd2ProList.first().coin + " " + format.format(minProFloat) + "*"
            rightItemsAdapter.notifyItemChanged(0)
        }
        // The Next label reads as a free trial offer only when the selected tier has a free trial;
        // a None tab leaves both the list and the label unchanged.
        if (initTab == PricingTabEnum.Mechanic) {
            rightItemsAdapter.setList(obdMaxFunctionList)
            if (minMaxFloat == -1.0) {
                mViewBinding.tvNext.text =
                    StringUtils.getString(R.string.app_home_try_it_free)
            } else {
                mViewBinding.tvNext.text = StringUtils.getString(R.string.next)
            }
        } else if (initTab == PricingTabEnum.OBD2Pro) {
            rightItemsAdapter.setList(obdProFunctionList)
            if (minProFloat == -1.0) {
                mViewBinding.tvNext.text =
                    StringUtils.getString(R.string.app_home_try_it_free)
            } else {
                mViewBinding.tvNext.text = StringUtils.getString(R.string.next)
            }
        }
        rightItemsAdapter.notifyDataSetChanged()
        val userInfo = LoginModel.userInfo
        // A user who already has OBD2Pro sees the Pro card dimmed and marked as current; this
        // changes alpha and the tag only.
        if (userInfo != null && userInfo.isOBD2Pro()) {
            mViewBinding.apply {
                this.clObdPro.disableAlpha()
                this.tvCurrentTag.visible()
            }
        } else {
            mViewBinding.apply {
                this.clObdPro.normalAlpha()
                this.tvCurrentTag.gone()
            }
        }
        refreshTips()
    }

    /**
     * Binds the Max tier list whatever the value of initTab; refreshUI later switches to the list
     * for initTab once products exist. Turning off nested scrolling lets an enclosing scroll
     * container move the list together with the page.
     */
    private fun setUpRecyclerView() {
        rightItemsAdapter.setList(obdMaxFunctionList)
        val layoutManager = LinearLayoutManager(activity)
        val divider = DividerItemDecoration(requireContext(), R.drawable.shape_divider_e4e8ed)
        mViewBinding.apply {
            this.rvRightItems.isNestedScrollingEnabled = false
            this.rvRightItems.layoutManager = layoutManager
            this.rvRightItems.adapter = rightItemsAdapter
            this.rvRightItems.addItemDecoration(divider)
        }
    }

    private fun setUpTabListener() {
        mViewBinding.apply {
            this.clObdProMax.onClick {
                changeToTab(PricingTabEnum.Mechanic)
            }
            this.clObdPro.onClick {
                changeToTab(PricingTabEnum.OBD2Pro)
            }
        }
    }

    /**
     * Shows the loading indicator; purchaseCancel, purchaseOtherError, networkFailed, the delayed
     * success handling and updateProductInGoogle dismiss it. The product id decides between the
     * one-time flow and the subscription flow. The subscription flow also passes the user id, or
     * -1 with no logged-in user, and the selected offer id. Launch exceptions are logged only.
     */
    private fun startPay(product: PricingBean) {
        val productID = product.id
        val offerId = product.offerId
        YSLuaManager.getInstance().showLoading("")
        YSDataReport.shared.debugLogEvent("start_pay", mutableMapOf("pay" to productID))
        if (GoogleBillingProduct.isInapps(productID)) {
            LogTool.writeImportant(TAG, "startPay inapps: ${product.id}")
            try {
                googlePlayBillingHelper?.launchInAppsPurchaseFlow(
                    requireActivity(), productID
                )

            } catch (e: Exception) {
                LogTool.writeError(
                    TAG,
                    "startPay: ${e.message}"
                )
            }
        } else {
            LogTool.writeImportant(
                TAG,
                "startPay insubs: ${productID} ${offerId} ${googlePlayBillingHelper?.lastSubsPurchaseProductId} ${googlePlayBillingHelper?.lastSubsPurchaseToken}"
            )
            try {
                googlePlayBillingHelper?.launchSubsPurchaseFlow(
                    requireActivity(), LoginModel.userInfo?.id ?: -1, productID, offerId
                )
            } catch (e: Exception) {
                LogTool.writeError(
                    TAG,
                    "startPay: ${e.message}"
                )
            }
        }
    }

    private fun updateIntegral() {
        loginViewModel.getUserDetail()
    }

    /**
     * Rebuilds all three lists from the server rights and keeps only products classified as Pro
     * Max or Pro. The same PricingBean instance goes into priceItemList and into its tier list, so
     * prices that updateProductInGoogle writes through priceItemList show up in the tier lists
     * too.
     */
    private fun updateProductList(list: List<Rights>) {
        obd2ProList.clear()
        obd2ProMaxList.clear()
        priceItemList.clear()

        for (index in list.indices) {
            val productID = list[index].purchaseProductId
            val title = list[index].name
            val description = list[index].remark
            val synopsis = list[index].leftMark
            val validityMonths = list[index].rightMark
            val months = list[index].months
            val offerId = list[index].offerId
            val offerType = list[index].offerType
            val offerDesc = list[index].offerText
            val originCoin = list[index].priceText
            val product = PricingBean(
                5,
                productID,
                "USD",
                -1,
                0,
                title,
                description,
                false,
                null,
                offerId,
                synopsis,
                validityMonths,
                months,
                offerType,
                offerDesc,
                originCoin,
                false
            )
            if (GoogleBillingProduct.isObd2ProMax(list[index].purchaseProductId)) {
                priceItemList.add(product)
                obd2ProMaxList.add(product)
            } else if (GoogleBillingProduct.isObd2Pro(list[index].purchaseProductId)) {
                priceItemList.add(product)
                obd2ProList.add(product)
            }
        }
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    /**
     * Billing listener callback for a completed purchase. Outside demo mode it logs one analytics
     * event chosen by tier, by whether a success listener is set, by sourceTag and by whether
     * offerId is empty. Example: a Pro Max product, a success listener set, FromProfileFragment
     * and an empty offerId give pay_mechanic_normal. The purchase is forwarded to the view model
     * in every case.
     */
    @Throws(JSONException::class)
    override fun googlePay(
        packageName: String,
        productName: String,
        productID: String,
        offerId: String,
        purchaseToken: String,
    ) {
        if (!UIMainFragment.isDemo) {
            if (GoogleBillingProduct.isObd2ProMax(productID)) {
                // 决策点数据上报
                if (mPurchaseSuccessListener == null) {
                    YSDataReport.shared.logEvent("pay_mechanic_home_normal")
                } else {
                    when (sourceTag) {
                        SourceTagEnum.FromNone,
                        SourceTagEnum.FromProfileFragment,
                        SourceTagEnum.FromHomePageFragment,
                        -> {
                            if (offerId.isEmpty()) {
                                YSDataReport.shared.logEvent("pay_mechanic_normal")
                            } else {
                                YSDataReport.shared.logEvent("pay_mechanic_normal_activity")
                            }
                        }

                        SourceTagEnum.FromUsingFunction,
                        SourceTagEnum.FromOBD2Dashboard,
                        SourceTagEnum.FromOBD2RepairGuide,
                        SourceTagEnum.FromOBD2RepairGuideDb,
                        -> {
                            YSDataReport.shared.logEvent("pay_mechanic_func")
                        }

                        else -> {}
                    }
                }

            } else if (GoogleBillingProduct.isObd2Pro(productID)) {
                // 决策点数据上报
                if (mPurchaseSuccessListener == null) {
                    YSDataReport.shared.logEvent("pay_obd2_home_normal")
                } else {
                    when (sourceTag) {
                        SourceTagEnum.FromNone,
                        SourceTagEnum.FromProfileFragment, SourceTagEnum.FromHomePageFragment,
                        -> {
                            if (offerId.isEmpty()) {
                                YSDataReport.shared.logEvent("pay_obd2_normal")
                            } else {
                                YSDataReport.shared.logEvent("pay_obd2_normal_activity")
                            }
                        }

                        SourceTagEnum.FromUsingFunction,
                        SourceTagEnum.FromOBD2Dashboard,
                        SourceTagEnum.FromOBD2RepairGuide,
                        SourceTagEnum.FromOBD2RepairGuideDb,
                        -> {
                            YSDataReport.shared.logEvent("pay_obd2_func")
                        }

                        else -> {}
                    }
                }
            }
        }

        LogTool.writeDebug(
            TAG,
            "googlePay: $packageName $productName $productID $offerId $purchaseToken"
        )
        mViewModel.googlePay(packageName, productName, productID, offerId, purchaseToken)
    }

    override fun initData() {
    }

    // 点击跳转时需要传递键值对进来的数据
    var sourceTag: SourceTagEnum = SourceTagEnum.FromNone
    /**
     * Sent only as the function parameter of the pricing_functions event in initView.
     */
    var fromFunctionName: String = ""
    /**
     * Callers set this before the view is created to choose the first tab; changeToTab overwrites
     * it afterwards.
     */
    var initTab: PricingTabEnum = PricingTabEnum.OBD2Pro

    /**
     * Filled by updateProductList. Unpriced items are removed by updateProductInGoogle, and these
     * lists are used for the minimum price and as the dialog's item list.
     */
    private val obd2ProList = mutableListOf<PricingBean>()
    private val obd2ProMaxList = mutableListOf<PricingBean>()
    /**
     * Holds both tiers so that updateProductInGoogle can price every product in one pass;
     * refreshUI treats it being empty as nothing loaded.
     */
    private val priceItemList = mutableListOf<PricingBean>()

    /**
     * One dialog instance reused for both tabs; tabType, itemList and the selected index are set
     * again before each show.
     */
    private val pricingItemsDialog: PricingItemsDialog by lazy {
        PricingItemsDialog()
    }

    /**
     * The lazy value is computed once. If it is first read while the fragment has no activity, it
     * stays null for the fragment's whole life and every billing call becomes a no-op.
     */
    private val googlePlayBillingHelper: BillingGoogle? by lazy {
        if (activity != null) BillingHelper.shared.billingGoogle else null
    }

    override fun initView() {
        // EventBus throws when a subscriber registers twice, so any earlier registration is
        // removed first.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Reading these lazies creates both view models before the collectors and requests below
        // use them.
        mViewModel
        loginViewModel
        EventBus.getDefault().register(this)
        // The helper keeps a single listener, so billing callbacks go to whichever fragment set it
        // last.
        googlePlayBillingHelper?.listener = this

        if (!UIMainFragment.isDemo) {
            when (sourceTag) {
                SourceTagEnum.FromHomePageFragment -> {
                    YSDataReport.shared.debugLogEvent("pricing_homepage", null)
                }

                SourceTagEnum.FromProfileFragment -> {
                    YSDataReport.shared.debugLogEvent("pricing_profile", null)
                }

                SourceTagEnum.FromUsingFunction,
                SourceTagEnum.FromNone -> {
                    YSDataReport.shared.debugLogEvent(
                        "pricing_functions", mutableMapOf(
                            "function" to fromFunctionName
                        )
                    )
                }

                SourceTagEnum.FromOBD2Dashboard -> {
                    YSDataReport.shared.debugLogEvent("pricing_obd2_dashboard", null)
                }

                SourceTagEnum.FromOBD2RepairGuide -> {
                    YSDataReport.shared.debugLogEvent("pricing_obd2_repair_guide", null)
                }

                SourceTagEnum.FromOBD2RepairGuideDb -> {
                    YSDataReport.shared.debugLogEvent("pricing_obd2_repair_guide_db", null)
                }

                else -> {}
            }
        }

        // 设置弹窗点击事件
        pricingItemsDialog.onClickGoNowCallback = {
            startPay(it)
        }

        mViewBinding.apply {
            this.tvObdProMaxTitle.text = highlightWord()
            this.ivClose.onClick {
                if (mBackListener == null) {
                    popToStack()
                } else {
                    mBackListener?.invoke()
                }
            }
            // Asks the billing helper for owned purchases and reloads the products, which shows
            // the loading indicator again.
            this.tvRestorePurchases.onClick {
                googlePlayBillingHelper?.refreshOwnedPurchases()
                resetUI()
            }
            this.clNext.onClick {
                // After a network failure the button reopens the error dialog instead of the item
                // dialog, until updateProductInGoogle succeeds.
                if (!isGetProductSuccess) {
                    return@onClick networkFailed()
                }
                pricingItemsDialog.tabType = initTab
                // The first 12-month item becomes preselected, or index 0 when none exists.
                // Example: months [1, 12, 24] select index 1; months [1, 3] select index 0.
                var defaultIndex = 0
                when (initTab) {
                    PricingTabEnum.Mechanic -> {
                        // 选择12个月的作为默认选项
                        pricingItemsDialog.itemList = obd2ProMaxList
                        for (index in obd2ProMaxList.indices) {
                            if (obd2ProMaxList[index].months == 12) {
                                defaultIndex = index
                                break
                            }
                        }
                        pricingItemsDialog.changeData(defaultIndex)
                    }

                    PricingTabEnum.OBD2Pro -> {
                        pricingItemsDialog.itemList = obd2ProList
                        for (index in obd2ProList.indices) {
                            if (obd2ProList[index].months == 12) {
                                defaultIndex = index
                                break
                            }
                        }
                        pricingItemsDialog.changeData(defaultIndex)
                    }

                    else -> {}
                }
                // A different tag per tab keeps the two tier dialogs apart in the child fragment
                // manager.
                pricingItemsDialog.show(
                    childFragmentManager,
                    if (initTab == PricingTabEnum.Mechanic) "pricingItemsDialog1" else "pricingItemsDialog2"
                )
            }
            this.llComparison.onClick {
                // A build flavor whose name contains "beta", in any case, opens the staging
                // comparison page; every other flavor opens the production page.
                val flavor = BaseConfig.FLAVOR.lowercase()
                val url = if (flavor.contains("beta")) {
                    "https://staging.vendor.example/plans"
                } else {
                    "https://vendor.example/plans"
                }
                openBrowser(url)
            }
        }
        // The Mechanic start tab is kept. OBD2Pro and None switch to Mechanic for users who
        // already own OBD2Pro and to OBD2Pro otherwise.
        when (initTab) {
            PricingTabEnum.Mechanic -> {
                changeToTab(PricingTabEnum.Mechanic)
            }

            PricingTabEnum.OBD2Pro -> {
                if (LoginModel.userInfo != null && LoginModel.userInfo!!.isOBD2Pro()) {
                    // 切换成专业机修的页面
                    changeToTab(PricingTabEnum.Mechanic)
                } else {
                    changeToTab(PricingTabEnum.OBD2Pro)
                }
            }

            PricingTabEnum.None -> {
                if (LoginModel.userInfo != null && LoginModel.userInfo!!.isOBD2Pro()) {
                    // 切换成专业机修的页面
                    changeToTab(PricingTabEnum.Mechanic)
                } else {
                    changeToTab(PricingTabEnum.OBD2Pro)
                }
            }

            else -> {}
        }
        mViewBinding.tips.text = highlightTips()
        if (this.hidePricingTips) {
            mViewBinding.tips.gone()
        }
        // The collectors must be running before resetUI sends the config request.
        // setUpRecyclerView comes after changeToTab, so it sets the adapter's list once more.
        initListener()
        resetUI()
        setUpTabListener()
        setUpRecyclerView()

        refreshTips()
    }

    /**
     * Starts true, so Next opens the item dialog before any load has finished. networkFailed sets
     * it to false and updateProductInGoogle sets it back to true.
     */
    private var isGetProductSuccess: Boolean = true

    /**
     * Blocks the Next button and shows a dialog: retry runs resetUI, cancel leaves the screen the
     * same way as the close button, and extraCheck reports whether billing is ready. Exceptions
     * from show, for example after state has been saved, are ignored, so the loading indicator
     * below is still dismissed.
     */
    override fun networkFailed() {
        isGetProductSuccess = false
        val dialog = FenveLioNetworkErrorDialog()
        dialog.goNext = {
            resetUI()
        }
        dialog.cancel = {
            if (mBackListener == null) {
                popToStack()
            } else {
                mBackListener?.invoke()
            }
        }
        dialog.extraCheck = {
            googlePlayBillingHelper?.isBillingReady ?: false
        }
        try {
            dialog.show(childFragmentManager, "FenveLioNetworkErrorDialog")
        } catch (e: Exception) {
        }
        YSLuaManager.getInstance().dismissLoading()
    }

    /**
     * The first row must stay the monthly price row, because refreshUI writes its desc through
     * first() and notifies position 0, and removes it by matching its label. All strings are
     * resolved once, when the fragment is constructed.
     */
    private val obdMaxFunctionList = mutableListOf(
        RightItem(StringUtils.getString(R.string.app_monthly_price), "-"),
        RightItem(
            StringUtils.getString(R.string.app_solution_mode),
            StringUtils.getString(R.string.app_obd_pro_max_desc),
            StringUtils.getString(R.string.app_pricing_advanced)
        ),
        RightItem(
            StringUtils.getString(R.string.app_pricing_diagnostics),
            StringUtils.getString(R.string.app_pricing_pro_max_diagnostics_desc),
            StringUtils.getString(R.string.app_pricing_enhanced)
        ),
        RightItem(
            StringUtils.getString(R.string.app_pricing_service),
            StringUtils.getString(R.string.app_pricing_pro_max_service_desc),
            StringUtils.getString(R.string.app_pricing_maintenance)
        ),
        RightItem(
            StringUtils.getString(R.string.app_pricing_component_test),
            StringUtils.getString(R.string.app_pricing_included)
        ),
        RightItem(
            StringUtils.getString(R.string.app_pricing_modification),
            StringUtils.getString(R.string.app_pricing_included),
            StringUtils.getString(R.string.app_pricing_included)
        ),
        RightItem(
            StringUtils.getString(R.string.app_pricing_page_desc)
        )
    )

    /**
     * refreshUI copies this list back into obdMaxFunctionList before each price update.
     */
    private val obdMaxFunctionListInit = mutableListOf(
        RightItem(StringUtils.getString(R.string.app_monthly_price), "-"),
        RightItem(
            StringUtils.getString(R.string.app_solution_mode),
            StringUtils.getString(R.string.app_obd_pro_max_desc),
            StringUtils.getString(R.string.app_pricing_advanced)
        ),
        RightItem(
            StringUtils.getString(R.string.app_pricing_diagnostics),
            StringUtils.getString(R.string.app_pricing_pro_max_diagnostics_desc),
            StringUtils.getString(R.string.app_pricing_enhanced)
        ),
        RightItem(
            StringUtils.getString(R.string.app_pricing_service),
            StringUtils.getString(R.string.app_pricing_pro_max_service_desc),
            StringUtils.getString(R.string.app_pricing_maintenance)
        ),
        RightItem(
            StringUtils.getString(R.string.app_pricing_component_test),
            StringUtils.getString(R.string.app_pricing_included)
        ),
        RightItem(
            StringUtils.getString(R.string.app_pricing_modification),
            StringUtils.getString(R.string.app_pricing_included),
            StringUtils.getString(R.string.app_pricing_included)
        ),
        RightItem(
            StringUtils.getString(R.string.app_pricing_page_desc)
        )
    )

    private val obdProFunctionList = mutableListOf(
        RightItem(StringUtils.getString(R.string.app_monthly_price), "-"),
        RightItem(
            StringUtils.getString(R.string.app_solution_mode),
            StringUtils.getString(R.string.app_pricing_standard)
        ),
        RightItem(
            StringUtils.getString(R.string.app_pricing_diagnostics),
            StringUtils.getString(R.string.app_pricing_pro_diagnostics_desc)
        ),
        RightItem(
            StringUtils.getString(R.string.app_pricing_service),
            StringUtils.getString(R.string.app_pricing_emissions)
        ),
        RightItem(
            StringUtils.getString(R.string.app_pricing_component_test),
            StringUtils.getString(R.string.app_pricing_included)
        ),
        RightItem(
            StringUtils.getString(R.string.app_pricing_modification),
            StringUtils.getString(R.string.app_pricing_excludes)
        ),
        RightItem(
            StringUtils.getString(R.string.app_pricing_page_desc)
        )
    )

    /**
     * refreshUI copies this list back into obdProFunctionList in the same way for the Pro tier.
     */
    private val obdProFunctionListInit = mutableListOf(
        RightItem(StringUtils.getString(R.string.app_monthly_price), "-"),
        RightItem(
            StringUtils.getString(R.string.app_solution_mode),
            StringUtils.getString(R.string.app_pricing_standard)
        ),
        RightItem(
            StringUtils.getString(R.string.app_pricing_diagnostics),
            StringUtils.getString(R.string.app_pricing_pro_diagnostics_desc)
        ),
        RightItem(
            StringUtils.getString(R.string.app_pricing_service),
            StringUtils.getString(R.string.app_pricing_emissions)
        ),
        RightItem(
            StringUtils.getString(R.string.app_pricing_component_test),
            StringUtils.getString(R.string.app_pricing_included)
        ),
        RightItem(
            StringUtils.getString(R.string.app_pricing_modification),
            StringUtils.getString(R.string.app_pricing_excludes)
        ),
        RightItem(
            StringUtils.getString(R.string.app_pricing_page_desc)
        )
    )

    override fun onDestroy() {
        // Matches the register call in initView, so the destroyed fragment no longer receives user
        // info events.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread, so refreshUI can touch views directly, for example to update
     * the Pro card's current tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusRefreshUserInfo) {
        refreshUI()
    }

    /**
     * Recorded by openPurchaseSuccessFragment and compared with each purchase bean's token; while
     * empty, no purchase leads to the success screen.
     */
    private var subsProductID: String = ""
    private var subsPurchaseToken: String = ""
    private var inAppProductID: String = ""
    private var inAppPurchaseToken: String = ""

    /**
     * Only records the product ids and tokens; navigation waits until the view model emits a
     * purchase bean carrying one of these tokens.
     */
    override fun openPurchaseSuccessFragment(
        subsProductID: String,
        subsPurchaseToken: String,
        inAppProductID: String,
        inAppPurchaseToken: String
    ) {
        this.subsProductID = subsProductID
        this.subsPurchaseToken = subsPurchaseToken
        this.inAppProductID = inAppProductID
        this.inAppPurchaseToken = inAppPurchaseToken
    }

    override fun purchaseCancel() {
        YSLuaManager.getInstance().dismissLoading()

    }

    /**
     * Only hides the loading indicator and logs; the screen stays as it is.
     */
    override fun purchaseOtherError(responseCode: Int?, message: String?) {
        YSLuaManager.getInstance().dismissLoading()
        LogTool.writeError(TAG, "purchaseOtherError: ${responseCode} ${message}")
    }

    /**
     * Clears the product lists and requests the config again. The refreshUI posted 1 ms later
     * returns early while priceItemList is still empty. The loading indicator shown here is
     * dismissed by updateProductInGoogle or networkFailed.
     */
    override fun resetUI() {
        YSLuaManager.getInstance().showLoading("")
        priceItemList.clear()
        mViewModel.requestIntegralConfig()
        obd2ProList.clear()
        obd2ProMaxList.clear()
        ThreadUtils.runOnUiThreadDelayed({
            refreshUI()
        }, 1)
    }

    /**
     * Setting a back listener switches the close button, the error dialog's cancel and the
     * purchase success handling to callbacks instead of popping the stack.
     */
    fun setBackListener(listener: () -> Unit) {
        mBackListener = listener
    }

    /**
     * Passed on to PricingThankYouFragment only when there is no back listener.
     */
    var purchaseComplete: (() -> Unit)? = null

    // 积分购买成功后跳转的页面
    fun setPurchaseSuccessListener(listener: (String, Long) -> Unit) {
        mPurchaseSuccessListener = listener
    }

    /**
     * When true, the tips line stays hidden whatever the order state is.
     */
    var hidePricingTips: Boolean = false

    private var mBackListener: (() -> Unit)? = null

    private var mPurchaseSuccessListener: ((String, Long) -> Unit)? = null


    /**
     * The cast holds because getViewBinding always returns the FragmentPricing2FenvelioBinding
     * inflated by tempViewBinding.
     */
    private val mViewBinding: FragmentPricing2FenvelioBinding by lazy {
        getViewBinding() as FragmentPricing2FenvelioBinding
    }
    /**
     * Scoped to this fragment through ViewModelProvider(this), so these view models are not shared
     * with the activity or with other fragments.
     */
    private val loginViewModel: LoginViewModel by lazy {
        ViewModelProvider(this)[LoginViewModel::class.java]
    }
    private val mViewModel: MainViewModel by lazy {
        ViewModelProvider(this)[MainViewModel::class.java]
    }

    /**
     * Forwards the code to the view model with an empty completion callback.
     */
    override fun updateCountryCode(countryCode: String) {
        mViewModel.updateCountryCode(countryCode) {
        }
    }

    /**
     * Copies Play product details onto the matching items in priceItemList, then removes
     * still-unpriced items from the tier lists, marks loading as successful and refreshes the UI.
     * Returns at once when no product details exist, which leaves the loading indicator shown.
     */
    override fun updateProductInGoogle() {
        val productDetailsList = googlePlayBillingHelper?.productDetailsList ?: return
        productDetailsList.forEach {
            when (it.productType) {
                "subs" -> {
                    // For a subscription, the server product id is matched against each offer's
                    // basePlanId; the offer-level branch also needs this match.
                    it.subscriptionOfferDetails!!.forEach { subsProductDetail ->
                        for (priceItem in priceItemList) {
                            if (priceItem.id == subsProductDetail.basePlanId) {
                                // An offer detail with no offerId is the base plan. Its first
                                // pricing phase gives the currency and coinNum, and
                                // discountedCoinNum copies coinNum only if no offer has set it
                                // yet. The break then stops the scan of priceItemList for this
                                // offer detail.
                                if (subsProductDetail.offerId.isNullOrEmpty()) {
                                    // 这个是base plan
                                    priceItem.coin =
                                        subsProductDetail.pricingPhases.pricingPhaseList[0].priceCurrencyCode
                                    priceItem.coinNum =
                                        subsProductDetail.pricingPhases.pricingPhaseList[0].priceAmountMicros
                                    if (priceItem.discountedCoinNum == 0L) {
                                        priceItem.discountedCoinNum = priceItem.coinNum
                                    }
                                    break
                                } else {
                                    // For an offer, any zero-priced phase marks a free trial. At
                                    // the first paid phase, discountedCoinNum takes phase 0's
                                    // amount, while coin and offerId come from the current phase
                                    // and offer. Example: phases [0, 9,990,000] set freeTry at
                                    // index 0, then at index 1 set discountedCoinNum to 0 and the
                                    // currency from index 1.
                                    if (priceItem.serverOfferId == subsProductDetail.offerId) {
                                        // 这个是offer plan
                                        for (index in subsProductDetail.pricingPhases.pricingPhaseList.indices) {
                                            if (subsProductDetail.pricingPhases.pricingPhaseList[index].priceAmountMicros == 0L) {
                                                priceItem.freeTry = true
                                            }
                                            if (subsProductDetail.pricingPhases.pricingPhaseList[index].priceAmountMicros > 0) {
                                                priceItem.discountedCoinNum =
                                                    subsProductDetail.pricingPhases.pricingPhaseList[0].priceAmountMicros
                                                priceItem.coin =
                                                    subsProductDetail.pricingPhases.pricingPhaseList[index].priceCurrencyCode
                                                priceItem.offerId = subsProductDetail.offerId
                                                // Leaves only the phase loop; the scan of
                                                // priceItemList continues.
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                "inapp" -> {
                    // One-time products are matched by productId and take their price and currency
                    // from the one-time offer details.
                    for (priceItem in priceItemList) {
                        if (it.productId == priceItem.id) {
                            priceItem.coinNum = it.oneTimePurchaseOfferDetails!!.priceAmountMicros
                            priceItem.coin = it.oneTimePurchaseOfferDetails!!.priceCurrencyCode
                            if (priceItem.discountedCoinNum == 0L) {
                                priceItem.discountedCoinNum = priceItem.coinNum
                            }
                            break
                        }
                    }
                }
            }
        }
        LogTool.writeDebug(TAG, "获取即将购买商品列表成功" + "priceItemList\n${priceItemList.toJson()}")

        // An item whose coinNum is still -1 got no Play price, so it leaves both tier lists and
        // therefore the dialog and the minimum price. It stays in priceItemList, and removing it
        // from a tier that never held it does nothing.
        for (index in priceItemList.indices) {
            if (priceItemList[index].coinNum == -1L) {
                obd2ProList.remove(
                    priceItemList[index]
                )
                obd2ProMaxList.remove(
                    priceItemList[index]
                )
            }
        }
        isGetProductSuccess = true
        refreshUI()
        YSLuaManager.getInstance().dismissLoading()
    }

    companion object {
        /**
         * Computed once on first use; every log line in this class uses this tag.
         */
        private val TAG: String by lazy {
            "Pad->PricingFragment2"
        }

    }
}
