/*
 * Adapts a Google Play Billing helper to the app's BillingGoogle interface and passes billing
 * outcomes on to a GooglePlayBillingHelperListener. One instance is created in the companion
 * object. It builds the helper with fixed in-app and subscription product lists, connects at
 * construction and registers itself with BillingHelper.shared. The helper reports results through
 * onBillingEvent, which records the latest subscription and in-app purchase tokens, splits country
 * and extra data out of each purchase's profile identifier, and calls the listener. Launch methods
 * remember the requested product so the purchase-complete branch can report it, and price lookups
 * read the helper's cached product details.
 */
package com.fenvelio.billinggoogle

import android.app.Activity

import cn.selranix.logtool.LogTool

import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.fenvelio.billinggoogle.pay.toJson
import com.fenvelio.billinggoogle.pay.billinghelper.BillingEvent
import com.fenvelio.billinggoogle.pay.billinghelper.BillingListener
import com.fenvelio.billinggoogle.pay.billinghelper.GoogleBillingHelper
import com.fenvelio.billinghelper.BillingGoogle
import com.fenvelio.billinghelper.BillingHelper
import com.fenvelio.billinghelper.google.GoogleBillingProduct
import com.fenvelio.billinghelper.google.GooglePlayBillingHelperListener
import com.fenvelio.billinghelper.google.GooglePlayPriceBean
import com.fenvelio.billinghelper.google.OneTimePurchaseOfferDetailsClone
import com.fenvelio.billinghelper.google.PricingPhaseClone
import com.fenvelio.billinghelper.google.PricingPhasesClone
import com.fenvelio.billinghelper.google.ProductDetailsClone
import com.fenvelio.billinghelper.google.SubscriptionOfferDetailsClone
import com.talmedex.ysstorage.DSUtils

import org.json.JSONException

class BillingGoogleImpl : BillingGoogle(), BillingListener {

    companion object {
        private val TAG = BillingGoogleImpl::class.java.simpleName
        /**
         * Creating shared runs the instance init block, so the billing client connection already
         * starts before the companion init below installs the instance in BillingHelper.shared.
         */
        private val shared = BillingGoogleImpl()
        /**
         * Sets the uploaded flag; once it is true, updateCountryCode called with an empty code no
         * longer re-sends the stored code to the listener.
         */
        fun updateUploadCountryCodeSuccess() {
            DSUtils.putBoolean("isUploadCountryCode", true)
        }

        init {
            BillingHelper.shared.billingGoogle = shared
        }
    }

    /**
     * Set by both launch methods and handed to openPurchaseSuccessFragment on purchase completion;
     * it stays empty until a purchase flow has been launched.
     */
    private var lastProductID = ""
    private var lastOfferID = ""
    override var listener: GooglePlayBillingHelperListener? = null
    /**
     * These four values are filled only from purchases in state PURCHASED. The owned-purchases
     * query or a completed purchase writes them, sorted by whether the first product id is a
     * subscription, and each later match overwrites them.
     */
    override var lastSubsPurchaseToken: String = ""
    override var lastSubsPurchaseProductId: String = ""


    override var lastInAppPurchaseToken: String = ""
    override var lastInAppPurchaseProductId: String = ""


    /**
     * Assigned in the init block at the end of the class; that block passes in the two product
     * lists below, which property initializers have already filled by then because they run in
     * declaration order.
     */
    private var billing: GoogleBillingHelper

    private val productNameSubscriptions: List<String> = mutableListOf(
        GoogleBillingProduct.id_obd2pro_subs_all,
        GoogleBillingProduct.id_obd2promax_subs_all
    )

    private val productNameInApp: List<String> =
        GoogleBillingProduct.id_obd2pro_inapp_list + GoogleBillingProduct.id_obd2promax_inapp_list

    /**
     * Rebuilds the clone list from the helper's cached details on each access. A product without
     * subscription offers gets a null offer list. Each offer keeps its base plan id, its offer id
     * and every pricing phase's micros and currency, and the one-time offer is null when the
     * source has none.
     */
    override val productDetailsList: List<ProductDetailsClone>
        get() {

        val ret = billing.productDetailsList.map { detail ->

            val spdolist = if (detail.subscriptionOfferDetails != null) {
                buildList<SubscriptionOfferDetailsClone> {
                    detail.subscriptionOfferDetails?.forEach {
                        val pricingPhases =
                            it.pricingPhases.pricingPhaseList.map {
                                PricingPhaseClone(it.priceAmountMicros, it.priceCurrencyCode)
                            }
                        add(
                            SubscriptionOfferDetailsClone(
                                it.basePlanId, it.offerId, PricingPhasesClone(pricingPhases)
                            )
                        )
                    }
                }
            } else
                null
            ProductDetailsClone(
                detail.productType, spdolist, detail.productId, detail.oneTimePurchaseOfferDetails?.let {
                    OneTimePurchaseOfferDetailsClone(it.priceAmountMicros, it.priceCurrencyCode)
                }
            )
        }
        return ret;
        }

