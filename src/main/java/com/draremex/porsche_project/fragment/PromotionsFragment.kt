/*
 * Shows a screen for redeeming a promo code and lists the coin exchange records. initData requests
 * the record list through CoinsViewModel. initView wires up the title bar, the code field, the
 * done button and the RecyclerView, then calls initObserver to collect three flows on
 * lifecycleScope. Pressing done shows a loading dialog, checks the network, and then asks
 * ShareDataViewModel to redeem the typed code; the redeem result closes the loading dialog and
 * refreshes user details. Exchange-list results either fill the adapter or show the empty view,
 * and a successful exchange reloads the list and the user details.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.draremex.porsche_project.fragment

import android.text.Editable
import android.text.TextWatcher

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import cn.selranix.youshengpad2.ui.DiagBaseFragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.base.jetpackmvvm.ext.view.disable
import com.base.jetpackmvvm.ext.view.enable
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentPromotionsBinding
import com.draremex.porsche_project.ui.adapter.CoinsExchangeAdapter
import com.draremex.porsche_project.ui.dialog.DialogUtils
import com.draremex.porsche_project.ui.dialog.PromotionsSuccessDialog
import com.draremex.porsche_project.ui.dialog.ToastDialog
import com.draremex.porsche_project.viewmodel.CoinsViewModel
import com.draremex.porsche_project.viewmodel.LoginViewModel
import com.draremex.porsche_project.viewmodel.ShareDataViewModel
import com.talmedex.ext.vertical
import com.talmedex.flow.mainCollect
import com.talmedex.ysnetwork.entity.CoinsRequestParams

@Route(path = "/app/main/Promotions")
class PromotionsFragment : DiagBaseFragment() {

    /**
     * Stays at 0; the screen's views come from the binding returned by getViewBinding.
     */
    val tempLayoutId: Int by lazy { 0 }

    /**
     * Inflated once, on first access, with the fragment's layoutInflater.
     */
    val tempViewBinding: ViewBinding by lazy { FragmentPromotionsBinding.inflate(layoutInflater) }

    override fun getLayoutId(): Int = tempLayoutId
    override fun getViewBinding(): ViewBinding = tempViewBinding


    companion object {
        const val AROUTE_KEY = "/app/main/Promotions"
        private val TAG by lazy { PromotionsFragment::class.java.simpleName }
    }

    /**
     * Set through setBackListener; when non-null it runs instead of popToStack on a back tap.
     */
    private var mClickListener: (() -> Unit)? = null

    /**
     * Casts the base class binding; the `as` cast throws ClassCastException if it is not a
     * FragmentPromotionsBinding.
     */
    private val mViewBinding by lazy {
        viewBinding as FragmentPromotionsBinding
    }

    /**
     * Each view model here is obtained with ViewModelProvider(this), so it is scoped to this
     * fragment.
     */
    private val mViewModel: CoinsViewModel by lazy {
        ViewModelProvider(this).get(CoinsViewModel::class.java)
    }
    private val mShareDataViewModel: ShareDataViewModel by lazy {
        ViewModelProvider(this).get(ShareDataViewModel::class.java)
    }

    /**
     * Neither paging field is changed in this class, so every list request asks for page 1 with
     * 100 records.
     */
    private var current_page = 1
    private var page_size = 100

    private val loginViewModel: LoginViewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    private val mCoinsAdapter: CoinsExchangeAdapter by lazy {
        CoinsExchangeAdapter()
    }

    override fun initData() {
        requestModifyList()
    }

    override fun initView() {

        // The empty view is prepared and hidden; it only appears once a list result reports total
        // 0, or a null result arrives while the adapter is empty.
        mViewBinding.emptyView.setDate(
            R.drawable.ic_no_news_fenvelio,
            StringUtils.getString(R.string.promotions_empty)
        )
        (mViewBinding.emptyView).gone()

        mViewBinding.titleBar.setTitle(StringUtils.getString(R.string.app_redeem))
        mViewBinding.titleBar.setBackImageListener {
            if (mClickListener == null) {
                popToStack()
            } else {
                mClickListener?.invoke()
            }
        }

        // Sets the starting state before any typing, so an empty field starts disabled at alpha
        // 0.3.
        setDoneStatus()
        mViewBinding.promoCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs after every edit, so the button tracks whether the field holds any text.
            override fun afterTextChanged(s: Editable?) {
                setDoneStatus()
            }

        })
        mViewBinding.doneBtn.clickNoRepeat {
            // A failure to show the loading dialog is caught and printed, so the click still goes
            // on to the network check.
            try {
                DialogUtils.showLoading(parentFragmentManager)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // When offline, the loading dialog is dismissed and no redeem request is made.
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(StringUtils.getString(R.string.check_network_status))
                DialogUtils.dismissLoading()
                return@clickNoRepeat
            }
            // Redeem after a short delay so the loading dialog is shown first
            ThreadUtils.runOnUiThreadDelayed({
                // The text is read when the delayed task runs, 1000 ms after the click, so edits
                // made during the delay are what gets redeemed.
                mShareDataViewModel.redeemCode(mViewBinding.promoCode.text.toString())
            }, 1000)
            // Runs right away, before the delayed redeem call.
            activity?.let { KeyboardUtils.hideSoftInput(it) }
        }

        //init adapter
        mViewBinding.recyclerView.vertical().setAdapter(mCoinsAdapter)
        initObserver()
    }

    private fun setDoneStatus() {
        // Holds the Editable itself rather than a length; any character, even a space, enables the
        // button.
        val promoCodeTextLength = mViewBinding.promoCode.text
        if (promoCodeTextLength.isNotEmpty()) {
            mViewBinding.doneBtn.enable()
            mViewBinding.doneBtn.alpha = 1f
        } else {
            mViewBinding.doneBtn.disable()
            mViewBinding.doneBtn.alpha = 0.3f
        }

    }

    private fun initObserver() {
        mainCollect(mShareDataViewModel.redeemCodeLiveData, lifecycleScope) {
            // Runs for every redeem result, success or not; only a true result opens
            // PromotionsSuccessDialog.
            DialogUtils.dismissLoading()
            loginViewModel.getUserDetail()
            if (it) {
                PromotionsSuccessDialog().show(
                    childFragmentManager,
                    "PromotionsSuccessDialog"
                )
            }
        }

        /**
         * 兑换记录列表
         */
        mainCollect(mViewModel.coinsExchangeResultLiveData, lifecycleScope) {
            if (it != null) {
                // The choice depends on total, not on the size of the list; for example, total 5
                // with an empty list still hides the empty view.
                if (it.total == 0) {
                    mViewBinding.emptyView.setDate(
                        R.drawable.ic_no_news_fenvelio,
                        StringUtils.getString(R.string.promotions_empty)
                    )
                    (mViewBinding.emptyView).visible()
                    (mViewBinding.recyclerView).gone()
                } else {
                    (mViewBinding.emptyView).gone()
                    (mViewBinding.recyclerView).visible()
                    mCoinsAdapter.setList(it.list)
                    mCoinsAdapter.notifyDataSetChanged()
                }
            } else {
                // A null result keeps the rows already shown and only shows the empty view when
                // the adapter holds no data.
                if (mCoinsAdapter.data.size == 0) {
                    (mViewBinding.emptyView).visible()
                    (mViewBinding.recyclerView).gone()
                }
            }

        }

        //兑换
        mainCollect(mViewModel.coinsExchangeLiveData, lifecycleScope) {
            // Compared with true, so a false or null result does nothing.
            if (it == true) {
                ToastUtils.showLong("Exchange success")
                ToastDialog().setData(R.drawable.img_redeem_success, StringUtils.getString(R.string.redemption_successful))
                    .show(childFragmentManager, "ToastDialog")
                // Reloads using the same unchanged paging values.
                requestModifyList()
                loginViewModel.getUserDetail()
            }
        }

    }

    private fun requestModifyList() {
        val arrList = ArrayList<Int>()
        arrList.add(3)
        arrList.add(4)
        // Passes the fixed list [3, 4] together with the paging fields, giving ([3, 4], 1, 100)
        // here.
        val coinsRequestParams = CoinsRequestParams(arrList, current_page, page_size)
        mViewModel.getCoinExchangeList(coinsRequestParams)
    }


    /**
     * Lets a host replace the default back behaviour of the title bar.
     */
    fun setBackListener(listener: () -> Unit) {
        mClickListener = listener
    }

}
