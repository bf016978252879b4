/*
 * Shows the user's credit balance and a three-column grid of credit packs, and runs in-app
 * purchases of those packs through GoogleBillingHelper. initView asks MainViewModel for the pack
 * config. When it arrives, the grid is filled, the first pack is selected, and a single billing
 * helper is built from all product ids. onBillingEvent sends each completed or owned purchase's
 * token to mViewModel.googlePay. The refreshed result then reloads user details and consumes that
 * token, and the consume callback closes the loading dialog. The billing connection is ended in
 * onDestroy.
 */
package com.draremex.porsche_project.fragment

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils as BlankjStringUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentBalanceBinding
import com.fenvelio.billinggoogle.pay.billinghelper.BillingEvent
import com.fenvelio.billinggoogle.pay.billinghelper.BillingListener
import com.fenvelio.billinggoogle.pay.billinghelper.GoogleBillingHelper
import com.draremex.porsche_project.ui.adapter.BalanceAdapter
import com.draremex.porsche_project.ui.bean.CoinsBean
import com.draremex.porsche_project.ui.dialog.DialogUtils
import com.draremex.porsche_project.viewmodel.LoginViewModel
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.talmedex.LoginModel
import com.talmedex.ext.grid
import com.talmedex.ext.onClick
import com.talmedex.flow.mainCollect
import com.talmedex.utils.StringUtils
import com.talmedex.widget.GridSameSpaceDecoration
import com.talmedex.ysnetwork.entity.Integral
import org.json.JSONException

@Route(path = BalanceFragment.AROUTE_KEY)
class BalanceFragment : DiagBaseFragment(), BillingListener {

    companion object {
        private const val TAG = "BalanceFragment"
        const val AROUTE_KEY = "/app/main/Balance"
    }

    /**
     * The layout id stays 0 because the screen comes from getViewBinding; mViewBinding casts that
     * same lazily inflated FragmentBalanceBinding, so both names point at one view tree.
     */
    val tempLayoutId: Int by lazy { 0 }

