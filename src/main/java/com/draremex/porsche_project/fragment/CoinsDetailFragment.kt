/*
 * Shows a paged list of coin changes and lets the user ask for a refund on one row. initData sends
 * the first request for currentPage with pageSize items. It then collects two view model streams:
 * the list result feeds the adapter, and the refund result updates the row picked by the last item
 * click. Refresh resets currentPage to 1 and load-more increments it, and both then reuse the same
 * request path. The title bar back button runs the listener given to setBackListener, or pops the
 * stack when none is set.
 */
package com.draremex.porsche_project.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.DiagBaseRefreshFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentCoinsDetailBinding
import com.draremex.porsche_project.ui.adapter.CoinsModifyAdapter
import com.draremex.porsche_project.ui.dialog.RefundDialog
import com.draremex.porsche_project.viewmodel.CoinsViewModel
import com.talmedex.flow.mainCollect
import com.talmedex.ysnetwork.entity.CoinsModifyBean
import com.talmedex.ysnetwork.entity.CoinsRequestParams

@Route(path = CoinsDetailFragment.AROUTE_KEY)
class CoinsDetailFragment : DiagBaseRefreshFragment() {
    val tempLayoutId: Int by lazy { 0 }
    val tempViewBinding: ViewBinding by lazy { FragmentCoinsDetailBinding.inflate(layoutInflater) }
    /**
     * Casts whatever getViewBinding returns, so tempViewBinding must stay a
     * FragmentCoinsDetailBinding or this cast fails at first use.
     */
    private val mViewBinding by lazy { getViewBinding() as FragmentCoinsDetailBinding }
    private val mViewModel: CoinsViewModel by lazy {
        ViewModelProvider(this)[CoinsViewModel::class.java]
    }
    /**
     * One-based page index sent with each request; only onRefresh and onLoadMore change it.
     */
    private var currentPage = 1
    private var pageSize = 20

    private fun requestRechargeList() {
        // Sends an empty list together with the current page and size, for example page 2 with 20
        // items.
        val params = CoinsRequestParams(ArrayList(), currentPage, pageSize)
        mViewModel.getCoinModifyList(params)
    }

    override fun getLayoutId() = tempLayoutId

    override fun getViewBinding() = tempViewBinding

    override fun initData() {
        requestRechargeList()
        mViewModel.coinsResultLiveData.mainCollect(lifecycleScope) {
            if (it != null) {
                // The third argument is 0 when the adapter already holds it.total rows and this is
                // not the first page, and 1 otherwise; for example, with total 40, 40 rows held
                // and page 3, it is 0.
                mAdapter.loadData(
                    it.list,
                    getEmptyView(R.drawable.ic_no_news_fenvelio),
                    if (mAdapter.data.size == it.total && currentPage != 1) 0 else 1,
                    false
                )
            } else {
                // A null result shows the empty view only when nothing is listed yet, so a failed
                // load-more keeps the rows already shown.
                if (mAdapter.data.size == 0) {
                    mAdapter.loadData(emptyList(), getEmptyView(R.drawable.ic_no_news_fenvelio), 0, false)
                }
            }
        }

        mViewModel.integralRefundLiveData.mainCollect(lifecycleScope) {
            if (it != null){
                // On success the selected row is changed in place to refund 0 and state 1, rather
                // than reloading the list.
                if (it){
                    (mAdapter.data[selectPosition] as CoinsModifyBean).refund = 0
                    (mAdapter.data[selectPosition] as CoinsModifyBean).state = 1
                    mAdapter.notifyDataSetChanged()
                    ToastUtils.showShort(StringUtils.getString(R.string.submitted))
                }else{
                    ToastUtils.showShort(R.string.submission_failed)
                }
            }
        }
    }

    override fun initView() {
        initRefreshLayout(mViewBinding.refreshLayout)
        mViewBinding.titleBar.setTitle(StringUtils.getString(R.string.app_details))
        mViewBinding.titleBar.setBackImageListener {
            mBackListener?.invoke() ?: popToStack()
        }
        initAdapter()
    }

    private fun initAdapter() {
        mAdapter.init(mViewBinding.recyclerView)

        mAdapter.setOnItemChildClickListener { _, view, position ->
            selectPosition = position
            val bean = mAdapter.data[position]
            when (view.id) {
                R.id.item_refund_btn -> {
                    //退款点击
                    RefundDialog().setClickListener {
                        // Connectivity is checked when the dialog's click listener fires, not when
                        // the dialog opens; when offline, no refund request is sent.
                        if (!NetworkUtils.isConnected()) {
                            ToastUtils.showShort(StringUtils.getString(R.string.check_network_status))
                            return@setClickListener
                        }
                        mViewModel.requestIntegralRefund(bean.id, it.content)
                    }.show(childFragmentManager, "RefundDialog")

                }
            }

        }

    }

    override fun onLoadMore() {
        super.onLoadMore()
        currentPage += 1
        requestRechargeList()
    }

    override fun onRefresh() {
        super.onRefresh()
        currentPage = 1
        requestRechargeList()
    }

    /**
     * Stays -1 until an item child view is clicked.
     */
    private var selectPosition = -1

    private val mAdapter: CoinsModifyAdapter by lazy { CoinsModifyAdapter() }

    /**
     * Optional replacement for the title bar back action; when it is null, popToStack runs
     * instead.
     */
    private var mBackListener: (() -> Unit)? = null

    fun setBackListener(listener: () -> Unit) {
        mBackListener = listener
    }

    companion object {
        const val AROUTE_KEY = "/app/main/CoinsDetail"

        private val TAG by lazy { CoinsDetailFragment::class.java.simpleName }
    }
}
