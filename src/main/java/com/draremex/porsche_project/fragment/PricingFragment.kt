/*
 * Shows a two-tab pricing screen where the user buys subscriptions or consumable items through
 * Google Play billing, and passes each purchase to the app server. initView wires the two tab
 * fragments' callbacks, becomes the billing helper's listener and an EventBus subscriber, then
 * calls resetUI, which asks the server for the pricing config. When the config arrives,
 * updateProductList copies server text and offer ids into priceItemList, and updateProductInGoogle
 * later fills in Play prices and hands the per-tab lists to the child fragments. A purchase starts
 * in startPay and the token comes back through googlePay to the server. The server's reply
 * consumes the token, refreshes the user and, when it matches the token saved by
 * openPurchaseSuccessFragment, shows the success step after a 3-second delay.
 */
package com.draremex.porsche_project.fragment

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.common.ui.adapter.CommonFragmentAdapter
import cn.selranix.youshengpad2.ui.DiagBaseRefreshFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.func.PricingTabEnum
import cn.selranix.youshengpad2.ui.func.SourceTagEnum
import com.base.jetpackmvvm.ext.util.toJson
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ThreadUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentPricingFenvelioBinding
import com.draremex.porsche_project.ui.bean.PricingBean
import com.draremex.porsche_project.ui.dialog.FenveLioNetworkErrorDialog
import com.draremex.porsche_project.viewmodel.LoginViewModel
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.fenvelio.billinghelper.BillingGoogle
import com.fenvelio.billinghelper.BillingHelper
import com.fenvelio.billinghelper.google.GoogleBillingProduct
import com.fenvelio.billinghelper.google.GooglePlayBillingHelperListener
import com.talmedex.LoginModel
import com.talmedex.eventBus.EventbusRefreshUserInfo
import com.talmedex.flow.mainCollect
import com.talmedex.ysdatareport.YSDataReport
import com.talmedex.ysluacore.lua.YSLuaManager
import com.talmedex.ysnetwork.entity.Rights
import com.talmedex.ysstorage.DSUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException

/**
 * As the billing helper's listener, this instance receives the GooglePlayBillingHelperListener
 * callbacks once initView has set it on googlePlayBillingHelper.
 */
class PricingFragment : DiagBaseRefreshFragment(), GooglePlayBillingHelperListener {

    companion object {
        private val TAG: String by lazy { PricingFragment::class.java.simpleName }
    }

    val tempLayoutId: Int by lazy { 0 }

    val tempViewBinding: ViewBinding by lazy {
        FragmentPricingFenvelioBinding.inflate(layoutInflater)
    }

    /**
     * The layout id is 0; the screen's views come from the binding built in tempViewBinding.
     */
    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    /**
     * Casts the base class's viewBinding to the concrete binding type; the cast holds only while
     * that property is the object returned by getViewBinding.
     */
    private val mViewBinding by lazy {
        viewBinding as FragmentPricingFenvelioBinding
    }

    /**
     * ViewModelProvider(this) scopes both view models to this fragment, so they live as long as
     * this screen and are not shared with the host through this lookup.
     */
    private val loginViewModel by lazy {
        ViewModelProvider(this)[LoginViewModel::class.java]
    }

    private val mViewModel by lazy {
        ViewModelProvider(this)[MainViewModel::class.java]
    }


    // 其他页面跳转进来时需要判断进入的来源
    var sourceTag: SourceTagEnum = SourceTagEnum.FromNone

    // 通过pricing_functions上报的功能名称
    var fromFunctionName: String = ""

    /**
     * Not called here; gotoPurchaseSuccessFragment passes it on to PricingThankYouFragment.
     */
    var purchaseComplete: (() -> Unit)? = null

    // 标签页类型
    var initTab: PricingTabEnum = PricingTabEnum.Mechanic

