/*
 * Screen that shows one car function and offers its purchase through PurchaseDialog. initData
 * requests the detail. The observer either shows a retry dialog on null or renders the bean
 * through showFuncInfo, which stores it in mFuncBean. Clicks on the select button and the feedback
 * button depend on that stored bean. The back and feedback actions go to listeners that the host
 * sets.
 */
package com.draremex.porsche_project.fragment

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.base.jetpackmvvm.ext.view.disable
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentFuncDetailBinding
import com.draremex.porsche_project.ui.dialog.PurchaseDialog
import com.draremex.porsche_project.viewmodel.CarFuncViewModel
import com.talmedex.base.BaseFragment
import com.talmedex.dialog.CommonDialog
import com.talmedex.flow.mainCollect
import com.talmedex.ysnetwork.entity.func.FuncBean

/**
 * Detail of one car function (/func/detail) and buying it with coins (/integral/buy/func).
 * mCheckFuncId is -1 until getInstance sets the function id.
 */
class FuncDetailFragment : BaseFragment<CarFuncViewModel, FragmentFuncDetailBinding>() {

    companion object {
        fun getInstance(vin: String?, funId: Int?) = FuncDetailFragment().also {
            // A null vin becomes "" and a null funId becomes -1, and requestDetail treats -1 as
            // "nothing to load".
            it.mVin = vin ?: ""
            it.mCheckFuncId = funId ?: -1
        }
    }

    var mActivity: AppCompatActivity? = null

    var mVin = ""

    var mCheckFuncId = -1

    var mFuncBean: FuncBean? = null

    private var mBackListener: (() -> Unit)? = null

    private var mCreateSupportListener: ((FuncBean, String?) -> Unit)? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // mActivity is null when the host isn't an AppCompatActivity.
        mActivity = context as? AppCompatActivity
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.titleBar.setBackImageListener { mBackListener?.invoke() }
        mViewBind.activateView.onDismiss()
        mViewBind.activateView.setFeedbackButton {
            // The listener fires only after a detail has loaded, and it always gets null as the
            // second argument.
            mFuncBean?.let { mCreateSupportListener?.invoke(it, null) }
        }
        // The button stays disabled until the purchase dialog's button re-enables it.
        mViewBind.selectBtn.clickNoRepeat {
            // If no detail has loaded yet, the click only re-requests it, and the button isn't
            // disabled.
            val bean = mFuncBean ?: return@clickNoRepeat requestDetail()
            mViewBind.selectBtn.disable()
            PurchaseDialog().setData(bean).setOnClickBackListener(DealBuyFuncDialogCallback(this))
                .show(childFragmentManager)
        }
    }

    override fun createObserver() {
        mViewModel.funcDetailLiveData.mainCollect(lifecycleScope) {
            // A null detail opens a retry or cancel dialog on the activity's fragment manager;
            // cancel only dismisses it.
            if (it == null) {
                CommonDialog().setTitle(StringUtils.getString(R.string.app_operation_tips))
                    .setContent(StringUtils.getString(R.string.app_network_connection_abnormality))
                    .setTopButton(StringUtils.getString(R.string.try_again), RequestDetailDialogCallback(this))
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
        // Stored so that the select and feedback buttons act on the latest detail, including one
        // that came from a purchase.
        mFuncBean = bean
        mViewBind.funcName.text = bean.nameEn
        mViewBind.aboutContent.text = bean.summaryEn
        mViewBind.requirementsContent.text = bean.requirementEn
        mViewBind.attentionContent.text = bean.attentionEn
        // Shows the price as a plain integer string, e.g. 120 becomes "120".
        mViewBind.coinsValues.text = "${bean.price}"
        Glide.with(this).load(bean.iconEn).into(mViewBind.funcBg)
    }

    fun requestDetail() {
        // -1 means getInstance had no id, so no request is made.
        if (mCheckFuncId != -1) {
            mViewModel.getFuncDetail(mCheckFuncId)
        }
    }

    fun dealIsBuyFunc() {
        // Sends the stored function id and vin to the view model's purchase.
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

    fun setCreateSupportListener(listener: (FuncBean, String?) -> Unit) {
        mCreateSupportListener = listener
    }
}
