/*
 * Shows the reply history for one id taken from the fragment arguments. initView sets up the title
 * bar, adapter and list, then shows a loading dialog and asks TicketViewModel.historyReply for
 * that id. initData collects the view model's error event and reply list, and either one dismisses
 * the loading dialog. A non-empty list fills the adapter; an empty one swaps the list for an image
 * and text placeholder.
 */
package com.draremex.porsche_project.fragment

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.adapter.HistoryReplyAdapter
import com.draremex.porsche_project.databinding.FragmentHistoryReplyBinding
import com.draremex.porsche_project.ui.dialog.DialogUtils
import com.draremex.porsche_project.viewmodel.TicketViewModel
import com.talmedex.flow.mainCollect

@Route(path = HistoryReplyFragment.AROUTE_KEY)
class HistoryReplyFragment : DiagBaseFragment() {
    companion object {
        private val TAG by lazy { HistoryReplyFragment::class.java.simpleName }
        const val AROUTE_KEY = "/app/main/HistoryReplyFragment"
    }
    override fun getLayoutId(): Int = tempLayoutId
    val tempLayoutId by lazy {
        0
    }
    override fun getViewBinding(): ViewBinding = tempViewBinding
    /**
     * Inflated once on first access, so getViewBinding and mViewBinding share one instance; the
     * cast on mViewBinding relies on this.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentHistoryReplyBinding.inflate(layoutInflater)
    }
    private val mViewBinding by lazy { getViewBinding() as FragmentHistoryReplyBinding }

    private val mViewModel: TicketViewModel by lazy {
        ViewModelProvider(this)[TicketViewModel::class.java]
    }


    private var historyReplyAdapter: HistoryReplyAdapter ?= null
    /**
     * Replaced in initView: null when the fragment has no arguments, and 0 when arguments lack
     * "key_id", since Bundle.getInt defaults to 0.
     */
    private var id: Int ?= 0

    override fun initData() {
        mViewModel.apply {
            requestErrorEvent.mainCollect(lifecycleScope) {
                DialogUtils.dismissLoading()
                ToastUtils.showShort(it)
            }
            historyReplyLiveData.mainCollect(lifecycleScope) {
                DialogUtils.dismissLoading()
                // For example, a list of three replies shows the list and hides the placeholder;
                // an empty list does the reverse.
                if (it?.size!! > 0) {
                    historyReplyAdapter!!.setList(it)
                    mViewBinding.recyclerView.visibility = View.VISIBLE
                    mViewBinding.ivImage.visibility = View.GONE
                    mViewBinding.tvContent.visibility = View.GONE
                } else {
                    mViewBinding.recyclerView.visibility = View.GONE
                    mViewBinding.ivImage.visibility = View.VISIBLE
                    mViewBinding.tvContent.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun initView() {
        mViewBinding.titleBar.setTitle(StringUtils.getString(R.string.history_of_replies))
        mViewBinding.titleBar.setBackImageListener {
            // A listener set through setBackListener takes over the back button, so the fragment
            // is not popped from the stack.
            mBackListener?.let { it() } ?: popToStack()
        }

        id = arguments?.getInt("key_id")
        historyReplyAdapter = HistoryReplyAdapter()
        mViewBinding.recyclerView.apply {
            adapter = historyReplyAdapter
            layoutManager = LinearLayoutManager(this@HistoryReplyFragment.context)
        }
        // A null id skips both the loading dialog and the request.
        id?.let { it ->
            activity?.let {
                // The dialog is shown only while an activity is attached, but the collectors in
                // initData dismiss it either way.
                DialogUtils.showLoading(it.supportFragmentManager)
            }
            mViewModel.historyReply(it)
        }
    }

    private var mBackListener: (() -> Unit)? = null

    fun setBackListener(listener: () -> Unit) {
        this.mBackListener = listener
    }
}
