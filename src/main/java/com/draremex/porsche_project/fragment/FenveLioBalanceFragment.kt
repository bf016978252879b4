/*
 * Shows the user's points balance and a grid of point packs, and runs an in-app purchase for the
 * selected pack. initView asks MainViewModel for the pack config. When that config arrives, the
 * list is filled and a GoogleBillingHelper is built once with every product id, with this fragment
 * as its listener. The recharge button starts a purchase for the selected pack, and onBillingEvent
 * reports each completed or owned purchase through googlePay. When the view model emits a
 * refreshed result, user details are reloaded and that purchase token is consumed, so billing
 * stays null and nothing can be bought until the config arrives.
 */
package com.draremex.porsche_project.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils as BlankjStringUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentFenvelioBalanceBinding
import com.fenvelio.billinggoogle.pay.billinghelper.BillingEvent
import com.fenvelio.billinggoogle.pay.billinghelper.BillingListener
import com.fenvelio.billinggoogle.pay.billinghelper.GoogleBillingHelper
import com.draremex.porsche_project.ui.adapter.FenveLioBalanceAdapter
import com.draremex.porsche_project.ui.bean.CoinsBean
import com.draremex.porsche_project.ui.dialog.DialogUtils
import com.draremex.porsche_project.viewmodel.LoginViewModel
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.talmedex.LoginModel
import com.talmedex.ext.onClick
import com.talmedex.ext.vertical
import com.talmedex.flow.mainCollect
import com.talmedex.utils.StringUtils
import com.talmedex.widget.GridSameSpaceDecoration
import com.talmedex.ysnetwork.entity.Integral

@Route(path = FenveLioBalanceFragment.AROUTE_KEY)
class FenveLioBalanceFragment : DiagBaseFragment(), BillingListener {

    companion object {
        const val AROUTE_KEY = "/app/main/FenveLioBalance"

        private val TAG by lazy {
            FenveLioBalanceFragment::class.java.simpleName
        }
    }

    val tempLayoutId by lazy { 0 }

    val tempViewBinding: ViewBinding by lazy { FragmentFenvelioBalanceBinding.inflate(layoutInflater) }

    /**
     * Casts the base class's viewBinding back to this type, so the cast only succeeds if that is
     * the binding returned by getViewBinding.
     */
    private val mViewBinding: FragmentFenvelioBalanceBinding by lazy { viewBinding as FragmentFenvelioBalanceBinding }

    /**
     * Both view models come from ViewModelProvider(this), so they are scoped to this fragment
     * rather than shared with the activity.
     */
    private val loginViewModel: LoginViewModel by lazy { ViewModelProvider(this)[LoginViewModel::class.java] }

    private val mViewModel by lazy { ViewModelProvider(this)[MainViewModel::class.java] }

    private val mAdapter by lazy { FenveLioBalanceAdapter() }

    /**
     * When set through setBackListener or setClickListener, these replace the default back and
     * details navigation; they are read at tap time, so they can be set any time before a tap.
     */
    private var mBackListener: (() -> Unit)? = null
    private var mClickListener: (() -> Unit)? = null

    private var billing: GoogleBillingHelper? = null

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    override fun initData() {
        mViewBinding.creditsValue.text = LoginModel.userInfo?.integral.toString()
    }

