/*
 * Embeds a routed report-detail fragment in this page's root layout and wires its callbacks back
 * to this page's return code. The child gets its item from the delegate. A click reporting -1 ends
 * the page with a back code. The pricing callback runs on a background thread: it shows the
 * mechanic pricing tab until it returns back, reloads this page through the main fragment's weak
 * reference, and, if forceStop is set, ends it with a back code.
 */
package cn.selranix.youshengpad2.ui.diagnosticreport

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.func.PricingTabEnum
import cn.selranix.youshengpad2.ui.func.UIPricingDelegate
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.draremex.porsche_project.fragment.diagnostic.pages.EnhanceDiagnoseReportDetailFragment
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFuncBinding
import com.fenvelio.fenvelio.R
import kotlin.concurrent.thread

/**
 * The route path is the same constant as AROUTE_KEY, so callers can build this fragment from that
 * string.
 */
@Route(path = UIEnhanceDiagnoseReportDetailFragment.AROUTE_KEY)
class UIEnhanceDiagnoseReportDetailFragment : UIDiagBaseFragment() {
    companion object {
        const val AROUTE_KEY = "/app/main/UIOBD2EnhancedReportDetailFragment"
        private val TAG by lazy { UIEnhanceDiagnoseReportDetailFragment::class.java.simpleName }
    }

    init {
        // selfIsNative stays false here and is later passed to loadRootFragmentFuncEngine when
        // this page is reloaded after pricing.
        returnCodeType = UIConfig.STYLE_BLOCK
        selfIsNative = false
    }

    private lateinit var rootLayout: FrameLayout

    private val enhanceDiagnoseReportDetailFragment by lazy {
        // The non-null cast throws if the route yields null or another fragment type.
        ARouter.getInstance().build("/app/main/EnhanceDiagnoseReportDetailFragment").navigation() as EnhanceDiagnoseReportDetailFragment
    }

    val tempLayoutId by lazy { R.layout.fragment_func_engine_jni_func }

    val tempViewBinding: ViewBinding by lazy { FragmentFuncEngineJniFuncBinding.inflate(layoutInflater) }

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    override fun initView() {
        rootLayout = findViewById(R.id.root_layout)

        enhanceDiagnoseReportDetailFragment.apply {
            item = this@UIEnhanceDiagnoseReportDetailFragment.mDelegate?.item
            setOnClickListener {
                // A click value of -1 is the child's back signal.
                if (it == -1) {
                    this@UIEnhanceDiagnoseReportDetailFragment.nowReturnCode = UIConfig.ID_BACK
                }
            }
            mGotoPricingListener = {
                thread {
                    // Keep the pricing page open until the user backs out, then restore this page
                    val delegate = UIPricingDelegate()
                    delegate.initTab = PricingTabEnum.Mechanic
                    // Any result other than ID_BACK shows the pricing page again.
                    while (delegate.Show(false) != UIConfig.ID_BACK) {
                    }
                    // Without a delegate, the page is not reloaded after pricing.
                    this@UIEnhanceDiagnoseReportDetailFragment.mDelegate?.let {
                        UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()
                            ?.loadRootFragmentFuncEngine(it, this@UIEnhanceDiagnoseReportDetailFragment.selfIsNative)
                    }
                    if (this@UIEnhanceDiagnoseReportDetailFragment.forceStop) {
                        this@UIEnhanceDiagnoseReportDetailFragment.nowReturnCode = UIConfig.ID_BACK
                    }
                }
            }
        }

        // The child fills root_layout, the same view that rootLayout holds.
        replaceFragment(R.id.root_layout, enhanceDiagnoseReportDetailFragment)
    }

    override fun initData() {
    }

    val mDelegate: UIEnhanceDiagnoseReportDetailDelegate?
        get() {
            // With no base delegate this returns null, and the child then gets a null item; any
            // other delegate type makes the cast throw.
            if (mBaseDelegate == null) {
                return null
            }
            return mBaseDelegate as UIEnhanceDiagnoseReportDetailDelegate
        }
}
