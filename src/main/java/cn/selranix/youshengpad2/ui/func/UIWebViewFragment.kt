/*
 * Diagnostic screen on the WebView route that embeds a web page fragment. The init block sets the
 * blocking return-code style at construction. initView gets the "/app/main/WebView" fragment from
 * ARouter, passing the delegate's url as web_url. It hooks the fragment's clicks to the back
 * return code and places it into root_layout of the inflated binding.
 */
package cn.selranix.youshengpad2.ui.func

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFuncBinding
import com.draremex.porsche_project.fragment.WebViewFragment
import com.fenvelio.fenvelio.R

@Route(path = "/app/func_engine_jni/WebView")
class UIWebViewFragment : UIDiagBaseFragment() {
    companion object {
        const val AROUTE_KEY = "/app/func_engine_jni/WebView"

        private const val TAG = "UIWebViewFragment"
    }

    val tempLayoutId: Int by lazy {
        0
    }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineJniFuncBinding.inflate(layoutInflater)
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    private val mViewBinding by lazy {
        getViewBinding() as FragmentFuncEngineJniFuncBinding
    }

    override fun initData() {}

    private val rootLayout: FrameLayout by lazy {
        mViewBinding.rootLayout
    }

    init {
        returnCodeType = UIConfig.STYLE_BLOCK
    }

    /**
     * Null when no base delegate is set, which also makes web_url null; a delegate of another type
     * fails the cast.
     */
    private val mDelegate: UIWebViewDelegate?
        get() = if(mBaseDelegate == null)
            null
        else
            mBaseDelegate as UIWebViewDelegate

    override fun initView() {
        // The navigation result is cast to WebViewFragment, so a route that yields anything else
        // throws here.
        val fragment = ARouter.getInstance().build("/app/main/WebView").withString("web_url", mDelegate?.url)
            .navigation() as WebViewFragment
        // Every click, whatever its argument, sets the back return code.
        fragment.setOnClickListener {
            setNowReturnCode(UIConfig.ID_BACK)
        }
        replaceFragment(R.id.root_layout, fragment)
    }
}
