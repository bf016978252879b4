/*
 * Shows a help and FAQ screen that loads a web page into a WebView. The build flavor picks one of
 * two setups: the fenvelio setup also sets the title, back handling and WebView settings. Both
 * paths then collect the view model's FAQ list into the feedback adapter. Each FAQ item is
 * prefixed with a numbered question label, and tapping an item toggles its isSelect flag.
 */
package com.draremex.porsche_project.fragment

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.adapter.ItemFeedbackAdapter
import com.draremex.porsche_project.databinding.FragmentHelpAndFeedbackBinding
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.talmedex.base.BaseConfig
import com.talmedex.flow.mainCollect
import com.talmedex.ysnetwork.entity.FeedbackEntity

/**
 * Registers the fragment with ARouter under AROUTE_KEY so it can be created by path.
 */
@Route(path = HelpAndFeedbackFragment.AROUTE_KEY)
class HelpAndFeedbackFragment : DiagBaseFragment() {

    companion object {
        const val AROUTE_KEY: String = "/app/main/helpandfeedback"
        /**
         * Computed once from the class's simple name and used as the debug log tag for item
         * clicks.
         */
        private val TAG by lazy {
            HelpAndFeedbackFragment::class.java.simpleName
        }
    }

    /**
     * Inflated on first access, so layoutInflater must be usable by then; getViewBinding returns
     * this same instance every time.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentHelpAndFeedbackBinding.inflate(layoutInflater)
    }

    /**
     * getLayoutId always returns 0 here.
     */
    val tempLayoutId by lazy {
        0
    }

    /**
     * ViewModelProvider(this) scopes MainViewModel to this fragment, not to its activity.
     */
    private val mViewModel: MainViewModel by lazy {
        ViewModelProvider(this).get(MainViewModel::class.java)
    }

    /**
     * When null, the back button pops this fragment; once setBackListener has been called, the
     * callback runs instead of the pop.
     */
    private var mBackListener: (() -> Unit)? = null
    private var mClickListener: (() -> Unit)? = null

    override fun getLayoutId() : Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    override fun initData() {
    }

    override fun initView() {
        // Lowercased first so the "fenvelio" prefix check ignores the flavor's case.
        val flavor = BaseConfig.FLAVOR.lowercase()
        if (flavor.startsWith("fenvelio")){
            initFenveLioHelpAndFeedbackFragment()
        }else{
            initViewHelpAndFeedbackFragment()
        }

        // Runs after either branch, so the FAQ list is collected whatever the flavor.
        createObserver()
    }

    private fun initFenveLioHelpAndFeedbackFragment(){
        with(viewBinding as FragmentHelpAndFeedbackBinding){
            titleBar.setTitle(StringUtils.getString(R.string.app_faq_text))
            titleBar.setBackImageListener {
                if (mBackListener == null) {
                    popToStack()
                } else {
                    mBackListener?.invoke()
                }
            }

            // Set before loadUrl so the first page load already has JavaScript and DOM storage.
            webview.settings.javaScriptEnabled = true
            webview.settings.domStorageEnabled = true

            webview.webViewClient = object : WebViewClient() {
                // A null url returns false for the default handling; otherwise the url is loaded
                // in this same WebView and true is returned.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    url ?: return false
                    view?.loadUrl(url)

                    return true
                }
            }

            ThreadUtils.runOnUiThread {
                webview.loadUrl("https://help.example/forum/t/faq")
            }

        }
    }

    private var itemFeedbackAdapter: ItemFeedbackAdapter? = null

    // Writing the adapter's data goes through BaseQuickAdapter's internal setter
    @Suppress("INVISIBLE_SETTER")
    fun createObserver() {

        mViewModel.faqListLiveData.mainCollect(lifecycleScope) {

            // Counts only non-null items, so [a, null, b] gives Q1 and Q2.
            var indexB: Int = 0
            for (item in it.filterNotNull()) {
                // Edits the entities in place, so any object delivered again gets a second prefix.
                item.title = "Q${++indexB}:${item.title}"
                item.answer = "A:${item.answer}"
            }

            // The entities passed here are the same objects relabelled above.
            itemFeedbackAdapter?.setList(it.filterNotNull())
            itemFeedbackAdapter?.notifyDataSetChanged()

        }

        itemFeedbackAdapter?.setOnItemClickListener { adapter, view, position ->
            LogTool.writeDebug(TAG, "position:$position")
            val dataAll = adapter.data as MutableList<*>
            // The position indexes adapter.data directly, and the toggle shows after the full
            // refresh.
            val entity = dataAll[position] as FeedbackEntity
            entity.isSelect = !entity.isSelect
            adapter.notifyDataSetChanged()
        }
    }

    fun initViewHelpAndFeedbackFragment() {
        with(viewBinding as FragmentHelpAndFeedbackBinding) {
            // 加载需要显示的网页
            webview.loadUrl("https://help.example/forum/t/faq")
        }
    }

    fun setBackListener(listener: () -> Unit) {
        mBackListener = listener
    }
    fun setOnClickListener(listener: () -> Unit) {
        mClickListener = listener
    }
}
