/*
 * A base fragment for paged lists that links a SmartRefreshLayout pull-to-refresh to a
 * BaseQuickAdapter load-more footer. Subclasses call initRefreshLayout and the adapter's init,
 * then override onRefresh and onLoadMore to fetch pages and pass each result to loadData.
 * mFirstPage picks the path: onRefresh sets it to true, so the next loadData replaces the list
 * through setData. Both setData and addData then set it to false, so later pages are appended.
 * Both also end the refresh animation, and a hasNext of 1 means more pages follow.
 */
package com.talmedex.base

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.base.jetpackmvvm.base.viewmodel.BaseViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.talmedex.ext.grid
import com.talmedex.ext.vertical
import com.talmedex.widget.CustomLoadMoreView

abstract class BaseRefreshFragment<VM : BaseViewModel, VB : ViewBinding> : BaseFragment<VM, VB>() {

    protected var mRefreshLayout: SmartRefreshLayout? = null

    //当前加载第一页的数据，然后设置 true：为加载第一页的数据，当加载下一页的数据要设置 false
    protected var mFirstPage = true


    /**
     * Turns on adapter load-more only when asked, then attaches the adapter with a grid layout for
     * more than one column and a vertical list otherwise.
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
                // Load-more fires once scrolling comes within this many items of the end.
                preLoadNumber = 10
                setOnLoadMoreListener {
                    onLoadMore()
                }
            }
        }

        if (columns > 1) {
            recyclerView?.grid(columns)?.adapter = this
        } else {
            recyclerView?.vertical()?.adapter = this
        }
        return this
    }

    open fun initRefreshLayout(refreshLayout: SmartRefreshLayout?, isAutoRefresh: Boolean? = true) {
        mRefreshLayout = refreshLayout
        if (isAutoRefresh == true) {
            // Starts a refresh after a 400 ms delay, which calls onRefresh through the listener
            // set below.
            mRefreshLayout?.autoRefresh(400)
        }
        //启用刷新
        mRefreshLayout?.setEnableRefresh(true)
        //关闭加载更多
        mRefreshLayout?.setEnableLoadMore(false)
        //关闭自动加载更多
        mRefreshLayout?.setEnableAutoLoadMore(false)
        //刷新的时候是否需要禁止内容
        mRefreshLayout?.setDisableContentWhenRefresh(true)
        //加载的时候是否需要禁止内容
        mRefreshLayout?.setDisableContentWhenLoading(true)
        //刷新的监听
        mRefreshLayout?.setOnRefreshListener {
            onRefresh()
        }
    }

    open fun <T> BaseQuickAdapter<T, BaseViewHolder>.loadData(
        list: List<T>?,
        emptyView: View? = null,
        hasNext: Int = 0,
        showBottomView: Boolean = true
    ) {
        // Example: after a refresh, page one goes to setData and replaces the list, which clears
        // mFirstPage, so page two goes to addData and is appended.
        if (mFirstPage) {
            setData(list, emptyView, hasNext, showBottomView)
        } else {
            addData(list, hasNext, showBottomView)
        }
    }

    open fun <T> BaseQuickAdapter<T, BaseViewHolder>.loadDataNoMore(
        list: List<T>?,
        emptyView: View? = null,
        hasNext: Int = 0,
        showBottomView: Boolean = true
    ) {
        // This always replaces the list, whatever mFirstPage is, though setData still sets it to
        // false.
        setData(list, emptyView, hasNext, showBottomView)
    }

    //上拉加载数据
    open fun onLoadMore() {
    }

    //刷新数据
    open fun onRefresh() {
        mFirstPage = true
    }

    fun <T> BaseQuickAdapter<T, BaseViewHolder>.addData(
        list: List<T>?,
        hasNext: Int = 0,
        showBottomView: Boolean = true
    ) {
        //设置是否是第一页面
        mFirstPage = false
        //结束刷新
        mRefreshLayout?.finishRefresh()
        // A null list means the page failed. An empty list is appended as nothing, and hasNext
        // still decides the footer state.
        if (list == null) {
            //加载失败
            loadMoreModule.loadMoreFail()
        } else {
            addData(list)
            if (hasNext == 1) {
                //加载完成
                loadMoreModule.loadMoreComplete()
            } else {
                //加载结束
                loadMoreModule.loadMoreEnd(!showBottomView)
            }
        }
    }


    /**
     * 设置 list
     */
    fun <T> BaseQuickAdapter<T, BaseViewHolder>.setData(
        list: List<T>?,
        emptyView: View? = null,
        hasNext: Int = 0,
        showBottomView: Boolean = true
    ) {
        //设置是否是第一页面
        mFirstPage = false
        //结束刷新
        mRefreshLayout?.finishRefresh()

        // A null list clears the adapter, so the empty-view checks below see the data after
        // replacement.
        setList(list)
        if (list.isNullOrEmpty()) {
            //数据为null 或者为空的时候
            if (this.data.isNullOrEmpty()) {
                //数据是空的时候
                if (headerLayoutCount > 0) {
                    emptyView?.let {
                        //添加底部
                        removeAllFooterView()
                        // A view can have only one parent, and Android throws if it is added while
                        // still attached, so it is detached first.
                        if (emptyView.parent != null) {
                            val parent = emptyView.parent as ViewGroup
                            parent.removeView(emptyView)
                        }
                        addFooterView(emptyView)
                    }

                } else {
                    emptyView?.let {
                        if (emptyView.parent != null) {
                            val parent = emptyView.parent as ViewGroup
                            parent.removeView(emptyView)
                        }
                        setEmptyView(emptyView)
                    }
                }

            }
        } else {

            // This removes a footer left by an earlier empty result once real data arrives.
            if (footerLayoutCount > 0) {
                removeAllFooterView()
            }

            // The load-more state is only updated when data is present; an empty result leaves it
            // as it was.
            if (hasNext == 1) {
                //加载完成
                loadMoreModule.loadMoreComplete()
            } else {
                //加载结束
                loadMoreModule.loadMoreEnd(!showBottomView)
            }

        }
    }

    /**
     * 更新单条目
     *
     * @see BaseQuickAdapter
     * @see notifyItemChanged
     * @param position 更新项目索引
     * @param item 更新数据
     */
    fun <T> BaseQuickAdapter<T, BaseViewHolder>.updateItem(
        position: Int,
        item: T
    ) {
        // position must be within data, or this throws; the item is replaced in place, and only
        // that row is rebound.
        this.data[position] = item
        notifyItemChanged(position)
    }
}