    private val obd2ProList = mutableListOf<PricingBean>() // 车主专享权益（订阅）列表
    private val mechanicAccessSubsList = mutableListOf<PricingBean>()// 汽修厂专享权益(订阅)列表
    private val mechanicAccessInappsList = mutableListOf<PricingBean>()// 汽修厂专享权益(消耗品)列表
    /**
     * Master list of products. The three lists above hold the same PricingBean objects, so a price
     * written here also shows in those lists and in the child fragments' lists.
     */
    private val priceItemList = mutableListOf<PricingBean>()
    /**
     * When set, the back button calls it instead of popping, and gotoPurchaseSuccessFragment calls
     * mPurchaseSuccessListener instead of pushing the thank-you screen.
     */
    private var mBackListener: (() -> Unit)? = null
    /**
     * googlePay also reads it: when null, it logs the "_home_normal" events; when set, it picks an
     * event name from sourceTag.
     */
    private var mPurchaseSuccessListener: ((subsProductID: String, expiryTimeMillis: Long) -> Unit)? = null

    /**
     * The order sets the ViewPager page indices: page 0 is mechanicAccessFragment and page 1 is
     * obd2ProFragment, which clickMechanic and clickObd2Pro rely on.
     */
    private val fragmentList = mutableListOf<Fragment>()


    // 修理占权益fragment
    private val mechanicAccessFragment: PricingMechanicAccessFragment by lazy {
        PricingMechanicAccessFragment()
    }

    // 车主权益fragment
    private val obd2ProFragment: PricingOBD2ProFragment by lazy {
        PricingOBD2ProFragment()
    }

    /**
     * May be null, and every use goes through a safe call, so billing actions are skipped when
     * BillingHelper.shared has no Google billing object.
     */
    private val googlePlayBillingHelper: BillingGoogle? by lazy {
        BillingHelper.shared.billingGoogle
    }

    // 购买订阅成功后的产品id和服务器回调生效的purchase_token
    private var productID: String = ""
    /**
     * Written only by openPurchaseSuccessFragment. initListener compares each server reply's token
     * with purchaseToken to decide whether to open the success step for productID.
     */
    private var purchaseToken: String = ""

    /**
     * 在切换选项卡到汽修厂权益
     */
    private fun clickMechanic() {
        // Runs on the UI thread so the delayed tab selection in initView and the click handlers
        // can both call it. Page 0 is shown without a scroll animation.
        ThreadUtils.runOnUiThread {
            mViewBinding.tvMechanic.background =
                context?.let { ContextCompat.getDrawable(it, R.drawable.shape_rect_r19_f6d13a_background) }
            mViewBinding.tvObd2pro.background = null
            mViewBinding.tvMechanic.setTextColor(ColorUtils.getColor(R.color.color_222222))
            // Both labels stay dark here because the mechanic tab's selected background is yellow;
            // the OBD2 Pro tab uses white text on its blue background.
            mViewBinding.tvObd2pro.setTextColor(ColorUtils.getColor(R.color.color_222222))
            mViewBinding.viewPager.setCurrentItem(0, false)
        }
    }

    /**
     * 在切换选项卡到车主权益
     */
    private fun clickObd2Pro() {
        ThreadUtils.runOnUiThread {
            mViewBinding.tvMechanic.background = null
            mViewBinding.tvObd2pro.background =
                context?.let { ContextCompat.getDrawable(it, R.drawable.shape_rect_r19_3784f7_background) }
            mViewBinding.tvMechanic.setTextColor(ColorUtils.getColor(R.color.color_222222))
            mViewBinding.tvObd2pro.setTextColor(ColorUtils.getColor(R.color.color_ffffff))
            mViewBinding.viewPager.setCurrentItem(1, false)
        }
    }

    // 消耗购买的商品
    private fun consumePurchase(token: String) {
        // Forwards every server-confirmed token, for subscriptions as well as in-app items, to the
        // billing helper's consume call.
        googlePlayBillingHelper?.consumePurchase(token)
    }

