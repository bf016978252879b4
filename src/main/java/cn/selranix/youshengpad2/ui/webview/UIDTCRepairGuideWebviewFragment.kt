/*
 * Hosts a web-view repair guide for a fault code inside the diagnostic base fragment. It reads the
 * fault code, demo flag and brand from its delegate, builds the inner guide fragment through
 * ARouter with those values as arguments, and places it in root_layout. Codes reported back by the
 * inner fragment become navigation: -100 reloads the root function screen, and -1 sets the return
 * code to back.
 */
package cn.selranix.youshengpad2.ui.webview

import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFuncBinding
import com.fenvelio.fenvelio.R

@Route(path = UIDTCRepairGuideWebviewFragment.AROUTE_KEY)
class UIDTCRepairGuideWebviewFragment : UIDiagBaseFragment() {
    companion object {
        const val AROUTE_KEY = "/app/main/Fault_Guide_WebView"
        private val TAG by lazy { UIDTCRepairGuideWebviewFragment::class.java.simpleName }
    }


    /**
     * These flags are set at construction, before any lifecycle callback; selfIsNative is passed
     * on when the -100 code reloads the root screen.
     */
    init {
        returnCodeType = UIConfig.STYLE_BLOCK
        selfIsNative = false
    }

    val tempLayoutId: Int by lazy { R.layout.fragment_func_engine_jni_func }
    /**
     * The binding is inflated with the fragment's layoutInflater only when getViewBinding is first
     * called, and is then reused.
     */
    val tempViewBinding: ViewBinding by lazy { FragmentFuncEngineJniFuncBinding.inflate(layoutInflater) }

    /**
     * The cast runs on every access and yields null when mBaseDelegate is null; a delegate of any
     * other type makes it throw.
     */
    private val mDelegate: UIDTCRepairGuideWebViewDelegate? get() = mBaseDelegate as UIDTCRepairGuideWebViewDelegate?

    override fun getLayoutId(): Int = tempLayoutId
    override fun getViewBinding(): ViewBinding = tempViewBinding
    override fun initData() {
    }

    override fun initView() {
        // A missing delegate falls back to an empty fault code and GotoDemo false.
        val navigation = ARouter.getInstance().build("/app/main/DTCRepairGuideWebviewFragment")
            .withString("DtcCode", mDelegate?.dtcCode ?: "")
            .withBoolean("GotoDemo", mDelegate?.gotoDemo ?: false)
        // Brand is added only when brandKey is non-null and non-empty.
        mDelegate?.brandKey?.takeIf { it.isNotEmpty() }?.let {
            navigation.withString("Brand", mDelegate?.brandKey)
        }

        // If the route yields anything other than DTCRepairGuideWebviewFragment, including null,
        // this cast throws.
        val fragment = navigation.navigation() as DTCRepairGuideWebviewFragment
        fragment.setOnClickListener {
            when(it) {
                -100 -> {
                    mDelegate?.let { bean ->
                        UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.apply {
                            loadRootFragmentFuncEngine(bean, this@UIDTCRepairGuideWebviewFragment.selfIsNative)//回到根目录
                        }
                    }
                    // When forceStop is set, the root reload is also followed by a back return
                    // code.
                    if (forceStop) {
                        nowReturnCode = UIConfig.ID_BACK
                    }
                }
                -1 -> {
                    nowReturnCode = UIConfig.ID_BACK
                }
            }
        }
        replaceFragment(R.id.root_layout, fragment)
    }
}
