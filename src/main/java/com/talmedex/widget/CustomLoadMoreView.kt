/*
 * Supplies the list's load-more footer by inflating view_load_more and giving the base class the
 * child view for each state: loading, complete, end and fail. getRootView keeps a handle on the
 * loading child in viewLoading, and convert hides that child after the base class has bound the
 * footer.
 */
package com.talmedex.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmedex.ysbase.R

class CustomLoadMoreView : BaseLoadMoreView() {

    /**
     * Set only in getRootView, so it points at the most recently inflated footer and stays null
     * before that.
     */
    private var viewLoading: LoadingView? = null
    override fun convert(holder: BaseViewHolder, position: Int, loadMoreStatus: LoadMoreStatus) {
        super.convert(holder, position, loadMoreStatus)
        // Runs after super.convert, so hiding the loading child is the last change made to it on
        // every bind.
        viewLoading?.visibility = View.GONE
    }

    override fun getRootView(parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_load_more, parent, false)
        viewLoading = view.findViewById(R.id.view_load_more_loading)
        return view
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.view_load_more_loading)
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.view_load_complete)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.view_load_end)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.view_load_fail)
    }

}
