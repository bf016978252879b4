/*
 * Sells an upgrade plan through Google Play billing. It asks MainViewModel for an integral config,
 * shows the first right's price, and creates one GoogleBillingHelper for that right's product id.
 * The upgrade button starts a purchase. Billing events then pass each purchase to
 * mViewModel.googlePay. When refreshIntegralLiveData emits, the purchase token is consumed, a
 * toast is shown and user details are reloaded. No purchase can start until the config has arrived
 * with a non-empty product id.
 */
package com.draremex.porsche_project.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.DiagBaseFragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.StringUtils as BlankjStringUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentUpgradePlanBinding
import com.fenvelio.billinggoogle.pay.billinghelper.BillingEvent
import com.fenvelio.billinggoogle.pay.billinghelper.BillingListener
import com.fenvelio.billinggoogle.pay.billinghelper.GoogleBillingHelper
import com.draremex.porsche_project.ui.dialog.DialogUtils
import com.draremex.porsche_project.viewmodel.LoginViewModel
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.talmedex.flow.mainCollect
import com.talmedex.utils.StringUtils

import org.json.JSONException

@Route(path = UpgradePlanFragment.AROUTE_KEY)
class UpgradePlanFragment :
    DiagBaseFragment(),
    BillingListener {
    private var mClickListener: (() -> Unit)? = null

    companion object {
        const val AROUTE_KEY = "/app/main/UpgradePlan"
        private val TAG: String by lazy {
            UpgradePlanFragment::class.java.simpleName
        }
    }

    val tempLayoutId by lazy { 0 }

    val tempViewBinding: ViewBinding by lazy {
        FragmentUpgradePlanBinding.inflate(layoutInflater)
    }

    /**
     * The cast holds because getViewBinding returns the lazily inflated
     * FragmentUpgradePlanBinding, and lazy keeps the same instance for every access.
     */
    private val mViewBinding by lazy {
        getViewBinding() as FragmentUpgradePlanBinding
    }

    private val mViewModel: MainViewModel by lazy {
        ViewModelProvider(this).get(MainViewModel::class.java)
    }
    /**
     * Stays empty until the config arrives, and is then the product id passed to
     * launchPurchaseFlow.
     */
    private var productName = "";
    private val loginViewModel: LoginViewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    /**
     * 支付谷歌
     */
    private var billing: GoogleBillingHelper? = null

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    override fun initData() {
        mViewModel.requestIntegralConfig()
    }

    override fun initView() {
        mViewBinding.titleBar.setBackImageListener {
            // A listener set through setBackListener replaces the default pop of the fragment
            // stack.
            if (mClickListener == null) {
                popToStack()
            } else {
                mClickListener?.invoke()
            }
        }
        mViewBinding.titleBar.title = BlankjStringUtils.getString(R.string.upgrade_plan)

        mViewBinding.btnUpgrade.onClick {
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(BlankjStringUtils.getString(R.string.check_network_status))
                return@onClick
            }
            // While billing is still null, because no config has arrived yet, a tap does nothing.
            try {
                billing?.launchPurchaseFlow(requireActivity(), productName)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        mViewModel.refreshIntegralLiveData.mainCollect(lifecycleScope) {
            consumePurchase(it.purchaseToken)
            ToastUtils.showShort("Upgrade success")
            loginViewModel.getUserDetail()
        }

        // Also closes the loading dialog that the PURCHASE_COMPLETE branch opens.
        mViewModel.requestErrorEvent.mainCollect(lifecycleScope) {
            ToastUtils.showShort(it)
            DialogUtils.dismissLoading()
        }
        mViewModel.integralConfigLiveData.mainCollect(lifecycleScope) {
            if (it != null) {
                if (it.rights.isNotEmpty()) {
                    // Only the first right is used; an empty rights list leaves the price, product
                    // and billing untouched.
                    val right = it.rights[0]
                    // The price is divided by 100 before formatting; for example, 999 becomes
                    // 9.99f.
                    val price = right.price / 100.0f
                    setProPrice("$" + StringUtils.getFloatNoMoreThanTwoDigits(price));
                    productName = right.purchaseProductId
                    // The null check stops later emissions from building a second helper, so a
                    // changed product id would not reach billing.
                    if (productName.isNotEmpty() && billing == null) {
                        billing = GoogleBillingHelper(
                            Utils.getApp(),
                            listOf(productName),
                            obfuscatedProfileId = null,
                            billingListener = this
                        )
                    }
                }
            }
        }
    }

    private fun setProPrice(price: String) {
        mViewBinding.tvPrice.text = price
    }

    /**
     * 消耗物品
     */
    private fun consumePurchase(purchaseToken: String) {
        billing?.consumePurchase(purchaseToken)
    }


    @Throws(JSONException::class)
    override fun onBillingEvent(
        event: BillingEvent,
        message: String?,
        responseCode: Int?
    ) {
        // Events are ignored unless a helper exists.
        if (null == billing) {
            return
        }
        // A null message throws here, before any branch runs.
        LogTool.writeDebug(TAG, message!!)
        if (event.isQueryOwnedPurchasesFlow) {
            // 获取已购买列表事件
            if (event == BillingEvent.QUERY_OWNED_PURCHASES_COMPLETE) {
                // 成功
                LogTool.writeDebug(TAG, "获取已购买列表成功" + billing!!.getPurchases())
                // Every owned purchase is sent to googlePay with its package, first product id and
                // token, and empty strings for the two middle arguments.
                for (purchase in billing!!.getPurchases()) {
                    val packageName = purchase.packageName
                    // A purchase is taken to have at least one product; only the first one is
                    // reported.
                    val productId = purchase.products[0]
                    val purchaseToken: String = purchase.purchaseToken
                    mViewModel.googlePay(packageName, productId, "", "", purchaseToken)
                }
            }
        } else if (event.isPurchaseFlow) {
            // 购买事件
            if (event == BillingEvent.PURCHASE_COMPLETE) {
                // 成功
                LogTool.writeDebug(TAG, "购买成功" + billing!!.getPurchases())
                try {
                    DialogUtils.showLoading(requireActivity().supportFragmentManager)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // This branch reads getPayPurchases, whereas the owned-purchase branch reads
                // getPurchases.
                for (purchase in billing!!.getPayPurchases()) {
                    val packageName = purchase.packageName
                    val productId = purchase.products[0]
                    val purchaseToken: String = purchase.purchaseToken
                    mViewModel.googlePay(packageName, productId, "", "", purchaseToken)
                }
            } else if (event == BillingEvent.PURCHASE_FAILED) {
                // 失败
                if (billing!!.getPayPurchases().isEmpty()) {
                    ToastUtils.showShort(message)
                }
            }
        } else if (event.isConsumePurchaseFlow) {
            // The loading dialog closes on every consume event, whether it succeeded or not.
            DialogUtils.dismissLoading()
            // 消耗物品
            if (event == BillingEvent.CONSUME_PURCHASE_SUCCESS) {
                LogTool.writeDebug(TAG, "消耗成功")
            }
        }
    }

    /**
     * 重置billing
     */
    fun resetBilling() {
        // Closes the billing client connection; the helper reference is kept, so later calls still
        // reach it.
        billing?.endClientConnection()
    }


    fun setBackListener(listener: () -> Unit) {
        mClickListener = listener
    }

    override fun updateCountryCode(countryCode: String) {

    }

    override fun onDestroy() {
        // The billing connection is closed before the base class finishes its destroy handling.
        billing?.endClientConnection()
        super.onDestroy()
    }
}
