/*
 * Screen that shows one car function and starts a coin purchase for it. initData asks the view
 * model for the detail. The detail flow either shows a retry dialog or renders the bean through
 * showFuncInfo, which also keeps it in mFuncBean. The select button and the feedback button use
 * mFuncBean, so they do their work only once a detail has arrived. Navigation, pricing and
 * feedback are handed to listeners that the host sets before the view is used.
 */
package com.draremex.porsche_project.fragment

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentFenvelioFuncDetailBinding
import com.draremex.porsche_project.ui.dialog.PurchaseDialog
import com.draremex.porsche_project.viewmodel.CarFuncViewModel
import com.talmedex.base.BaseFragment
import com.talmedex.dialog.CommonDialog
import com.draremex.porsche_project.weight.FenveLioFuncActivateView
import com.talmedex.LoginModel
import com.talmedex.flow.mainCollect
import com.talmedex.ysnetwork.entity.FeedbackFuncType
import com.talmedex.ysnetwork.entity.func.FuncBean

/**
 * Fenvelio flavors: detail of one car function (/func/detail) and buying it with coins (/integral/buy/func).
 * mCheckFuncId is -1 until getInstance sets the function id.
 */
class FenveLioFuncDetailFragment : BaseFragment<CarFuncViewModel, FragmentFenvelioFuncDetailBinding>() {

    companion object {
        /**
         * A null vin becomes "" and a null funId becomes -1, and requestDetail treats -1 as "no
         * function to load".
         */
        fun getInstance(vin: String?, funId: Int?) = FenveLioFuncDetailFragment().also {
            it.mVin = vin ?: ""
            it.mCheckFuncId = funId ?: -1
        }
    }

    var mActivity: AppCompatActivity? = null

    var mVin = ""

    var mCheckFuncId = -1

    var mFuncBean: FuncBean? = null

    private var mBackListener: (() -> Unit)? = null

    var activateView: FenveLioFuncActivateView? = null

    private var mCreateSupportListener: ((FuncBean, FeedbackFuncType) -> Unit)? = null

    private var mBuyClickListener: (() -> Unit)? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast yields null when the host isn't an AppCompatActivity, and mActivity then stays
        // null.
        mActivity = context as? AppCompatActivity
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.titleBar.setBackImageListener { mBackListener?.invoke() }
        activateView = mViewBind.activateView
        activateView?.onDismiss()
        // The feedback listener is invoked only after a detail has loaded, and it always gets
        // FeedbackFuncType.None.
        activateView?.setFeedbackButton {
            mFuncBean?.let { mCreateSupportListener?.invoke(it, FeedbackFuncType.None) }
        }
        // Too few coins for the price goes to the buy listener (pricing) instead of the purchase.
        mViewBind.selectBtn.clickNoRepeat {
            // With no detail loaded yet, a click re-requests it instead of buying.
            val bean = mFuncBean ?: return@clickNoRepeat requestDetail()
            // With no user info the balance counts as 0. The price only has to be reached: with
            // 100 coins a price of 100 opens the purchase dialog, while a price of 120 goes to the
            // buy listener.
            if ((LoginModel.userInfo?.integral ?: 0) < bean.price) {
                mBuyClickListener?.invoke()
            } else {
                PurchaseDialog().setData(bean).setOnClickBackListener(BuyFuncRetryDialogClick(this))
                    .show(childFragmentManager)
            }
        }
    }

    override fun createObserver() {
        mViewModel.funcDetailLiveData.mainCollect(lifecycleScope) {
            // A null detail shows a dialog with a retry button and a cancel button that only
            // dismisses it; the shown content stays as it was.
            if (it == null) {
                CommonDialog().setTitle(StringUtils.getString(R.string.app_operation_tips))
                    .setContent(StringUtils.getString(R.string.app_network_connection_abnormality))
                    .setTopButton(StringUtils.getString(R.string.try_again), RequestDetailDialogClick(this))
                    .setBottomButton(StringUtils.getString(R.string.cancel)) { dialog -> dialog.dismiss() }
                    .show(mActivity?.supportFragmentManager)
            } else {
                showFuncInfo(it)
            }
        }
        // A failed purchase posts null and leaves the shown detail as it was.
        mViewModel.funcBuyDetailLiveData.mainCollect(lifecycleScope) {
            it?.let { bean -> showFuncInfo(bean) }
        }
    }

    override fun initData() {
        requestDetail()
    }

    private fun showFuncInfo(bean: FuncBean) {
        // Kept so that later clicks on the select and feedback buttons act on this bean.
        mFuncBean = bean
        mViewBind.funcName.text = bean.nameEn
        mViewBind.aboutContent.text = bean.summaryEn
        mViewBind.requirementsContent.text = bean.requirementEn
        mViewBind.attentionContent.text = bean.attentionEn
        // Glide.with(this) ties the image request to the fragment's lifecycle.
        Glide.with(this).load(bean.iconEn).into(mViewBind.funcBg)
    }

    fun requestDetail() {
        // With no id from getInstance nothing is requested, so the screen stays empty and nothing
        // reaches the observers.
        if (mCheckFuncId != -1) {
            mViewModel.getFuncDetail(mCheckFuncId)
        }
    }

    fun dealIsBuyFunc() {
        // Passes the current function id and vin to the view model's purchase.
        mViewModel.buyFunc(mCheckFuncId, mVin)
    }

    /**
     * Reloads the detail, e.g. after the feedback flow returns.
     */
    fun updateFuncInfo() {
        requestDetail()
    }

    fun setBackListener(listener: () -> Unit) {
        mBackListener = listener
    }

    fun setCreateSupportListener(listener: (FuncBean, FeedbackFuncType) -> Unit) {
        mCreateSupportListener = listener
    }

    fun setBuyClickListener(listener: () -> Unit) {
        mBuyClickListener = listener
    }
}