    /**
     * Both branches wait 3000 ms on the UI thread before closing the shared loading indicator.
     * With no back listener, popToStack removes this screen and PricingThankYouFragment is pushed
     * into root_layout with product_id and expiryTimeMillis.
     */
    private fun gotoPurchaseSuccessFragment(productID: String, expiryTimeMillis: Long) {
        YSDataReport.shared.debugLogEvent("purchase_success", mutableMapOf("product" to productID))
        if (mBackListener == null) {
            ThreadUtils.runOnUiThreadDelayed({
                YSLuaManager.getInstance().dismissLoading()
                popToStack()
                val bundle = Bundle()
                bundle.putString("product_id", productID)
                bundle.putLong("expiryTimeMillis", expiryTimeMillis)
                val fragment = PricingThankYouFragment()
                fragment.purchaseComplete = purchaseComplete
                fragment.arguments = bundle
                pushToStack(R.id.root_layout, fragment)
            }, 3000L)
        } else {
            ThreadUtils.runOnUiThreadDelayed({
                YSLuaManager.getInstance().dismissLoading()
                mPurchaseSuccessListener?.invoke(productID, expiryTimeMillis)
            }, 3000L)
        }
    }

    private fun initListener() {
        // 处理支付成功后服务器返回的结果
        mainCollect(mViewModel.refreshIntegralLiveData, lifecycleScope) {
            // A stored flag keyed by "googlepay_" plus the token marks the first reply seen for
            // that token. Only that first reply sets BillingHelper.isThisLifecyclePurchased; later
            // replies for the same token leave it alone.
            if (DSUtils.getBoolean("googlepay_${it.purchaseToken}", false).not()) {
                DSUtils.putBoolean("googlepay_${it.purchaseToken}", true)
                BillingHelper.isThisLifecyclePurchased = true
            }
            LogTool.writeDebug(TAG, "获取积分成功$it")
            updateIntegral(it.integral)
            // The token is consumed after the server has granted the purchase, never before.
            consumePurchase(it.purchaseToken)

            // 刷新用户信息
            loginViewModel.getUserDetail()
            // Only the reply for the subscription token saved by openPurchaseSuccessFragment leads
            // on. Other replies, such as restored purchases, only refresh user data.
            if (it.purchaseToken == purchaseToken) {
                gotoPurchaseSuccessFragment(productID, it.expiryTimeMillis)
            }
        }
        // 同步OBDocker服务器更新定价等信息列表
        mainCollect(mViewModel.integralConfigLiveData, lifecycleScope) {
            // A null config means the request failed, so the error dialog and the failed state are
            // shown. A config with an empty rights list changes nothing here.
            if (it == null) {
                networkError()
            } else if (it.rights.isNotEmpty()) {
                updateProductList(it.rights)
                refreshUI()
                // Server data is merged first, so each item already carries serverOfferId when
                // Play offers are matched against it in updateProductInGoogle.
                googlePlayBillingHelper?.refreshProductDetails()
            }
        }
    }

    private fun networkError() {
        val dialog = FenveLioNetworkErrorDialog()
        // Shown through childFragmentManager, so the dialog belongs to this fragment.
        dialog.show(childFragmentManager, "FenveLioNetworkErrorDialog")
        networkFailed()
    }

    private fun refreshUI() {
        // Returns early when the fragment is not attached, for example when a config or EventBus
        // event arrives after it has left its activity.
        if (isAdded.not()) return
        // 刷新子页面
        for (fragment in fragmentList) {
            if (fragment is PricingOBD2ProFragment) {
                fragment.refreshUI()
            } else if (fragment is PricingMechanicAccessFragment) {
                fragment.refreshUI()
            }
        }

    }

    override fun networkFailed() {
        // Setting isGetProductSuccess to false before refreshUI lets each tab draw its failed
        // state. The loading indicator opened by resetUI is then closed.
        mechanicAccessFragment.isGetProductSuccess = false
        obd2ProFragment.isGetProductSuccess = false
        mechanicAccessFragment.refreshUI()
        obd2ProFragment.refreshUI()
        YSLuaManager.getInstance().dismissLoading()
    }

