/*
 * Shows an offline fault-code repair guide from bundled HTML assets in a WebView inside a
 * diagnostic fragment. initView warns when the network is down, shows a loading indicator, routes
 * the title-bar back button through the web history, builds an asset URL from dtcCode, brand and
 * gotoDemo, and loads it. It registers two JavaScript bridge handlers: one returns request
 * parameters with user info, and one opens a pricing screen and calls the page back after a
 * purchase. dtcCode, brand and gotoDemo must be set before initView runs, for example by the
 * injector that copies them from the fragment arguments.
 */
package cn.selranix.youshengpad2.ui.webview

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.func.PricingTabEnum
import cn.selranix.youshengpad2.ui.func.SourceTagEnum
import cn.selranix.youshengpad2.ui.func.UIPricingDelegate
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ThreadUtils
import com.draremex.porsche_project.databinding.FragmentFaultCodeGuideWebviewBinding
import com.draremex.porsche_project.fragment.pricingnew.PricingFragment2
import com.draremex.porsche_project.ui.dialog.FenveLioNetworkErrorDialog
import com.draremex.porsche_project.viewmodel.LoginViewModel
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.talmedex.LoginModel
import com.talmedex.network.RequestUtil
import com.talmedex.ysluacore.lua.YSLuaManager
import kotlin.concurrent.thread

@Route(path = DTCRepairGuideWebviewFragment.AROUTE_KEY)
@SuppressLint("SetJavaScriptEnabled")
class DTCRepairGuideWebviewFragment : UIDiagBaseFragment() {

    companion object {
        const val AROUTE_KEY = "/app/main/DTCRepairGuideWebviewFragment"

        //故障码常量
        const val DTCDODE_KEY = "DtcCode"
        const val GOTO_DEMO_KEY = "GotoDemo"
        const val BRAND_KEY = "Brand"

        //点击事件
        const val CLICK_BACK = -1
        /**
         * Sent to the host listener after the pricing flow closes, so the host can reload this
         * screen.
         */
        const val REFRESH = -100

        private val TAG by lazy { DTCRepairGuideWebviewFragment::class.java.simpleName }
    }

    @Autowired(name = GOTO_DEMO_KEY)
    @JvmField var gotoDemo: Boolean = false

    /**
     * A layout id of 0 is returned; the content view comes from mViewBinding instead.
     */
    val tempLayoutId by lazy { 0 }
    override fun getLayoutId(): Int { return tempLayoutId }

    val mViewBinding by lazy { FragmentFaultCodeGuideWebviewBinding.inflate(layoutInflater) }
    override fun getViewBinding(): ViewBinding { return mViewBinding }
    private val loginViewModel by lazy { ViewModelProvider(this).get(LoginViewModel::class.java) }
    @Autowired(name = DTCDODE_KEY)
    @JvmField
    var dtcCode = ""
    @Autowired(name = BRAND_KEY)
    @JvmField
    var brand = ""
    override fun initData() { }
    override fun initView() {
        // Reading the lazy property creates the LoginViewModel scoped to this fragment.
        loginViewModel
        //net checking
        if (!NetworkUtils.isConnected()) {
            val mTipDialog = FenveLioNetworkErrorDialog()
            // Cancelling the dialog leaves the screen, through the host listener when one is set
            // or by popping this fragment otherwise.
            mTipDialog.cancel = {
                hideSoftInput()
                if (mClickListener != null)
                    mClickListener?.invoke(CLICK_BACK)
                else
                    popToStack()
            }
            // If show throws, the error is ignored and setup continues, so the page still loads.
            try {
                mTipDialog.show(childFragmentManager, "FenveLioNetworkErrorDialog")
            } catch (e: Exception) { }
        }

        // Loading stays visible until onPageFinished dismisses it.
        YSLuaManager.getInstance().showLoading("")

        mViewBinding.titleBar.setBackImageListener {
            hideSoftInput()

            // Back steps through the page history first and leaves the fragment only when there is
            // no earlier page.
            if (mViewBinding.webview.canGoBack())
                mViewBinding.webview.goBack()
            else {
                if (mClickListener != null)
                    mClickListener?.invoke(CLICK_BACK)
                else
                    popToStack()
            }
        }

        mViewBinding.webview.settings.javaScriptEnabled = true
        mViewBinding.webview.settings.domStorageEnabled = true
        mViewBinding.webview.webChromeClient = object : WebChromeClient(){
            override fun onReceivedTitle(view: WebView?, title: String?) {
                // The page's title becomes the title-bar text, and a null title clears it.
                mViewBinding.titleBar.setTitle(title ?: "")
            }
        }
        mViewBinding.webview.webViewClient = object : BridgeWebViewClient(mViewBinding.webview){
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                YSLuaManager.getInstance().dismissLoading()
                // Resets the back-icon animation to its first frame; the !! throws if the title
                // bar has no back image.
                mViewBinding.titleBar.mBackImg!!.pauseAnimation()
                mViewBinding.titleBar.mBackImg!!.progress = 0f
            }
        }