    val tempViewBinding: ViewBinding by lazy {
        FragmentBalanceBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    private val mViewBinding: FragmentBalanceBinding by lazy {
        getViewBinding() as FragmentBalanceBinding
    }
    private val loginViewModel: LoginViewModel by lazy { ViewModelProvider(this)[LoginViewModel::class.java] }
    private val mViewModel: MainViewModel by lazy { ViewModelProvider(this)[MainViewModel::class.java] }
    private val mAdapter: BalanceAdapter by lazy { BalanceAdapter() }
    /**
     * Stays null until the first non-empty pack config arrives; every use goes through a safe
     * call, so taps or callbacks before then do nothing.
     */
    private var billing: GoogleBillingHelper? = null

    override fun initData() {
        mViewBinding.creditsValue.text = LoginModel.userInfo?.integral.toString()
    }

    override fun initView() {
        mViewModel.requestIntegralConfig();
        mViewBinding.titleBar.title = BlankjStringUtils.getString(R.string.app_balance)
        mViewBinding.titleBar.setBackImageListener {
            // A back action set by the host through setBackListener takes precedence; otherwise
            // this fragment pops itself off the stack.
            mBackListener?.invoke() ?: run {
                popToStack()
            }
        }
        mViewBinding.titleBar.rightText = BlankjStringUtils.getString(R.string.app_details)
        mViewBinding.titleBar.setRightTextListener {
            // A host-supplied click action replaces the default of pushing the coins detail
            // screen.
            mClickListener?.invoke() ?: run {
                pushToStack(R.id.root_layout, CoinsDetailFragment())
            }
        }
        mViewBinding.recyclerView.addItemDecoration(
            GridSameSpaceDecoration(
                SizeUtils.dp2px(12f),
                SizeUtils.dp2px(12f)
            )
        )
        mViewBinding.rechargeBtn.onClick {
            // Checked before any billing call so that an offline tap only shows a toast.
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(BlankjStringUtils.getString(R.string.check_network_status))
                return@onClick
            }
            // The product id comes from the selected pack, so with no packs loaded the index
            // lookup throws and the catch swallows it.
            try {
                billing?.launchPurchaseFlow(
                    requireActivity(), mAdapter.data[mAdapter.selectPosition].id
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        mViewBinding.recyclerView.grid(3).adapter = mAdapter
        initListener()
    }

    private fun initListener() {
        // Tapping the already selected pack is ignored; any other tap moves the selection and
        // rewrites the button's price.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (position != mAdapter.selectPosition) {
                mAdapter.selectPosition = position
                setRecharge(mAdapter.data[position])
            }
        }
        // Emitted after googlePay succeeds on the server; user details are fetched again, and the
        // purchase token is consumed so the pack can be bought again.
        mViewModel.refreshIntegralLiveData.mainCollect(lifecycleScope) {
            updateIntegral(it.integral)
            consumePurchase(it.purchaseToken)
        }
        // Also closes the loading dialog opened on PURCHASE_COMPLETE, so a failed server call does
        // not leave it spinning.
        mViewModel.requestErrorEvent.mainCollect(lifecycleScope) {
            ToastUtils.showShort(it)
            DialogUtils.dismissLoading()
        }
        mViewModel.integralConfigLiveData.mainCollect(lifecycleScope) {
            it?.let { config ->
                LogTool.writeDebug(TAG, "获取即将购买商品列表成功${it}")
                if (config.integral.isNotEmpty()) {
                    updateProductList(config.integral)
                    val productIdList: MutableList<String> = mutableListOf()
                    config.integral.forEach { product ->
                        productIdList.add(product.purchaseProductId)
                    }
                    // The helper is created only once; a later config with different product ids
                    // refreshes the grid but not the helper's product list.
                    if (billing == null) {
                        billing = GoogleBillingHelper(
                            context = Utils.getApp(),
                            productTypes = productIdList,
                            obfuscatedProfileId = null,
                            billingListener = this
                        )
                    }
                } else {
                    ToastUtils.showShort("product empty")
                }
            }
        }
        // Keeps the credits label in step with any later change to the logged-in user's info.
        LoginModel.userInfoChangeLiveData.mainCollect(lifecycleScope) {
            mViewBinding.creditsValue.text = LoginModel.userInfo?.integral.toString()
        }
    }

    private fun consumePurchase(purchaseToken: String) {
        billing?.consumePurchase(purchaseToken)
    }

    override fun updateCountryCode(countryCode: String) {

    }

    /**
     * The integral argument is not used; the balance is refreshed only through the user-detail
     * request.
     */
    fun updateIntegral(integral: Int) {
        loginViewModel.getUserDetail()
    }

    /**
     * Each server pack becomes a CoinsBean whose amount is the price in cents shown as dollars,
     * for example price 1299 gives 1299 / 100f = 12.99, shown as "$12.99".
     */
    fun updateProductList(list: List<Integral>) {
        var productList = mutableListOf<CoinsBean>()
        list.forEach {
            productList.add(
                CoinsBean(
                    id = it.purchaseProductId,
                    coins = it.integral.toString(),
                    //原价10$时，这个接口返回1000
                    amount = "$" + StringUtils.getFloatNoMoreThanTwoDigits(it.price / 100f)
                )
            )
        }
        mAdapter.setNewInstance(productList)
        mAdapter.notifyDataSetChanged()
        // Selection resets to the first pack; data[0] is reached only from the config handler,
        // which passes non-empty lists.
        mAdapter.selectPosition = 0
        setRecharge(mAdapter.data[0])

    }

    @SuppressLint("SetTextI18n")
    private fun setRecharge(item: CoinsBean) {
        // The button reads as the recharge string followed by the selected pack's amount, such as
        // "<recharge> $12.99".
        mViewBinding.rechargeBtn.text = "${BlankjStringUtils.getString(R.string.recharge)} ${item.amount}"
    }

    @Throws(JSONException::class)
    override fun onBillingEvent(event: BillingEvent, message: String?, responseCode: Int?) {
        LogTool.writeDebug(TAG, message!!)
        // Events fall into three groups: a query of purchases already owned, a new purchase, and
        // consumption of a purchase token.
        if (event.isQueryOwnedPurchasesFlow) {
            if (event == BillingEvent.QUERY_OWNED_PURCHASES_COMPLETE) {
                LogTool.writeDebug(
                    TAG, "获取已购买列表成功" + billing?.getPurchases().toString()
                )
                // Every owned purchase is reported to the server with its first product id and two
                // empty strings, the same call a new purchase makes.
                billing?.getPurchases()?.forEach {
                    mViewModel.googlePay(
                        it.packageName,
                        it.products[0],
                        "",
                        "",
                        it.purchaseToken
                    )
                }
            }
        } else if (event.isPurchaseFlow) {
            if (event == BillingEvent.PURCHASE_COMPLETE) {
                LogTool.writeDebug(
                    TAG, "购买成功" + billing?.getPurchases().toString()
                )
                try {
                    // requireActivity throws if the fragment is detached, so the loading dialog is
                    // skipped in that case rather than failing the callback.
                    DialogUtils.showLoading(requireActivity().supportFragmentManager)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                billing?.getPayPurchases()!!.forEach {
                    mViewModel.googlePay(
                        it.packageName,
                        it.products[0],
                        "",
                        "",
                        it.purchaseToken
                    )
                }
            } else if (event == BillingEvent.PURCHASE_FAILED) {
                // The failure toast is shown only when the helper holds no pay purchases.
                billing?.getPayPurchases()?.let {
                    if (it.isEmpty()) {
                        ToastUtils.showShort(message)
                    }
                }
            }
        } else if (event.isConsumePurchaseFlow) {
            // The dialog is closed on any consume outcome; success is only logged.
            DialogUtils.dismissLoading()
            if (event == BillingEvent.CONSUME_PURCHASE_SUCCESS) {
                LogTool.writeDebug(TAG, "消耗成功")
            }
        }
    }

    override fun onDestroy() {
        billing?.endClientConnection()
        super.onDestroy()
    }

    /**
     * Ends the connection without clearing the billing field, so later calls still go to the same
     * helper.
     */
    fun resetBilling() {
        billing?.endClientConnection()
    }

    /**
     * An optional host-supplied back action, used in place of popToStack when set.
     */
    private var mBackListener: (() -> Unit)? = null
    fun setBackListener(listener: (() -> Unit)) {
        mBackListener = listener
    }

    /**
     * An optional host-supplied action for the title bar's right text, used in place of opening
     * the details screen.
     */
    private var mClickListener: (() -> Unit)? = null
    fun setClickListener(listener: (() -> Unit)) {
        mClickListener = listener
    }
}
