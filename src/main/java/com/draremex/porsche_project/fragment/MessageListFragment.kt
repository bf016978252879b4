/*
 * Shows the user's messages as a paged, pull-to-refresh list. initData requests the first page
 * from MessageViewModel and collects its results into MessageAdapter, while onRefresh and
 * onLoadMore change current_page before asking again, so current_page is the state the paging
 * shares. Tapping a row marks it read and either pushes MessageDetailFragment or hands the bean to
 * a host-supplied click listener. The back button posts EventbusMessageChecked, then pops the
 * stack or calls a host-supplied back listener.
 */
package com.draremex.porsche_project.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.DiagBaseRefreshFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentMessageListBinding
import com.draremex.porsche_project.ui.adapter.MessageAdapter
import com.draremex.porsche_project.viewmodel.MessageViewModel
import com.talmedex.eventBus.EventbusMessageChecked
import com.talmedex.flow.mainCollect
import com.talmedex.ysnetwork.entity.MessageBean
import org.greenrobot.eventbus.EventBus

@Route(path = MessageListFragment.AROUTE_KEY)
class MessageListFragment : DiagBaseRefreshFragment() {

    companion object {
        private val TAG by lazy { MessageListFragment::class.java.simpleName }
        const val AROUTE_KEY = "/app/main/MessageListFragment"
    }

    val tempLayoutId: Int by lazy { 0 }

    override fun getLayoutId(): Int = tempLayoutId

    val tempViewBinding: ViewBinding by lazy { FragmentMessageListBinding.inflate(layoutInflater) }

    override fun getViewBinding(): ViewBinding = tempViewBinding

    /**
     * Casts the base class's viewBinding to the concrete type, which holds only while
     * getViewBinding returns a FragmentMessageListBinding.
     */
    private val mViewBinding: FragmentMessageListBinding by lazy { viewBinding as FragmentMessageListBinding }

    private val mViewModel: MessageViewModel by lazy { ViewModelProvider(this)[MessageViewModel::class.java] }

    private var mBackListener: (() -> Unit)? = null

    private var mClickListener: ((MessageBean) -> Unit)? = null

    /**
     * Starts at 1, is reset to 1 by onRefresh and goes up by one on each onLoadMore.
     */
    private var current_page = 1

    private var page_size = 10

    private val mAdapter: MessageAdapter by lazy { MessageAdapter() }

    private fun initAdapter() {
        mAdapter.init(mViewBinding.recyclerView)
        // The row is set to read before navigating, and notifyItemChanged then redraws only that
        // row.
        mAdapter.setOnItemClickListener { _, _, position ->

            val bean = mAdapter.data[position]
            (mAdapter.data[position]).isRead = 1

            // A host-supplied click listener replaces the default push of MessageDetailFragment.
            if (mClickListener == null) {
                val fragment = MessageDetailFragment()
                fragment.messageBean = bean
                pushToStack(R.id.root_layout, fragment)
            } else {
                mClickListener?.invoke(bean)
            }

            mAdapter.notifyItemChanged(position)
        }
    }

    private fun requestMessageList() {
        mViewModel.getMessageList(current_page, page_size)
    }

    override fun initData() {
        requestMessageList()
        mViewModel.messageResultLiveData.mainCollect(lifecycleScope) {
            if (it != null) {
                mAdapter.loadData(
                    list = it.list,
                    emptyView = getEmptyView(StringUtils.getString(R.string.app_no_news), R.drawable.ic_no_news_fenvelio),
                    hasNext = if (mAdapter.data.size == it.total && current_page != 1) 0 else 1
                )
            } else {
                // A null result shows the empty view and turns off loading more.
                mAdapter.loadData(
                    list = ArrayList(),
                    emptyView = getEmptyView(StringUtils.getString(R.string.app_no_news), R.drawable.ic_no_news_fenvelio),
                    hasNext = 0
                )
            }
        }
    }

    override fun initView() {

        initRefreshLayout(mViewBinding.refreshLayout)

        mViewBinding.titleBar.setTitle(StringUtils.getString(R.string.app_news))
        mViewBinding.titleBar.setBackImageListener {
            // The event is posted before either back path runs.
            EventBus.getDefault().post(EventbusMessageChecked())
            if (mBackListener == null) {
                popToStack()
            } else {
                mBackListener?.invoke()
            }
        }

        initAdapter()
    }

    override fun onLoadMore() {
        super.onLoadMore()
        // The page is advanced before the request, so the request asks for the next page.
        ++current_page
        requestMessageList()
    }

    override fun onRefresh() {
        super.onRefresh()
        current_page = 1
        requestMessageList()
    }

    fun setBackListener(listener: () -> Unit) {
        mBackListener = listener
    }

    fun setClickListener(listener: (MessageBean) -> Unit) {
        mClickListener = listener
    }
}
