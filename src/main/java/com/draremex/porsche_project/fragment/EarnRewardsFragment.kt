/*
 * Shows the invite-rewards screen, where the user fetches a promo code, copies it and sees the
 * coin amounts from the logged-in user's info. initView sets up the title bar, the two buttons and
 * the reward texts, and then calls initObserver. The invite button only asks CoinsViewModel for a
 * code. The code comes back through the collected flow, which writes it into promoCode, and the
 * copy button reads it from there. The back arrow pops the stack unless a listener was given
 * through setBackListener.
 */
package com.draremex.porsche_project.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.disable
import com.base.jetpackmvvm.ext.view.disableAlpha
import com.base.jetpackmvvm.ext.view.enable
import com.base.jetpackmvvm.ext.view.normalAlpha
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentEarnRewardsBinding
import com.draremex.porsche_project.viewmodel.CoinsViewModel
import com.talmedex.LoginModel
import com.talmedex.flow.mainCollect

/**
 * 功能描述：Earn more Rewards fragment
 */
@Route(path = EarnRewardsFragment.AROUTE_KEY)
class EarnRewardsFragment : DiagBaseFragment() {

    private val mViewModel: CoinsViewModel by lazy { ViewModelProvider(this)[CoinsViewModel::class.java] }

    /**
     * Always 0; the screen's views come from the binding inflated below.
     */
    val tempLayoutId: Int by lazy { 0 }

    override fun getLayoutId(): Int = tempLayoutId

    val tempViewBinding: ViewBinding by lazy { FragmentEarnRewardsBinding.inflate(layoutInflater) }

    override fun getViewBinding(): ViewBinding = tempViewBinding

    /**
     * The cast holds only while getViewBinding returns a FragmentEarnRewardsBinding; any other
     * type throws ClassCastException on first use.
     */
    private val mViewBinding: FragmentEarnRewardsBinding by lazy { getViewBinding() as FragmentEarnRewardsBinding }

    /**
     * Null means the back arrow pops the stack; once set, the listener runs instead.
     */
    private var mClickListener: (() -> Unit)? = null


    companion object {
        const val AROUTE_KEY = "/app/main/EarnRewardsFragment"
        private val TAG: String by lazy { EarnRewardsFragment::class.java.simpleName }
    }

    override fun initData() {

    }

    override fun initView() {
        mViewBinding.titleBar.setTitle(StringUtils.getString(R.string.earn_rewards))
        mViewBinding.titleBar.setBackImageListener {
            if (mClickListener == null) {
                popToStack()
            } else {
                mClickListener!!.invoke()
            }
        }
        // With no connection it shows a toast and sends no request; otherwise the result arrives
        // later through initObserver, not here.
        mViewBinding.inviteBtn.onClick {
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(StringUtils.getString(R.string.check_network_status))
                return@onClick
            }
            mViewModel.getInviteCode()
        }
        mViewBinding.copyBtn.onClick {
            // With an empty code nothing is copied and no toast is shown.
            if (mViewBinding.promoCode.text.toString().isNotEmpty()) {
                ClipboardUtils.copyText(mViewBinding.promoCode.text.toString())
                ToastUtils.showShort(StringUtils.getString(R.string.copied_to_the_pasteboard))
            }
        }
        // If userInfo is null, the null argument is formatted as the text null.
        mViewBinding.tvYouGetCoin.setText(
            String.format(
                StringUtils.getString(R.string.you_get_coins),
                LoginModel.userInfo?.shareIntegral
            )
        )
        mViewBinding.tvTheyGetCoin.setText(
            String.format(
                StringUtils.getString(R.string.they_get_coins),
                LoginModel.userInfo?.exchangeIntegral
            )
        )
        initObserver()
    }

    private fun initObserver() {
        // Bound to lifecycleScope, so collection stops when the fragment is destroyed; each
        // emitted code replaces the field's text.
        mainCollect(mViewModel.inviteCodeLiveData, this.lifecycleScope) {
            mViewBinding.promoCode.setText(it)
        }
    }

    /**
     * Enables and restores the alpha of the invite button only while promoCode has text; otherwise
     * it disables and dims it.
     */
    private fun setDoneStatus() {
        if (mViewBinding.promoCode.text.isNotEmpty()) {
            mViewBinding.inviteBtn.enable()
            mViewBinding.inviteBtn.normalAlpha()
        } else {
            mViewBinding.inviteBtn.disable()
            mViewBinding.inviteBtn.disableAlpha()
        }
    }

    /**
     * Replaces any earlier listener.
     */
    fun setBackListener(listener: () -> Unit) {
        mClickListener = listener
    }

}