    /**
     * Chooses an analytics event from the product kind, mPurchaseSuccessListener, sourceTag and
     * offerId, then always forwards the purchase to the server. Demo mode skips only the
     * analytics. Example: an OBD2 Pro Max id, a listener set, sourceTag FromProfileFragment and a
     * non-empty offerId log "pay_mechanic_normal_activity".
     */
    @Throws(JSONException::class)
    override fun googlePay(
        packageName: String,
        productName: String,
        productID: String,
        offerId: String,
        purchaseToken: String,
    ) {
        // 上报数据分析
        if (UIMainFragment.isDemo.not()) {
            // isObd2ProMax is tested before isObd2Pro. An id that matches neither logs no pay
            // event but is still sent to the server.
            if (GoogleBillingProduct.isObd2ProMax(productID)) {
                if (mPurchaseSuccessListener == null) {
                    YSDataReport.shared.logEvent("pay_mechanic_home_normal")
                } else {
                    when (sourceTag) {
                        SourceTagEnum.FromHomePageFragment,
                        SourceTagEnum.FromProfileFragment,
                        SourceTagEnum.FromNone,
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
                if (mPurchaseSuccessListener == null) {
                    YSDataReport.shared.logEvent("pay_obd2_home_normal")
                } else {
                    when (sourceTag) {
                        SourceTagEnum.FromHomePageFragment,
                        SourceTagEnum.FromProfileFragment,
                        SourceTagEnum.FromNone,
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

        mViewModel.googlePay(packageName, productName, productID, offerId, purchaseToken)
    }

    /**
     * Writes Play prices into the shared PricingBean objects, then moves the per-tab lists into
     * the child fragments. Prices are in micros, so 4990000 means 4.99 in the given currency code.
     * Subscription offers match items by basePlanId, while in-app products match by productId.
     */
    override fun updateProductInGoogle() {
        googlePlayBillingHelper?.productDetailsList?.let {
            for (product in it) {
                when (product.productType) {
                    // 订阅商品
                    "subs" -> {
                        // 判断订阅的套餐
                        for (subscriptionOffer in product.subscriptionOfferDetails!!) {
                            for (priceItem in priceItemList) {
                                // Subscription items in priceItemList therefore carry a base plan
                                // id as their id.
                                if (priceItem.id == subscriptionOffer.basePlanId) {
                                    // 判断是否有服务器推荐的优惠套餐
                                    if (subscriptionOffer.offerId.isNullOrEmpty()) {
                                        // 没有优惠套餐
                                        priceItem.coin = subscriptionOffer.pricingPhases.pricingPhaseList[0].priceCurrencyCode
                                        priceItem.coinNum = subscriptionOffer.pricingPhases.pricingPhaseList[0].priceAmountMicros
                                        if (priceItem.discountedCoinNum == 0L) {
                                            priceItem.discountedCoinNum = priceItem.coinNum
                                        }
                                        // Stops scanning items for this offer once one item has
                                        // matched; the next offer is still checked.
                                        break
                                    } else if (priceItem.serverOfferId == subscriptionOffer.offerId) {
                                        // 有优惠套餐，并且是服务器推荐的
                                        for (i in 0 until subscriptionOffer.pricingPhases.pricingPhaseList.size) {
                                            // Takes the first pricing phase with a positive price,
                                            // so phases priced at 0 micros, such as a free trial,
                                            // are skipped. The matched offerId is stored for
                                            // startPay.
                                            if (subscriptionOffer.pricingPhases.pricingPhaseList[i].priceAmountMicros > 0) {
                                                priceItem.discountedCoinNum =
                                                    subscriptionOffer.pricingPhases.pricingPhaseList[0].priceAmountMicros
                                                priceItem.coin =
                                                    subscriptionOffer.pricingPhases.pricingPhaseList[i].priceCurrencyCode
                                                priceItem.offerId = subscriptionOffer.offerId
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // 内购
                    "inapp" -> {
                        for (priceItem in priceItemList) {
                            if (product.productId == priceItem.id) {
                                priceItem.coinNum = product.oneTimePurchaseOfferDetails!!.priceAmountMicros
                                priceItem.coin = product.oneTimePurchaseOfferDetails!!.priceCurrencyCode
                                if (priceItem.discountedCoinNum == 0L) {
                                    priceItem.discountedCoinNum = priceItem.coinNum
                                }
                                break
                            }
                        }
                    }
                }
            }
            // The child lists are appended to, not replaced, and resetUI empties them first. The
            // mechanic tab lists in-app items before subscriptions.
            mechanicAccessFragment.priceItemList.addAll(mechanicAccessInappsList)
            mechanicAccessFragment.priceItemList.addAll(mechanicAccessSubsList)
            obd2ProFragment.priceItemList.addAll(obd2ProList)
            LogTool.writeDebug(TAG, "获取即将购买商品列表成功priceItemList\n${priceItemList.toJson()}")

            // 去掉没有价格的商品
            for (item in priceItemList) {
                // Items still holding coinNum -1 were not priced by Play and are removed from both
                // tabs. remove on a list that lacks the item leaves it unchanged.
                if (item.coinNum == -1L) {
                    mechanicAccessFragment.priceItemList.remove(item)
                    obd2ProFragment.priceItemList.remove(item)
                }
            }
            // Success is set only after the lists are filled, so refreshUI draws the priced
            // products.
            mechanicAccessFragment.isGetProductSuccess = true
            obd2ProFragment.isGetProductSuccess = true
            mechanicAccessFragment.refreshUI()
            obd2ProFragment.refreshUI()
            YSLuaManager.getInstance().dismissLoading()
        }
    }


    /**
     * Only closes the loading indicator and logs. The lists stay as they are, so the user can
     * start another purchase.
     */
    override fun purchaseOtherError(responseCode: Int?, message: String?) {
        YSLuaManager.getInstance().dismissLoading()
        LogTool.writeError(TAG, "purchaseOtherError: $responseCode $message")
    }

    override fun purchaseCancel() {
        YSLuaManager.getInstance().dismissLoading()
    }

    /**
     * Shows the loading indicator and clears both tabs with isGetProductSuccess true, so they draw
     * empty rather than failed while the config request is in flight.
     */
    override fun resetUI() {
        YSLuaManager.getInstance().showLoading("")
        mechanicAccessFragment.priceItemList.clear()
        obd2ProFragment.priceItemList.clear()
        mechanicAccessFragment.isGetProductSuccess = true
        obd2ProFragment.isGetProductSuccess = true
        mechanicAccessFragment.refreshUI()
        obd2ProFragment.refreshUI()
        // The reply arrives through the integralConfigLiveData collector set up in initListener.
        mViewModel.requestIntegralConfig()

        priceItemList.clear()
        mechanicAccessInappsList.clear()
        mechanicAccessSubsList.clear()
        obd2ProList.clear()
        mechanicAccessFragment.priceItemList.clear()
        obd2ProFragment.priceItemList.clear()
        mechanicAccessInappsList.add(priceItemList[0])
        mechanicAccessSubsList.add(priceItemList[1])
        mechanicAccessSubsList.add(priceItemList[2])
        obd2ProList.add(priceItemList[3])
        obd2ProList.add(priceItemList[4])
        obd2ProList.add(priceItemList[5])
        // refreshUI runs on a later UI-thread pass, after this method has returned.
        ThreadUtils.runOnUiThreadDelayed({
            refreshUI()
        }, 1)
    }

    /**
     * Stores only the subscription product id and token that the server-reply collector compares
     * against.
     */
    override fun openPurchaseSuccessFragment(subsProductID: String, subsPurchaseToken: String, inAppProductID: String, inAppPurchaseToken: String) {
        this.productID = subsProductID
        this.purchaseToken = subsPurchaseToken
    }

    /**
     * Sends the country code to the server. BillingHelper is told of the upload only from the
     * success callback.
     */
    override fun updateCountryCode(countryCode: String) {
        mViewModel.updateCountryCode(countryCode) {
            BillingHelper.updateUploadCountryCodeSuccess()
        }
    }

    /**
     * Unregistering before registering keeps a single EventBus subscription if initView runs
     * again. Setting the billing listener sends later billing callbacks to this instance.
     */
    override fun initView() {
        // 注册EventBus接收用户信息刷新事件
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        EventBus.getDefault().register(this)
        googlePlayBillingHelper?.listener = this

        if (UIMainFragment.isDemo.not()) {
            // 支付分析
            when (sourceTag) {
                SourceTagEnum.FromHomePageFragment -> {
                    YSDataReport.shared.debugLogEvent("pricing_homepage", null)
                }

                SourceTagEnum.FromProfileFragment -> {
                    YSDataReport.shared.debugLogEvent("pricing_profile", null)
                }

                SourceTagEnum.FromUsingFunction, SourceTagEnum.FromNone -> {
                    YSDataReport.shared.debugLogEvent("pricing_functions", mutableMapOf("function" to fromFunctionName))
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

        // With no host listener the screen pops itself from the stack; otherwise the host decides.
        mViewBinding.btnBack.onClick {
            if (mBackListener == null) {
                popToStack()
            } else {
                mBackListener?.invoke()
            }
        }

        // 处理启动购买
        this@PricingFragment.mechanicAccessFragment.startPayClick = {
            startPay(it)
        }
        // Both tabs route their buy buttons to the same startPay.
        this@PricingFragment.obd2ProFragment.startPayClick = {
            startPay(it)
        }

        // 处理重试点击
        mechanicAccessFragment.tryAgainClick = {
            resetUI()
        }
        // Retry reloads everything through resetUI, the same path as the first load.
        obd2ProFragment.tryAgainClick = {
            resetUI()
        }

        mechanicAccessFragment.restoreClick = {
            googlePlayBillingHelper?.refreshOwnedPurchases()
            resetUI()
        }
        // Asks the billing helper for owned purchases, then reloads the product lists.
        obd2ProFragment.restoreClick = {
            googlePlayBillingHelper?.refreshOwnedPurchases()
            resetUI()
        }

        fragmentList.add(mechanicAccessFragment)
        fragmentList.add(obd2ProFragment)
        mViewBinding.tvMechanic.clickNoRepeat {
            this.clickMechanic()
        }
        mViewBinding.tvObd2pro.clickNoRepeat {
            this.clickObd2Pro()
        }
        mViewBinding.viewPager.adapter = CommonFragmentAdapter(this, fragmentList)
        // Swiping is off, so pages change only through the tab labels. The offscreen limit equals
        // the page count, which keeps both tab fragments alive.
        mViewBinding.viewPager.isUserInputEnabled = false
        mViewBinding.viewPager.offscreenPageLimit = fragmentList.size
        // Picks the starting tab 100 ms later on the UI thread. initTab wins unless it is None;
        // then sourceTag decides. Example: initTab None and FromOBD2Dashboard open the OBD2 Pro
        // tab.
        ThreadUtils.runOnUiThreadDelayed({
            // 处理选项卡
            when (initTab) {
                PricingTabEnum.Mechanic -> this.clickMechanic()
                PricingTabEnum.OBD2Pro -> this.clickObd2Pro()
                PricingTabEnum.None -> {
                    when (sourceTag) {
                        SourceTagEnum.FromHomePageFragment,
                        SourceTagEnum.FromProfileFragment,
                        SourceTagEnum.FromUsingFunction,
                        SourceTagEnum.FromNone,
                        -> {
                            this.clickMechanic()
                        }

                        SourceTagEnum.FromOBD2Dashboard,
                        SourceTagEnum.FromOBD2RepairGuide,
                        SourceTagEnum.FromOBD2RepairGuideDb,
                        -> {
                            this.clickObd2Pro()
                        }

                        else -> {}
                    }
                }

                else -> {}
            }
        }, 100L)
        // initListener runs before resetUI, so both collectors are in place before the config
        // request is sent.
        initListener()
        resetUI()
    }

    override fun initData() {
        return
    }

    override fun onDestroy() {
        // Balances the register call in initView so the destroyed fragment gets no more
        // user-refresh events.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun updateIntegral(integral: Int) {
        loginViewModel.getUserDetail()
    }

    // 处理启动购买流程
    private fun startPay(product: PricingBean) {
        // offerId holds whatever updateProductInGoogle stored for a server-recommended offer.
        val productID = product.id
        val offerId = product.offerId
        YSLuaManager.getInstance().showLoading("")
        YSDataReport.shared.debugLogEvent("start_pay", mutableMapOf("pay" to productID))
        // isInapps decides between the one-time purchase flow and the subscription flow.
        if (GoogleBillingProduct.isInapps(productID)) {
            LogTool.writeImportant(TAG, "startPay inapps: ${product.id}")
            try {
                googlePlayBillingHelper?.launchInAppsPurchaseFlow(requireActivity(), productID)
            } catch (e: Exception) {
                LogTool.writeError(TAG, "startPay inapps error: ${e.message}")
            }
        } else { // 订阅商品
            // Logs the last subscription product and token the billing helper holds, next to the
            // requested ones.
            LogTool.writeImportant(
                TAG,
                "startPay insubs: $productID $offerId ${googlePlayBillingHelper?.lastSubsPurchaseProductId} ${googlePlayBillingHelper?.lastSubsPurchaseToken}",
            )
            try {
                // Passes the logged-in user's id, or -1 when LoginModel has no user, along with
                // the product and offer.
                googlePlayBillingHelper?.launchSubsPurchaseFlow(
                    requireActivity(),
                    LoginModel.userInfo?.id ?: -1,
                    productID,
                    offerId,
                )
            } catch (e: Exception) {
                LogTool.writeError(TAG, "startPay insubs error: ${e.message}")
            }
        }
    }

    // 用户信息刷新时更新界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(evt: EventbusRefreshUserInfo) {
        // Runs on the main thread (ThreadMode.MAIN), so refreshUI can touch views directly.
        refreshUI()
    }

    /**
     * For each right, finds the first item whose id equals purchaseProductId and copies name to
     * title, remark to describe, the marks, months and offerId to serverOfferId. Items with no
     * matching right keep their earlier values. Example: a right with purchaseProductId "x" and
     * months 12 sets months to 12 on the item with id "x".
     */
    private fun updateProductList(rights: List<Rights>) {
        for (i in rights.indices) {
            for (index in priceItemList.indices) {
                if (rights[i].purchaseProductId == priceItemList[index].id) {
                    priceItemList[index].title = rights[i].name
                    priceItemList[index].describe = rights[i].remark
                    priceItemList[index].leftMark = rights[i].leftMark
                    priceItemList[index].rightMark = rights[i].rightMark
                    priceItemList[index].months = rights[i].months
                    priceItemList[index].serverOfferId = rights[i].offerId
                    break
                }
            }
        }
    }

    fun setBackListener(listener: () -> Unit) {
        // Set this before a purchase finishes; gotoPurchaseSuccessFragment and the back button
        // read it when they run.
        mBackListener = listener
    }

    fun setPurchaseSuccessListener(listener: (subsProductID: String, expiryTimeMillis: Long) -> Unit) {
        // Receives the subscription product id and the server's expiry time after the 3000 ms
        // delay, but only while a back listener is also set.
        mPurchaseSuccessListener = listener
    }
}
