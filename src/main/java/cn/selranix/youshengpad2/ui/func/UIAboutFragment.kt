/*
 * Routed page that places an AboutFragment in root_layout and maps its events to return codes. A
 * back event sets nowReturnCode to ID_BACK. A click starts a thread that shows a web view delegate
 * for the clicked value, then reloads this page's delegate into the main fragment.
 */
package cn.selranix.youshengpad2.ui.func

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFuncBinding
import com.draremex.porsche_project.fragment.AboutFragment
import com.fenvelio.fenvelio.R
import kotlin.concurrent.thread

@Route(path = UIAboutFragment.AROUTE_KEY)
class UIAboutFragment : UIDiagBaseFragment() {
    companion object {
        const val AROUTE_KEY = "/app/func_engine_jni/about"

        private val TAG by lazy { UIAboutFragment::class.java.simpleName }
    }

    val tempLayoutId by lazy { 0 }
    private var rootLayout: FrameLayout? = null

    val tempViewBinding: ViewBinding by lazy { FragmentFuncEngineJniFuncBinding.inflate(layoutInflater) }
    private val mViewBinding by lazy {
        viewBinding as FragmentFuncEngineJniFuncBinding
    }

    /**
     * Blocking return style; selfIsNative false is later passed to loadRootFragmentFuncEngine.
     */
    init {
        returnCodeType = UIConfig.STYLE_BLOCK
        selfIsNative = false
    }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    override fun initView() {
        rootLayout = mViewBinding.rootLayout
        initListener()
        val aboutFragment = AboutFragment()
        aboutFragment.setBackListener {
            nowReturnCode = UIConfig.ID_BACK
        }
        aboutFragment.setOnClickListener {
            thread {
                var uiWebViewDelegate = UIWebViewDelegate()
                // A null click value gives an empty URL.
                uiWebViewDelegate.url = it.orEmpty()
                var returnCode = uiWebViewDelegate.Show(false)
                // Any code other than ID_BACK reshows the page, so only a back ends the loop.
                while (returnCode != UIConfig.ID_BACK) {
                    returnCode = uiWebViewDelegate.Show(false)
                }
                // Skipped if no delegate is set or the main fragment's weak reference is cleared.
                mDelegate?.also {
                    UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.loadRootFragmentFuncEngine(it, selfIsNative)
                }
                // Without forceStop the page keeps its current return code after the web view
                // closes.
                if (forceStop) {
                    nowReturnCode = UIConfig.ID_BACK
                }
            }
        }
        replaceFragment(R.id.root_layout, aboutFragment)
    }

    override fun initData() {

    }

    private fun initListener() {

    }

    /**
     * Null without a base delegate; any other delegate type makes the cast throw.
     */
    private val mDelegate: UIAboutDelegate?
        get() {
            if (null == mBaseDelegate) {
                return null
            }
            return mBaseDelegate as UIAboutDelegate
        }
}