    override fun initView() {
        // The response is handled by the integralConfigLiveData collector registered in
        // initListener at the end of this method.
        mViewModel.requestIntegralConfig()
        // 设置标题栏标题
        mViewBinding.titleBar.setTitle(BlankjStringUtils.getString(R.string.app_balance))
        // 设置返回按钮点击事件
        mViewBinding.titleBar.setBackImageListener {
            if (mBackListener == null) {
                popToStack()
            } else {
                mBackListener?.invoke()
            }
        }
        //右侧字段
        mViewBinding.titleBar.setRightText(BlankjStringUtils.getString(R.string.app_details))
        mViewBinding.titleBar.setRightTextListener {
            if (mClickListener == null) {
                pushToStack(R.id.root_layout, CoinsDetailFragment())
            } else {
                mClickListener?.invoke()
            }
        }

        // 添加 RecyclerView 的装饰器
        mViewBinding.recyclerView.addItemDecoration(
            GridSameSpaceDecoration(
                SizeUtils.dp2px(12f),
                SizeUtils.dp2px(12f)
            )
        )
        //充值按钮
        mViewBinding.rechargeBtn.onClick {
            // Checks the network before starting a purchase and shows a toast instead when
            // offline.
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(BlankjStringUtils.getString(R.string.check_network_status))
                return@onClick
            }
            try {
                // Before the config arrives billing is null, so the safe call makes the tap do
                // nothing; an out-of-range selectPosition throws inside the try and is only
                // printed.
                billing?.launchPurchaseFlow(requireActivity(), mAdapter.data[mAdapter.selectPosition].id)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        //初始化RecyclerView布局和适配器
        mViewBinding.recyclerView.vertical().adapter = mAdapter
        //初始化监听
        initListener()
    }

    private fun initListener() {
        // Tapping the already selected pack does nothing; any other pack becomes selected and
        // relabels the button.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (position != mAdapter.selectPosition) {
                mAdapter.selectPosition = position
                setRecharge(mAdapter.data[position])
            }
        }
        // Runs after the server accepts a reported purchase: it reloads the balance, then consumes
        // the token so Play Billing lets the same pack be bought again.
        mainCollect(mViewModel.refreshIntegralLiveData, this@FenveLioBalanceFragment.lifecycleScope) {
            updateIntegral(it.integral)
            consumePurchase(it.purchaseToken)
        }
        // Shows the error text and closes the loading dialog opened on PURCHASE_COMPLETE.
        mainCollect(mViewModel.requestErrorEvent, this@FenveLioBalanceFragment.lifecycleScope) {
            ToastUtils.showShort(it)
            DialogUtils.dismissLoading()
        }
        mainCollect(mViewModel.integralConfigLiveData, this@FenveLioBalanceFragment.lifecycleScope) {
            if (it == null) return@mainCollect
            LogTool.writeDebug(TAG, "获取即将购买商品列表成功$it")
            if (it.integral.isNotEmpty()) {
                updateProductList(it.integral)
                // Product ids keep the same order as the packs in the list.
                val productIds = mutableListOf<String>().apply {
                    it.integral.forEach {
                        add(it.purchaseProductId)
                    }
                }
                // The helper is created only for the first non-empty config; later configs refresh
                // the list but keep the helper and its original ids.
                if (billing == null) {
                    billing = GoogleBillingHelper(
                        requireContext(),
                        productIds,
                        obfuscatedProfileId = null,
                        billingListener = this@FenveLioBalanceFragment
                    )
                }
            } else {
                ToastUtils.showShort("product empty")
            }
        }
        // Any change to the logged-in user repaints the balance label.
        mainCollect(LoginModel.userInfoChangeLiveData, this@FenveLioBalanceFragment.lifecycleScope) {
            mViewBinding.creditsValue.text = LoginModel.userInfo?.integral.toString()
        }
    }

    private fun consumePurchase(purchaseToken: String) {
        billing?.consumePurchase(purchaseToken)
    }

    private fun setRecharge(bean: CoinsBean) {
        mViewBinding.rechargeBtn.text = BlankjStringUtils.getString(R.string.recharge) + " " + bean.amount
    }

    /** # 重写方法 */

    override fun updateCountryCode(countryCode: String) {

    }

    /** # 回调 */
    override fun onBillingEvent(event: BillingEvent, message: String?, responseCode: Int?) {
        LogTool.writeDebug(TAG, message!!)
        if (event.isQueryOwnedPurchasesFlow) {
            when (event) {
                BillingEvent.QUERY_OWNED_PURCHASES_COMPLETE -> {
                    LogTool.writeDebug(TAG, "获取已购买列表成功${billing?.getPurchases()}")
                    // Every owned purchase is sent through googlePay just like a new one, with its
                    // first product id and empty strings for the two middle arguments.
                    billing?.getPurchases()?.forEach {
                        //调用上报
                        mViewModel.googlePay(
                            it.packageName,
                            it.products[0],
                            "",
                            "",
                            it.purchaseToken
                        )
                    }
                }
                else -> {}
            }
        } else if (event.isPurchaseFlow) {
            when (event) {
                BillingEvent.PURCHASE_COMPLETE -> {
                    LogTool.writeDebug(TAG, "购买成功${billing?.getPurchases()}")
                    try {
                        // The loading dialog stays open until the error collector or a
                        // consume-flow event closes it.
                        DialogUtils.showLoading(requireActivity().supportFragmentManager)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The log above prints getPurchases, but reporting uses getPayPurchases.
                    billing?.getPayPurchases()!!.forEach {
                        mViewModel.googlePay(
                            it.packageName,
                            it.products[0],
                            "",
                            "",
                            it.purchaseToken
                        )
                    }
                }

                BillingEvent.PURCHASE_FAILED -> {
                    // The failure toast appears only when no pay purchases are held.
                    if (billing?.getPayPurchases()?.isEmpty() == true) {
                        ToastUtils.showShort(message)
                    }
                }
                else -> {}
            }
        } else if (event.isConsumePurchaseFlow) {
            // Every consume-flow event closes the loading dialog, whether it succeeded or not.
            DialogUtils.dismissLoading()
            when (event) {
                BillingEvent.CONSUME_PURCHASE_SUCCESS -> {
                    LogTool.writeDebug(TAG, "消耗成功")
                }
                else -> {}
            }
        }
    }

    // the adapter's data setter is internal to the adapter library
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun updateProductList(list: List<Integral>) {
        // Each pack takes its id from purchaseProductId, which launchPurchaseFlow later receives,
        // and its price is divided by 100: for example, 499 gives 4.99, which is then formatted
        // after a "$".
        val dataList = mutableListOf<CoinsBean>()
        for (itemBean in list) {
            dataList.add(
                CoinsBean(
                    itemBean.purchaseProductId,
                    itemBean.integral.toString(),
                    "$" + StringUtils.getFloatNoMoreThanTwoDigits(itemBean.price / 100.00f)
                )
            )
        }
        // Replaces all adapter data, then selects the first pack and labels the button; the caller
        // only passes a non-empty list, so data[0] exists.
        mAdapter.setNewInstance(dataList)
        mAdapter.notifyDataSetChanged()
        mAdapter.selectPosition = 0
        setRecharge(mAdapter.data[0])
    }

    /**
     * Ignores integral and asks loginViewModel to reload user details; the label is repainted by
     * the userInfoChangeLiveData collector when LoginModel reports a change.
     */
    fun updateIntegral(integral: Int) {
        loginViewModel.getUserDetail()
    }

    override fun onDestroy() {
        // Ends the billing connection before the fragment is destroyed.
        if (billing != null) {
            billing?.endClientConnection()
        }
        super.onDestroy()
    }

    fun resetBilling() {
        // Ends the connection but leaves billing set, so a later config will not build a new
        // helper.
        if (billing != null) {
            billing?.endClientConnection()
        }
    }

    fun setBackListener(listener: () -> Unit) {
        mBackListener = listener
    }

    fun setClickListener(listener: () -> Unit) {
        mClickListener = listener
    }

}