    @Throws(JSONException::class)
    override fun onBillingEvent(
        event: BillingEvent,
        message: String?,
        responseCode: Int?
    ) {
        LogTool.writeDebug(
            TAG, "onBillingEvent: event:$event   message:$message   responseCode:$responseCode"
        )
        // Only the first flow predicate that is true is handled for a given event.
        when {
            event.isQueryProductDetailsFlow -> {
                if (event == BillingEvent.QUERY_PRODUCT_DETAILS_COMPLETE) {
                    LogTool.writeDebug(TAG, "获取商品列表成功hahaha" + billing.productDetailsList)
                    listener?.updateProductInGoogle()
                } else {
                    LogTool.writeDebug(TAG, "获取商品列表失败")
                    listener?.networkFailed()
                }
            }

            // Pending or other non-PURCHASED purchases are skipped entirely here, so they neither
            // update the stored tokens nor reach googlePay.
            event.isQueryOwnedPurchasesFlow -> {
                if (event == BillingEvent.QUERY_OWNED_PURCHASES_COMPLETE) {
                    LogTool.writeDebug(TAG, "获取已购买列表成功" + billing.getPurchases().toJson())
                    billing.getPurchases().forEach {
                        if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            //支付成功
                            if (GoogleBillingProduct.isSubs(it.products.get(0))) {
                                lastSubsPurchaseToken = it.purchaseToken
                                lastSubsPurchaseProductId = it.products.get(0)
                            } else {
                                lastInAppPurchaseToken = it.purchaseToken
                                lastInAppPurchaseProductId = it.products.get(0)
                            }

                            val productName: String = it.products.get(0)
                            var countryCode: String = ""
                            var codeCoins: String = ""

                            // Example: a profile id of ["AA","7"] gives countryCode "AA" and
                            // codeCoins "7", while a plain value such as abc stays whole in
                            // codeCoins with an empty country code. A one-element array sets
                            // countryCode, then the index error resets codeCoins to "".
                            try {
                                // the identifier is either a plain value or a JSON array of two values
                                it.accountIdentifiers?.obfuscatedProfileId?.let { tint ->
                                    codeCoins = tint
                                    if (tint.startsWith("[")) {
                                        val obj = GsonUtils.getGson().fromJson<List<String>>(
                                            tint, GsonUtils.getListType(String::class.java)
                                        )
                                        countryCode = obj[0]
                                        codeCoins = obj[1]
                                    }
                                }
                            } catch (unused: Exception) {
                                codeCoins = ""
                            }
                            // Only the first product id of the purchase is reported, even if it
                            // holds several.
                            listener?.googlePay(
                                it.packageName, productName, countryCode, codeCoins, it.purchaseToken
                            )
                        }
                    }
                }
            }

            // On completion it reports each purchase from getPayPurchases, then rescans
            // getPurchases to refresh the stored tokens, and only then opens the success screen.
            // The screen therefore receives the tokens from that rescan, not values taken from the
            // reported purchases.
            event.isPurchaseFlow -> {
                // 调用 launchBillingFlow 之后的回调
                if (event == BillingEvent.PURCHASE_COMPLETE) {
                    LogTool.writeDebug(TAG, "购买成功" + billing.getPurchases())
                    // Unlike the owned-purchases branch, no purchase state check is made before
                    // reporting.
                    billing.getPayPurchases().forEach {
                        //支付成功
                        val productName: String = it.products.get(0)
                        var countryCode: String = ""
                        var codeCoins: String = ""

                        try {
                            it.accountIdentifiers?.obfuscatedProfileId?.let { tint ->
                                codeCoins = tint
                                if (tint.startsWith("[")) {
                                    val obj = GsonUtils.getGson().fromJson<List<String>>(
                                        tint, GsonUtils.getListType(String::class.java)
                                    )
                                    countryCode = obj[0]
                                    codeCoins = obj[1]
                                }
                            }
                        } catch (unused: Exception) {
                            codeCoins = ""
                        }
                        listener?.googlePay(
                            it.packageName, productName, countryCode, codeCoins, it.purchaseToken
                        )
                        LogTool.writeDebug(TAG, "PurchasesUpdatedListener: " + it.products)
                        LogTool.writeDebug(TAG, "PurchasesUpdatedListener: " + it.accountIdentifiers?.obfuscatedAccountId)
                        LogTool.writeDebug(TAG, "PurchasesUpdatedListener: " + it.accountIdentifiers?.obfuscatedProfileId)
                    }

                    billing.getPurchases().forEach {
                        if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            //支付成功
                            if (GoogleBillingProduct.isSubs(it.products.get(0))) {
                                lastSubsPurchaseToken = it.purchaseToken
                                lastSubsPurchaseProductId = it.products.get(0)
                            } else {
                                lastInAppPurchaseToken = it.purchaseToken
                                lastInAppPurchaseProductId = it.products.get(0)
                            }
                        }
                    }

                    listener?.openPurchaseSuccessFragment(
                        lastProductID, lastSubsPurchaseToken, lastInAppPurchaseProductId,lastInAppPurchaseToken
                    )

                } else if (event == BillingEvent.PURCHASE_FAILED) {

                    // The UI reset and toast happen only when the helper holds no purchases from
                    // the pay flow.
                    if (billing.getPayPurchases().isEmpty()) {
                        //失败
                        if (listener != null) {
                            listener?.resetUI()
                        }
                        ToastUtils.showShort(message)
                    }
                } else if (event == BillingEvent.PURCHASE_CANCELLED) {
                    // 取消支付
                    listener?.purchaseCancel()
                } else {
                    // Any other purchase-flow event goes to purchaseOtherError with the raw
                    // response code and message.
                    listener?.purchaseOtherError(
                        responseCode, message
                    )
                }
            }
            // Consume results are only logged; nothing is reported to the listener.
            event.isConsumePurchaseFlow -> {
                LogTool.writeDebug(TAG, "消耗成功 " + billing.getPurchases())
                if (event == BillingEvent.CONSUME_PURCHASE_SUCCESS) {
                    LogTool.writeDebug(TAG, "消耗成功")
                }
            }
        }

    }

    override val isBillingReady: Boolean
        get() = billing.billingReady

    /**
     * Ends the current client connection before starting a new one, so the helper is not left with
     * two connections.
     */
    override fun reConnect() {
        billing.endClientConnection()
        billing.initClientConnection()
    }

    /**
     * An in-app purchase clears lastOfferID, so a previous subscription offer is not carried over.
     */
    override fun launchInAppsPurchaseFlow(activity: Activity, productName1: String) {
        billing.launchPurchaseFlow(activity, productName1)
        lastProductID = productName1
        lastOfferID = ""
    }

    /**
     * The stored subscription product id and token are passed along with the new product. Both are
     * empty strings until a PURCHASED subscription has been seen by a query or a completed
     * purchase.
     */
    override fun launchSubsPurchaseFlow(
        activity: Activity, userId: Int, productName1: String, offerId: String?
    ) {
        billing.launchSubsPurchaseFlow(
            activity, lastSubsPurchaseProductId, lastSubsPurchaseToken,
            productName1, offerId, userId.toString()
        )
        lastProductID = productName1
        lastOfferID = offerId ?: ""
    }

    override fun refreshOwnedPurchases() {
        billing.initQueryOwnedPurchases()
    }

    override fun refreshProductDetails() {
        billing.initQueryProductDetails()
    }

    override fun updateInAppProductList(strings: List<String>) {
        billing.updateInAppProductList(strings)
    }

    override fun updateSubsProductList(strings: List<String>) {
        billing.updateSubsProductList(strings)
    }

    /**
     * Builds a price bean with months copied from the argument. For subscriptions productID is
     * compared with each offer's basePlanId, and for in-app products it is compared with
     * productId. Amounts are in Play Billing micros, so 4990000 means 4.99 in the given currency.
     */
    override fun getGooglePlayPriceBean(productID: String, offerId: String, month: Int): GooglePlayPriceBean? {
        val googlePlayPriceBean = GooglePlayPriceBean()
        googlePlayPriceBean.months = month
        var hasPrice = false
        billing.productDetailsList.forEach {
            when (it.productType) {
                "subs" -> {
                    run offers@{
                        it.subscriptionOfferDetails?.forEach {
                            if (productID == it.basePlanId) {
                                // An offer with no offer id is the plain base plan; its first
                                // phase supplies the regular price.
                                if (it.offerId.isNullOrEmpty()) {
                                    // base plan without offer: regular price
                                    googlePlayPriceBean.coinNum = it.pricingPhases.pricingPhaseList.get(0).priceAmountMicros
                                    googlePlayPriceBean.coin = it.pricingPhases.pricingPhaseList.get(0).priceCurrencyCode
                                    // A discount set earlier from a matching offer is kept.
                                    // Because return@offers then ends the scan of this product's
                                    // offers, an offer listed after the base plan is never read.
                                    if (googlePlayPriceBean.discountedCoinNum == 0L) {
                                        googlePlayPriceBean.discountedCoinNum = googlePlayPriceBean.coinNum
                                    }
                                    hasPrice = true
                                    return@offers
                                } else if (offerId == it.offerId) {
                                    // Scans the phases for the first one with a positive amount.
                                    // Once it is found, the bean takes that phase's currency, is
                                    // marked priced, and the scan stops.
                                    run loop@{
                                        it.pricingPhases.pricingPhaseList.forEachIndexed() { index, _ ->
                                            if (it.pricingPhases.pricingPhaseList.get(index).priceAmountMicros > 0) {
                                                googlePlayPriceBean.discountedCoinNum =
                                                    it.pricingPhases.pricingPhaseList.get(0).priceAmountMicros
                                                googlePlayPriceBean.coin =
                                                    it.pricingPhases.pricingPhaseList.get(index).priceCurrencyCode
                                                hasPrice = true
                                                return@loop
                                            }
                                        }
                                    }
                                }
                                // Returns only from the lambda for the current offer, so the scan
                                // moves on to the next offer whose base plan matches.
                                return@forEach
                            }
                        }
                    }
                }

                "inapp" -> {
                    if (it.productId == productID) {
                        // The non-null assertion throws if an in-app product has no one-time offer
                        // details.
                        googlePlayPriceBean.coinNum = it.oneTimePurchaseOfferDetails!!.priceAmountMicros
                        googlePlayPriceBean.coin = it.oneTimePurchaseOfferDetails!!.priceCurrencyCode
                        if (googlePlayPriceBean.discountedCoinNum == 0L) {
                            googlePlayPriceBean.discountedCoinNum = googlePlayPriceBean.coinNum
                        }
                        return googlePlayPriceBean
                    }
                }

                else -> {}
            }
        }
        // In-app matches return early above, so reaching this line means only subscription offers
        // could have set a price. Otherwise the result is null.
        return if (hasPrice) googlePlayPriceBean else null
    }


    /**
     * An empty code re-sends the stored code to the listener only while that code exists and the
     * uploaded flag is still false. A new, different code is stored, the flag is cleared and the
     * listener is told, while repeating the stored code does nothing.
     */
    override fun updateCountryCode(countryCode: String) {

        if (countryCode.isEmpty()) {
            if (DSUtils.getString("countryCode", "").isNotEmpty() && !DSUtils.getBoolean(
                    "isUploadCountryCode", false
                )
            ) {
                // 有错误
                DSUtils.putBoolean("isUploadCountryCode", false)
                if (listener != null) {
                    listener?.updateCountryCode(
                        DSUtils.getString("countryCode", "")
                    )
                }
            }
        } else {
            if (DSUtils.getString("countryCode", "") != countryCode) {
                // 获取到了
                DSUtils.putString("countryCode", countryCode)
                DSUtils.putBoolean("isUploadCountryCode", false)
                if (listener != null) {
                    listener?.updateCountryCode(countryCode)
                }
            }
        }
    }

    /**
     * The outcome comes back later as a consume-flow event, which onBillingEvent only logs.
     */
    override fun consumePurchase(token: String) {
        billing.consumePurchase(token)
    }

    /**
     * Uses the application context from Utils.getApp, so the helper holds no Activity. Passing
     * this as billingListener routes every helper result into onBillingEvent, and the connection
     * starts right away.
     */
    init {
        billing = GoogleBillingHelper(
            Utils.getApp(),
            productNameInApp,
            productNameSubscriptions,
            billingListener = this
        )
        billing.initClientConnection()
    }

}
