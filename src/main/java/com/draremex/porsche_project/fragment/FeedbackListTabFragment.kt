/*
 * Shows a paged list of feedback items for one status and, when an item is tapped, either hands
 * its id to a listener or opens a detail screen. initView reads the status from arguments, builds
 * the adapter and requests page one through TicketViewModel.feedbackList. initData collects the
 * view model's error and result flows to fill the adapter. current_page and isCurrentRequesting
 * are shared by requestRechargeList, the refresh and load-more callbacks, the hidden-change hook
 * and an EventBus subscriber, each of which sets the page before requesting.
 */
package com.draremex.porsche_project.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.DiagBaseRefreshFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentFeedbackListTabBinding
import com.draremex.porsche_project.ui.adapter.FeedbackListAdapter
import com.draremex.porsche_project.ui.dialog.DialogUtils
import com.draremex.porsche_project.viewmodel.TicketViewModel
import com.talmedex.base.BaseConfig
import com.talmedex.eventBus.EventbusAfterGetFeedbackList
import com.talmedex.eventBus.EventbusRefreshFeedbackList
import com.talmedex.flow.mainCollect
import com.talmedex.ysnetwork.entity.FeedbackRequestParams
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  当前角色：我的工单
 */
@Route(path = FeedbackListTabFragment.AROUTE_KEY)
class FeedbackListTabFragment : DiagBaseRefreshFragment(){

    companion object {
        const val AROUTE_KEY = "/app/main/FeedbackListTabFragment"

        private val TAG = FeedbackListTabFragment::class.java.simpleName

    }

    /**
     * getLayoutId returns 0 while getViewBinding supplies the inflated binding; mViewBinding casts
     * the base class's viewBinding back to FragmentFeedbackListTabBinding.
     */
    val tempLayoutId by lazy { 0 }
    val tempViewBinding: ViewBinding by lazy { FragmentFeedbackListTabBinding.inflate(layoutInflater) }
    override fun getLayoutId(): Int = tempLayoutId
    override fun getViewBinding(): ViewBinding = tempViewBinding
    private val mViewBinding by lazy { viewBinding as FragmentFeedbackListTabBinding }
    private val mViewModel by lazy { ViewModelProvider(this)[TicketViewModel::class.java] }

    /**
     * Page 1 is guarded against duplicate requests, and higher pages come only from onLoadMore;
     * page_size 20 is sent with every request.
     */
    private var current_page = 1
    private var page_size = 20

    private var status = 1//工单状态

    private var mAdapter: FeedbackListAdapter? = null

    /**
     * When set, a tap passes the item id here instead of opening a detail fragment.
     */
    private var mBackListener: ((Int)->Unit)? = null

    fun setBackListener (listener: (Int)->Unit) {
        this.mBackListener = listener
    }
    private fun initAdapter() {
        mAdapter?.let {
            it.init(mViewBinding.recyclerView)
        }
        // Without a listener, the id goes into a bundle under "key_id" for the detail fragment
        // pushed onto root_layout.
        mAdapter?.setOnItemClickListener { _, _, position ->
            mBackListener?.let {
                it.invoke(mAdapter?.data?.get(position)?.id!!)
            }?:run {
                val bundle = Bundle()
                bundle.putInt("key_id",mAdapter?.data?.get(position)?.id!! )

                // The flavor check ignores case, so "FenvelioProd" lowercases to "fenvelioprod"
                // and opens the Fenvelio detail screen.
                if (BaseConfig.FLAVOR.lowercase().startsWith("fenvelio")) {
                    pushToStack(R.id.root_layout, FeedbackDetailFenvelioFragment().apply { arguments = bundle })
                } else {
                    pushToStack(R.id.root_layout, FeedbackDetailFragment().apply { arguments = bundle })
                }
            }
        }
    }