        var toPageStr = "index.html"
        var urlParamsStr = ""
        if (dtcCode.isNotEmpty())
            urlParamsStr = "?code=$dtcCode"

        // detail.html needs both a code and a brand other than "FenveLio". For example, code P0300
        // with brand X gives detail.html?code=P0300&brand=X, while code P0300 alone gives
        // index.html?code=P0300.
        if(dtcCode.isNotEmpty() && brand.isNotEmpty() && (brand != "FenveLio")){
            toPageStr = "detail.html"
            urlParamsStr = "?code=$dtcCode&brand=$brand"
        }

        var webUrl = "file:///android_asset/dtcrepairguide/$toPageStr$urlParamsStr"
        // Demo mode replaces the URL built above: with a code it loads demo.html with no
        // parameters, and without a code it loads index.html?isDemo=1.
        if (gotoDemo)
            webUrl = if (dtcCode.isNotEmpty())
                "file:///android_asset/dtcrepairguide/demo.html"
            else
                "file:///android_asset/dtcrepairguide/index.html?isDemo=1"

        LogTool.writeDebug(TAG, "webview: $webUrl")

        mViewBinding.webview.loadUrl(webUrl)

        mViewBinding.webview.setBackgroundColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_1B1B1B))

        // The page calls this to get the base request JSON, with the user's proLevel and endTime
        // added under user_info, returned as a string.
        mViewBinding.webview.registerHandler("getApiParams"
        ) { t, function ->
            LogTool.writeDebug(TAG, "getApiParams: $t")
            val baseRequestJson = RequestUtil.baseRequestJsonObject
            // getJSONObject throws JSONException if the base object has no user_info entry.
            baseRequestJson.getJSONObject("user_info").put("proLevel", LoginModel.userInfo?.proLevel)
            baseRequestJson.getJSONObject("user_info").put("endTime", LoginModel.userInfo?.endTime)
            function.onCallBack(baseRequestJson.toString())
        }

        mViewBinding.webview.registerHandler("gotoPricePage") { t, function ->
            LogTool.writeDebug(TAG, "gotoPricePage: $t")

            if (mClickListener != null) {
                // Runs on a worker thread because the loop below calls Show repeatedly and waits
                // on each result.
                thread{
                    val pricingDelegate = UIPricingDelegate()
                    pricingDelegate.apply {
                        initTab = PricingTabEnum.OBD2Pro
                        // The bridge callback is posted to the UI thread, so the page is told
                        // about the purchase there and not on the worker thread.
                        purchaseComplete = {
                            ThreadUtils.runOnUiThread{
                                function.onCallBack("")
                            }
                        }
                        sourceTag = SourceTagEnum.FromOBD2RepairGuideDb
                        // The pricing UI is shown again after every result except ID_BACK, so only
                        // the back button ends the loop.
                        while (true) {
                            val buttonPressed = Show(false)
                            if (buttonPressed == UIConfig.ID_BACK) {
                                break
                            }
                        }
                    }
                    // Called on the worker thread once the pricing loop ends.
                    mClickListener?.invoke(REFRESH)
                }
            } else {
                // Without a host listener, the pricing screen is pushed as a fragment onto this
                // fragment's stack.
                val mPricingFragment = PricingFragment2()
                mPricingFragment.apply {
                    initTab = PricingTabEnum.OBD2Pro
                    sourceTag = SourceTagEnum.FromOBD2RepairGuideDb
                    purchaseComplete = {
                        ThreadUtils.runOnUiThread{
                            function.onCallBack("")
                        }
                    }
                }
                pushToStack(com.fenvelio.fenvelio.R.id.root_layout, mPricingFragment)
            }
        }
    }

    /**
     * When set, the host handles CLICK_BACK and REFRESH instead of this fragment popping itself.
     */
    private var mClickListener: ((Int) -> Unit)? = null
    fun setOnClickListener(listener: (Int) -> Unit) { mClickListener = listener }

}
