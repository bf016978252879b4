/*
 * Shows one status's feedback list as a paged, pull-to-refresh list, with the status read from the
 * "key_status" argument. initView must run before any request: it registers with EventBus, reads
 * the status, builds the adapter and asks the view model for page 1. Refresh, load-more, becoming
 * visible again and a refresh event all go through requestRechargeList. Results and errors come
 * back through two flows collected in initData, which fill the adapter and clear the in-flight
 * flag. Clicking an item either calls a listener set from outside or pushes a detail screen.
 */
package com.draremex.porsche_project.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.DiagBaseRefreshFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentFeedbackListTabBinding
import com.draremex.porsche_project.ui.adapter.FenveLioFeedbackListAdapter
import com.draremex.porsche_project.ui.dialog.DialogUtils
import com.draremex.porsche_project.ui.dialog.FenveLioNetworkErrorDialog
import com.draremex.porsche_project.viewmodel.TicketViewModel
import com.talmedex.base.BaseConfig
import com.talmedex.eventBus.EventbusAfterGetFeedbackList
import com.talmedex.eventBus.EventbusRefreshFeedbackList
import com.talmedex.flow.mainCollect
import com.talmedex.ysnetwork.entity.FeedbackRequestParams
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/app/main/FeedbackListTabFragment")
class FenveLioFeedbackListTabFragment :
    DiagBaseRefreshFragment() {
    companion object {
        const val AROUTE_KEY = "/app/main/FeedbackListTabFragment"
        private val TAG = FenveLioFeedbackListTabFragment::class.java.simpleName
    }

    /**
     * getViewBinding returns tempViewBinding, which is inflated once on first access, so this cast
     * always gets that same binding instance.
     */
    private val mViewBinding : FragmentFeedbackListTabBinding by lazy { getViewBinding() as FragmentFeedbackListTabBinding }
    private val mViewModel: TicketViewModel by lazy {
        ViewModelProvider(this).get(TicketViewModel::class.java)
    }

    /**
     * One-based page number sent with each request; set back to 1 on show, refresh and refresh
     * events, and raised by one on load-more.
     */
    private var current_page = 1
    private var page_size = 20
    /**
     * Set from the "key_status" argument; it is sent with each request, passed to the adapter as
     * its type and to the detail screen, and only the value 1 makes results post a count event.
     */
    private var status = 1
    private var mAdapter: FenveLioFeedbackListAdapter? = null
    private var mClickListener : ((id : Int) -> Unit)? = null
    /**
     * Set only for page-1 requests and cleared by both result and error handlers, so a second
     * page-1 request cannot start while one is pending.
     */
    private var isCurrentRequesting = false
    private var mNetworkErrorListener : (() -> Unit)? = null

    val tempLayoutId: Int by lazy { 0 }
    val tempViewBinding: ViewBinding by lazy {
        FragmentFeedbackListTabBinding.inflate(layoutInflater)
    }

    private fun initAdapter() {
        //列表数据
        mAdapter?.let { it.init(mViewBinding.recyclerView) }

        //列表点击事件
        mAdapter?.setOnItemClickListener { _, _, position ->
            val clickListener = mClickListener
            // With no outside listener, the clicked item's id and the status are bundled and a
            // detail fragment is pushed onto root_layout; the `!!` throws if the item or its id is
            // null.
            if (clickListener == null){
                val bundle = Bundle()
                bundle.putInt("key_id", mAdapter?.data?.get(position)?.id!!)
                bundle.putInt("status", status)
                // The flavor name is lowercased first, so any flavor beginning with "fenvelio", in
                // any case, gets the Fenvelio detail screen.
                if (BaseConfig.FLAVOR.lowercase().startsWith("fenvelio")) {
                    val fragment = FeedbackDetailFenvelioFragment()
                    fragment.arguments = bundle
                    this.pushToStack(R.id.root_layout, fragment)
                }else{
                    val fragment = FeedbackDetailFragment()
                    fragment.arguments = bundle
                    this.pushToStack(R.id.root_layout, fragment)
                }
            }else{
                clickListener.invoke(mAdapter?.data?.get(position)?.id!!)
            }
        }
    }

    override fun getLayoutId(): Int = tempLayoutId
    override fun getViewBinding(): ViewBinding = tempViewBinding

    override fun initData() {
        mainCollect(mViewModel.requestErrorEvent, lifecycleScope) {
            mRefreshLayout?.finishRefresh()
            DialogUtils.dismissLoading()
            mNetworkErrorListener?.invoke()
            isCurrentRequesting = false
            // On error the adapter gets an empty list and the empty image, with 0 as its third
            // argument.
            mAdapter?.loadData(
                list = mutableListOf(),
                emptyView = getEmptyView(R.drawable.ic_no_news_fenvelio),
                0
            )
            if (status == 1) {
                // The posted size is read after loadData, so listeners get the adapter's item
                // count after this response.
                EventBus.getDefault().post(mAdapter?.data?.size?.let { EventbusAfterGetFeedbackList(it) })
            }
        }
        //获取用户反馈列表
        mainCollect(mViewModel.feedbacksResultLiveData, lifecycleScope) {
            DialogUtils.dismissLoading()
            isCurrentRequesting = false
            it?.let { it1 ->
                mAdapter?.loadData(
                    list = it1.list,
                    emptyView = getEmptyView(R.drawable.ic_no_news_fenvelio),
                    if (mAdapter?.data?.size == it1.total && current_page != 1) 0 else 1
                )
            } ?: also {
                // A null result shows the empty view only when the adapter holds no items, then
                // offers a retry dialog that requests the current page again.
                mAdapter?.data?.let { list ->
                    if (list.size == 0)
                        mAdapter?.loadData(
                            list = listOf(),
                            emptyView = getEmptyView(R.drawable.ic_no_news_fenvelio),
                            0
                        )
                }
                val dialog = FenveLioNetworkErrorDialog()
                dialog.goNext = {
                    requestRechargeList()
                }
                try {
                    // Showing the dialog can throw, for example after the fragment's state is
                    // saved, so the exception is caught and ignored.
                    dialog.show(childFragmentManager, "FenveLioNetworkErrorDialog")
                } catch (e: Exception) {
                }
            }
            if (status == 1) {
                EventBus.getDefault().post(mAdapter?.data?.size?.let { EventbusAfterGetFeedbackList(it) })
            }
        }
    }

    override fun initView() {
        // EventBus throws if a subscriber registers twice, so any earlier registration is removed
        // first.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        EventBus.getDefault().register(this)

        // create the view model before the first request
        mViewModel

        //初始化控件回调
        mViewBinding.apply {
            initRefreshLayout(mViewBinding.refreshLayout, false)
        }

        // getInt gives 0 for a missing key, but the `!!` throws when the fragment has no arguments
        // at all.
        status = arguments?.getInt("key_status")!!

        mAdapter = FenveLioFeedbackListAdapter(type = status)

        mFirstPage = true
        current_page = 1

        requestRechargeList()

        initAdapter()
    }

    override fun onDestroy() {
        super.onDestroy()
        DialogUtils.dismissLoading()
        EventBus.getDefault().unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each time the fragment is shown again, the list reloads from page 1.
        if (!hidden){
            mFirstPage = true
            current_page = 1
            requestRechargeList()
        }
    }

    override fun onLoadMore() {
        super.onLoadMore()
        current_page++
        requestRechargeList()
    }

    override fun onRefresh() {
        super.onRefresh()
        current_page = 1
        requestRechargeList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusRefreshFeedbackList) {
        LogTool.writeDebug(TAG, "onMessageEvent EventbusRefreshFeedbackList")

        val currentTimeMillis = System.currentTimeMillis()
        // Events less than 1000 ms apart are dropped; the field starts at 0, so the first event
        // always passes.
        if (currentTimeMillis - lastCallTimeEventbusRefreshFeedbackList > 1000) {
            lastCallTimeEventbusRefreshFeedbackList = currentTimeMillis
            mFirstPage = true
            current_page = 1
            requestRechargeList()
        }
    }
    private var lastCallTimeEventbusRefreshFeedbackList : Long = 0
    fun requestRechargeList() {
        try {
            // Only page-1 requests are held back while one is in flight; load-more requests are
            // always sent.
            if (current_page == 1 && isCurrentRequesting) return

            if (current_page == 1)
                isCurrentRequesting = true

            if (current_page == 1)
                // The loading dialog appears only when the refresh layout is not already showing
                // its own refresh indicator.
                if (mRefreshLayout?.isRefreshing == false)
                    activity?.supportFragmentManager?.let { DialogUtils.showLoading(it) }

            mViewModel.feedbackList(
                FeedbackRequestParams(
                     status = status,
                     pageCurrent = current_page,
                    pageSize = page_size,
                )
            )
        } catch (e: Exception) {
        }

    }

    fun setClickListener(listener: ((id : Int) -> Unit)){
        this.mClickListener = listener
    }

    fun setNetworkErrorListener(listener: (() -> Unit)){
        this.mNetworkErrorListener = listener
    }
}