    override fun initData() {
        // On error, the refresh ends, the message is shown and the loading dialog is hidden. The
        // request flag is cleared so page one can be asked for again, and the list is replaced by
        // an empty one with the empty view.
        mainCollect(mViewModel.requestErrorEvent, lifecycleScope) {
            mRefreshLayout?.finishRefresh()

                ToastUtils.showLong(it)
                DialogUtils.dismissLoading()

            isCurrentRequesting = false
            mAdapter?.run {
                loadData(
                    mutableListOf(),
                    getEmptyView(R.drawable.ic_no_news_fenvelio),
                    0
                )
            }

            // Only status 1 reports its item count; if the adapter is null, the posted object is
            // null.
            if (status == 1) {
                EventBus.getDefault().post(
                    mAdapter?.data?.let {
                        EventbusAfterGetFeedbackList(
                            it.size
                        )
                    }
                )
            }

        }

        mainCollect(mViewModel.feedbacksResultLiveData, lifecycleScope) { res ->
            DialogUtils.dismissLoading()

            isCurrentRequesting = false
            if (res != null && mAdapter != null) {
                val emptyView = getEmptyView(R.drawable.ic_no_news_fenvelio)
                mAdapter?.run {
                    // The third argument is 1 when the adapter's count before loading differs from
                    // res.total or this is page one, else 0. For example, 20 shown of 45 total on
                    // page 2 gives 1, and 40 shown of 40 total on page 3 gives 0.
                    loadData(res.list, emptyView, if (mAdapter?.data?.size != res.total || current_page == 1) 1 else 0)
                }
            } else {
                // With a null result or no adapter, the empty view is shown only if the adapter
                // exists and holds no items.
                mAdapter?.let {
                    if (it.data != null && it.data.size == 0) {
                        it.loadData(
                            listOf(),
                            getEmptyView(R.drawable.ic_no_news_fenvelio),
                            0
                        )
                    }
                }

            }
            if (status == 1) {
                EventBus.getDefault().post(
                    mAdapter?.data?.let {
                        EventbusAfterGetFeedbackList(
                            it.size
                        )
                    }
                )
            }

        }
    }

    override fun initView() {
        // Unregistering first lets initView run again without EventBus rejecting a second
        // registration of the same subscriber.
        if (EventBus.getDefault().isRegistered(this@FeedbackListTabFragment)) {
            EventBus.getDefault().unregister(this@FeedbackListTabFragment)
        }
        EventBus.getDefault().register(this@FeedbackListTabFragment)
        initRefreshLayout(mViewBinding.refreshLayout, false)
        // Arguments must carry "key_status"; the adapter is built for that status.
        status = arguments?.getInt("key_status")!!
        mAdapter = FeedbackListAdapter(status)


        // Page one is requested before initAdapter attaches the adapter to the recycler view.
        mFirstPage = true
        current_page = 1
        requestRechargeList()

        initAdapter()
    }

    override fun onDestroy() {
        super.onDestroy()
        DialogUtils.dismissLoading()
        EventBus.getDefault().unregister(this@FeedbackListTabFragment)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Becoming visible again reloads from page one.
        if (!hidden) {
            mFirstPage = true
            current_page = 1
            requestRechargeList()
        }
    }

    private var isCurrentRequesting = false
    private fun requestRechargeList() {
        // Only page-one requests set or check the flag, so load-more requests are never blocked;
        // either collector clears it.
        if (isCurrentRequesting && current_page == 1) {
            //正在请求第一页的时候，就不要再刷了吧
            return
        }

        if (current_page == 1) {
            isCurrentRequesting = true
        }

        //如果正在下拉刷新，则不再去转圈圈啦
        if (current_page == 1 && mRefreshLayout?.isRefreshing == false) {
            activity?.supportFragmentManager?.let {
                DialogUtils.showLoading(it)
            }
        }

            val params = FeedbackRequestParams(status, current_page, page_size)
            mViewModel.feedbackList(params)

    }

    override fun onLoadMore() {
        super.onLoadMore()
        // Each load-more moves to the next page; after page 1 it requests page 2.
        current_page += 1
        requestRechargeList()
    }



    override fun onRefresh() {
        super.onRefresh()
        current_page = 1
        requestRechargeList()
    }
    private var lastCallTimeEventbusRefreshFeedbackList = 0L
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusRefreshFeedbackList) {
        LogTool.writeDebug(TAG, "onMessageEvent EventbusRefreshFeedbackList")
        // Events within 1000 ms of the last handled one are ignored; handled at 5000, an event at
        // 5800 is dropped and one at 6001 is handled.
        val currentTime = System.currentTimeMillis()

        //这里就判断，如果回调间隔小于1秒时，不处理
        if (currentTime - lastCallTimeEventbusRefreshFeedbackList > 1000L) {
            lastCallTimeEventbusRefreshFeedbackList = currentTime
            mFirstPage = true
            current_page = 1
            requestRechargeList()
        }
    }


}
