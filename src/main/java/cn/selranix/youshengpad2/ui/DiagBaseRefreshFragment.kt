/*
 * Base fragment that wires pull-to-refresh and paged list loading for BaseQuickAdapter lists.
 * initRefreshLayout stores the refresh layout, and a pull calls onRefresh, which marks the next
 * load as the first page. The init extension attaches the adapter and routes load-more events to
 * onLoadMore. loadData then replaces the list through setData on the first page and appends
 * through addData afterwards, and both clear mFirstPage and stop the refresh spinner.
 */
package cn.selranix.youshengpad2.ui

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.talmedex.ext.grid
import com.talmedex.ext.vertical
import com.talmedex.widget.CustomLoadMoreView

abstract class DiagBaseRefreshFragment : DiagBaseFragment() {
    protected var mRefreshLayout: SmartRefreshLayout? = null

    /**
     * True until setData or addData runs, and set back to true by onRefresh, so it decides whether
     * loadData replaces or appends.
     */
    protected var mFirstPage = true
    /**
     * @receiver                  定义Adapter
     * @param recyclerView
     * @param isEnableLoadMore    是否支持加载更多
     * @param columns             列数，大于1时使用网格布局
     * @return BaseQuickAdapter
     */
    open fun <T> BaseQuickAdapter<T, BaseViewHolder>.init(
        recyclerView: RecyclerView?,
        isEnableLoadMore: Boolean = true,
        columns: Int = 1
    ): BaseQuickAdapter<T, BaseViewHolder> {
        if (isEnableLoadMore) {
            loadMoreModule.apply {
                this.isEnableLoadMore = true
                loadMoreView = CustomLoadMoreView()
                // Asks for the next page while ten items still remain before the end of the list.
                preLoadNumber = 10
                setOnLoadMoreListener {
                    this@DiagBaseRefreshFragment.onLoadMore()
                }
            }
        }
        (if (columns > 1) recyclerView?.grid(columns) else recyclerView?.vertical())?.let { it.adapter = this }
        return this
    }

    /**
     * 初始化下拉刷新
     *
     * @param refreshLayout
     */
    open fun initRefreshLayout(
        refreshLayout: SmartRefreshLayout?,
        isAutoRefresh: Boolean? = true
    ) {
        mRefreshLayout = refreshLayout
        if (isAutoRefresh == true) {
            // Starts a refresh after a 400 ms delay, which reaches onRefresh through the listener
            // set below.
            mRefreshLayout?.autoRefresh(400)
        }
        mRefreshLayout?.apply {
            setEnableRefresh(true)
            // The layout's own load-more stays off because paging runs through the adapter's
            // loadMoreModule.
            setEnableLoadMore(false)
            setEnableAutoLoadMore(false)
            setDisableContentWhenLoading(true)
            setDisableContentWhenRefresh(true)
            setOnRefreshListener {
                onRefresh()
            }
        }
    }

    open fun onRefresh() {
        // Overrides must call super, or mFirstPage stays false and the reloaded page is appended
        // to the old data.
        mFirstPage = true
    }

    /**
     * 加载更多
     */
    open fun onLoadMore() {}

    /**
     * 数据加载，需要区分第一次还是加载更多
     * 第一次调用setData，后续addData
     * @receiver 列表对应的adapter
     * @param list    数据列表
     */
    open fun <T> BaseQuickAdapter<T, BaseViewHolder>.loadData(
        list: List<T>?,
        emptyView: View? = null,
        hasNext: Int = 0,
        showBottomView: Boolean = true
    ) {
        if (mFirstPage) {
            setData(list, emptyView, hasNext, showBottomView)
        } else {
            addData(list, hasNext, showBottomView)
        }
    }

    /**
     * 不区分第一次与加载更多的数据加载，总是调用setData
     *
     * @receiver 列表对应的adapter
     * @param list    列表数据
     */
    open fun <T> BaseQuickAdapter<T, BaseViewHolder>.loadDataNoMore(
        list: List<T>?,
        emptyView: View? = null,
        hasNext: Int = 0,
        showBottomView: Boolean = true
    ) {
        setData(list, emptyView, hasNext, showBottomView)
    }

    /**
     * 第一次数据加载
     *
     * @receiver 列表对应的adapter
     * @param list     列表数据
     * @param hasNext  1,还有更多数据
     * @param showBottomView  true,显示没有更多文案    false,不显示没有更多文案
     */
    fun <T> BaseQuickAdapter<T, BaseViewHolder>.setData(
        list: List<T>?,
        emptyView: View? = null,
        hasNext: Int = 0,
        showBottomView: Boolean = true
    ) {
        // Cleared so that later loadData calls append instead of replacing.
        mFirstPage = false
        mRefreshLayout?.finishRefresh()
        setList(list)
        // With headers present, the empty view goes in as a footer below them, otherwise it
        // becomes the adapter's empty view; it is first removed from any current parent because a
        // View can only have one parent.
        if (list.isNullOrEmpty()) {
            if (data.isNullOrEmpty()) {
                if (headerLayoutCount > 0) {
                    emptyView?.apply {
                        this@setData.removeAllFooterView()
                        parent?.let {
                            (parent as ViewGroup).removeView(emptyView)
                        }
                        this@setData.addFooterView(this)
                    }
                } else {
                    emptyView?.apply {
                        parent?.let {
                            (parent as ViewGroup).removeView(emptyView)
                        }
                        this@setData.setEmptyView(this)
                    }
                }
            }
        } else {
            // A leftover footer, such as an earlier empty view, is removed once real data arrives.
            if (footerLayoutCount > 0) {
                removeAllFooterView()
            }
            if (hasNext == 1) {
                loadMoreModule.loadMoreComplete()
            } else {
                // The argument hides the end view, so hasNext 0 with showBottomView true calls
                // loadMoreEnd(false) and shows the no-more text.
                loadMoreModule.loadMoreEnd(!showBottomView)
            }
        }
    }

    /**
     * 加载更多数据加载
     *
     * @receiver 列表对应的adapter
     * @param list    列表数据
     * @param hasNext  1,还有更多数据
     * @param showBottomView  true,显示没有更多文案    false,不显示没有更多文案
     */
    fun <T> BaseQuickAdapter<T, BaseViewHolder>.addData(
        list: List<T>?,
        hasNext: Int = 0,
        showBottomView: Boolean = true
    ) {
        mFirstPage = false
        mRefreshLayout?.finishRefresh()
        // Only a null list counts as a failure; an empty list is appended and then ends or
        // completes by hasNext.
        if (list == null) {
            loadMoreModule.loadMoreFail()
        } else {
            // Calls the adapter's own collection addData to append the page.
            this.addData(list as Collection<T>)
            if (hasNext == 1) {
                loadMoreModule.loadMoreComplete()
            } else {
                loadMoreModule.loadMoreEnd(!showBottomView)
            }
        }
    }

    fun <T> BaseQuickAdapter<T, BaseViewHolder>.updateItem(
        position: Int,
        item: T
    ) {
        // The position must be inside data or set throws; notifyItemChanged then redraws just that
        // row.
        data.apply {
            set(position, item)
        }
        notifyItemChanged(position)
    }

}
