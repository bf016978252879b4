package com.fenvelio.billinggoogle.pay.billinghelper

import android.app.Activity
import android.content.Context
import cn.selranix.logtool.LogTool
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.fenvelio.billinghelper.google.GoogleBillingProduct

/**
 * Google Play Billing (billing 5.x) client for the given in-app and subscription product ids.
 * Every outcome is reported to billingListener as a BillingEvent with the Play message and
 * response code.
 */
class GoogleBillingHelper(
    private val context: Context,
    inAppProductIds: List<String>?,
    subsProductIds: List<String>?,
    private val billingListener: BillingListener
) : PurchasesUpdatedListener {

    companion object {
        private const val TAG = "GoogleBillingHelper"
    }

    /**
     * For the in-app product ids productTypes; purchases are tagged with obfuscatedProfileId when it is
     * set. The client connects at once.
     */
    constructor(
        context: Context,
        productTypes: List<String>,
        obfuscatedProfileId: String?,
        billingListener: BillingListener
    ) : this(context, productTypes, subsProductIds = null, billingListener = billingListener) {
        this.obfuscatedProfileId = obfuscatedProfileId
        initClientConnection()
    }

    private var obfuscatedProfileId: String? = null
    private var inAppIds: List<String> = inAppProductIds.orEmpty()
    private var subsIds: List<String> = subsProductIds.orEmpty()
    private var billingClient: BillingClient? = null

    var billingReady = false
        private set

    // Details of both product types, from the last query.
    val productDetailsList = mutableListOf<ProductDetails>()

    // Owned purchases (last query, plus those bought since).
    private val purchases = mutableListOf<Purchase>()

    // Purchases completed by the last purchase flow.
    private val payPurchases = mutableListOf<Purchase>()

    fun getPurchases(): List<Purchase> = purchases.toList()

    fun getPayPurchases(): List<Purchase> = payPurchases.toList()

    fun initClientConnection() {
        val client = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()
        billingClient = client
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                LogTool.writeDebug(TAG, "onBillingSetupFinished ${billingResult.responseCode} ${billingResult.debugMessage}")
                billingReady = billingResult.responseCode == BillingClient.BillingResponseCode.OK
                if (billingReady) {
                    initQueryProductDetails()
                    initQueryOwnedPurchases()
                }
            }

            override fun onBillingServiceDisconnected() {
                LogTool.writeDebug(TAG, "onBillingServiceDisconnected")
                billingReady = false
            }
        })
    }

    fun endClientConnection() {
        billingClient?.endConnection()
        billingClient = null
        billingReady = false
    }

    fun updateInAppProductList(ids: List<String>) {
        inAppIds = ids.toList()
    }

    fun updateSubsProductList(ids: List<String>) {
        subsIds = ids.toList()
    }

    /**
     * Queries in-app and subscription details (one query per type); COMPLETE once every query has
     * answered OK, FAILED at the first error.
     */
    fun initQueryProductDetails() {
        val client = billingClient
        if (client == null) {
            billingListener.onBillingEvent(BillingEvent.QUERY_PRODUCT_DETAILS_FAILED, "billing client not connected", BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
            return
        }
        val queries = listOf(BillingClient.ProductType.INAPP to inAppIds, BillingClient.ProductType.SUBS to subsIds).filter { it.second.isNotEmpty() }
        val results = mutableListOf<ProductDetails>()
        var pending = queries.size
        var failed = false
        if (pending == 0) {
            productDetailsList.clear()
            billingListener.onBillingEvent(BillingEvent.QUERY_PRODUCT_DETAILS_COMPLETE, "", BillingClient.BillingResponseCode.OK)
            return
        }
        for ((type, ids) in queries) {
            val products = ids.map { QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build() }
            val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
            client.queryProductDetailsAsync(params) { billingResult, list -> synchronized(this) {
                if (failed) return@queryProductDetailsAsync
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    failed = true
                    billingListener.onBillingEvent(BillingEvent.QUERY_PRODUCT_DETAILS_FAILED, billingResult.debugMessage, billingResult.responseCode)
                    return@queryProductDetailsAsync
                }
                results.addAll(list)
                pending--
                if (pending == 0) {
                    productDetailsList.clear()
                    productDetailsList.addAll(results)
                    billingListener.onBillingEvent(BillingEvent.QUERY_PRODUCT_DETAILS_COMPLETE, billingResult.debugMessage, billingResult.responseCode)
                }
            } }
        }
    }

    /**
     * Queries owned in-app products and subscriptions; COMPLETE once both have answered OK.
     */
    fun initQueryOwnedPurchases() {
        val client = billingClient
        if (client == null) {
            billingListener.onBillingEvent(BillingEvent.QUERY_OWNED_PURCHASES_FAILED, "billing client not connected", BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
            return
        }
        val results = mutableListOf<Purchase>()
        var pending = 2
        var failed = false
        for (type in listOf(BillingClient.ProductType.INAPP, BillingClient.ProductType.SUBS)) {
            client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build()) { billingResult, list -> synchronized(this) {
                if (failed) return@queryPurchasesAsync
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    failed = true
                    billingListener.onBillingEvent(BillingEvent.QUERY_OWNED_PURCHASES_FAILED, billingResult.debugMessage, billingResult.responseCode)
                    return@queryPurchasesAsync
                }
                results.addAll(list)
                pending--
                if (pending == 0) {
                    purchases.clear()
                    purchases.addAll(results)
                    billingListener.onBillingEvent(BillingEvent.QUERY_OWNED_PURCHASES_COMPLETE, billingResult.debugMessage, billingResult.responseCode)
                }
            } }
        }
    }

    /**
     * Buys the in-app product productId (its details must have been queried).
     */
    fun launchPurchaseFlow(activity: Activity, productId: String) {
        val details = productDetailsList.firstOrNull { it.productId == productId }
        if (details == null) {
            billingListener.onBillingEvent(BillingEvent.PURCHASE_FAILED, "product $productId not found", BillingClient.BillingResponseCode.ITEM_UNAVAILABLE)
            return
        }
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()
        val builder = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams))
        obfuscatedProfileId?.let { builder.setObfuscatedProfileId(it) }
        launch(activity, builder)
    }

    /**
     * Subscribes to the base plan basePlanId (with offerId, or the plain base plan when it is
     * empty) for user uid. A subscription already owned under another plan (oldProductId with
     * oldPurchaseToken) is replaced.
     */
    fun launchSubsPurchaseFlow(
        activity: Activity,
        oldProductId: String,
        oldPurchaseToken: String,
        basePlanId: String,
        offerId: String?,
        uid: String
    ) {
        val productId = GoogleBillingProduct.getSubsProductId(basePlanId)
        val details = productDetailsList.firstOrNull { it.productId == productId }
        val offer = details?.subscriptionOfferDetails?.firstOrNull {
            it.basePlanId == basePlanId && (if (offerId.isNullOrEmpty()) it.offerId == null else it.offerId == offerId)
        }
        if (details == null || offer == null) {
            billingListener.onBillingEvent(BillingEvent.PURCHASE_FAILED, "plan $basePlanId offer $offerId not found", BillingClient.BillingResponseCode.ITEM_UNAVAILABLE)
            return
        }
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)
            .setOfferToken(offer.offerToken)
            .build()
        val builder = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productParams))
            .setObfuscatedAccountId(uid)
        if (oldPurchaseToken.isNotEmpty() && oldProductId != basePlanId) {
            builder.setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(oldPurchaseToken)
                    .setReplaceProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION)
                    .build()
            )
        }
        launch(activity, builder)
    }

    private fun launch(activity: Activity, builder: BillingFlowParams.Builder) {
        val client = billingClient
        if (client == null) {
            billingListener.onBillingEvent(BillingEvent.PURCHASE_FAILED, "billing client not connected", BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
            return
        }
        val result = client.launchBillingFlow(activity, builder.build())
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            onPurchasesUpdated(result, null)
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        LogTool.writeDebug(TAG, "onPurchasesUpdated ${billingResult.responseCode} ${billingResult.debugMessage}")
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                val bought = list.orEmpty().filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                payPurchases.clear()
                payPurchases.addAll(bought)
                for (purchase in list.orEmpty()) {
                    purchases.removeAll { it.purchaseToken == purchase.purchaseToken }
                    purchases.add(purchase)
                }
                if (bought.isNotEmpty()) {
                    billingListener.onBillingEvent(BillingEvent.PURCHASE_COMPLETE, billingResult.debugMessage, billingResult.responseCode)
                } else {
                    // Pending (not yet paid) purchases do not complete the flow.
                    billingListener.onBillingEvent(BillingEvent.PURCHASE_FAILED, billingResult.debugMessage, billingResult.responseCode)
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED ->
                billingListener.onBillingEvent(BillingEvent.PURCHASE_CANCELLED, billingResult.debugMessage, billingResult.responseCode)
            else ->
                billingListener.onBillingEvent(BillingEvent.PURCHASE_FAILED, billingResult.debugMessage, billingResult.responseCode)
        }
    }

    fun consumePurchase(purchaseToken: String) {
        val client = billingClient
        if (client == null) {
            billingListener.onBillingEvent(BillingEvent.CONSUME_PURCHASE_FAILED, "billing client not connected", BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
            return
        }
        client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()) { billingResult, token ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                purchases.removeAll { it.purchaseToken == token }
                payPurchases.removeAll { it.purchaseToken == token }
                billingListener.onBillingEvent(BillingEvent.CONSUME_PURCHASE_SUCCESS, billingResult.debugMessage, billingResult.responseCode)
            } else {
                billingListener.onBillingEvent(BillingEvent.CONSUME_PURCHASE_FAILED, billingResult.debugMessage, billingResult.responseCode)
            }
        }
    }
}
