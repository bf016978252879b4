/*
 * Shows a web page inside an AgentWeb container and forwards the fragment's pause, resume and
 * destroy events to it. initView reads the URL and builds a PreAgentWeb, and initData then loads
 * the URL into it and sets up back handling. This order matters, because if initData runs before
 * initView, preWeb is null and nothing loads. Back presses step through the page's history first,
 * and only when there is none do they leave via popToStack, with the click listener as a fallback.
 */
package com.draremex.porsche_project.fragment

import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentWebviewBinding
import com.just.agentweb.AgentWeb
import kotlin.jvm.JvmField

@Route(path = WebViewFragment.AROUTE_KEY)
class WebViewFragment : DiagBaseFragment() {
    companion object {
        const val AROUTE_KEY = "/app/main/WebView"
        const val KEY_WEB_URL = "web_url"
    }

    val tempLayoutId by lazy {
        0
    }

    /**
     * Built in initView but not loaded; go in initData turns it into mAgentWeb.
     */
    private var preWeb: com.just.agentweb.PreAgentWeb? = null

    override fun getLayoutId(): Int = tempLayoutId


    val tempViewBinding: ViewBinding by lazy {
        FragmentWebviewBinding.inflate(layoutInflater)
    }

    override fun getViewBinding(): ViewBinding = tempViewBinding
    private var mAgentWeb: AgentWeb? = null

    private var mClickListener: (() -> Unit)? = null

    /**
     * ARouter can inject this field, but initView replaces it with the argument value whenever
     * arguments exist.
     */
    @Autowired(name = KEY_WEB_URL)
    @JvmField
    var url: String? = null

    override fun initData() {
        mAgentWeb = preWeb?.go(url)
        try {
            // Passing the fragment as lifecycle owner ties the callback to this fragment, so it
            // stops receiving back presses once the fragment is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    mAgentWeb?.let { web ->
                        if (web.webCreator.webView.canGoBack()) {
                            web.webCreator.webView.goBack()
                        } else {
                            // If popToStack throws, the registered listener is called instead, and
                            // nothing happens when none is set.
                            try {
                                popToStack()
                            } catch (e: Exception) {
                                mClickListener?.invoke()
                            }
                        }
                    }
                }
            })

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Sets text zoom to 110 percent, but only when the page was created.
        mAgentWeb?.agentWebSettings?.webSettings?.textZoom = 110
    }

    override fun initView() {
        var viewBinding = viewBinding as FragmentWebviewBinding
        if (arguments != null) {
            url = arguments?.getString(KEY_WEB_URL)
        }
        // An empty or missing URL closes the fragment, or hands control to the listener when one
        // is registered.
        if (url.isNullOrEmpty()) {
            if (mClickListener == null) {
                popToStack()
            } else {
                mClickListener?.invoke()
            }
        }
        viewBinding.titleBar.setBackImageListener {
            try {
                popToStack()
            } catch (e: Exception) {
                mClickListener?.invoke()
            }
        }
        // LayoutParams(-1, -1) makes the web view fill webContent in both directions.
        preWeb = AgentWeb
                .with(this)
                .setAgentWebParent(viewBinding.webContent, LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
    }

    override fun onDestroy() {
        mAgentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        mAgentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    fun setOnClickListener(listener: () -> Unit) {
        mClickListener = listener
    }

}
