/*
 * Hosts the routed DiagnosticReportFragment inside root_layout and turns its callbacks into return
 * codes or detail screens. initView registers all listeners before placing the child: a click
 * result of -1 sets ID_BACK, and each of the three detail listeners starts a thread that shows a
 * detail delegate until the user goes back. That thread then reloads this screen's delegate
 * through the main fragment's weak reference.
 */
package cn.selranix.youshengpad2.ui.diagnosticreport

import android.widget.FrameLayout

import androidx.viewbinding.ViewBinding

import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.draremex.porsche_project.fragment.diagnostic.DiagnosticReportFragment
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFuncBinding
import com.fenvelio.fenvelio.R

import kotlin.concurrent.thread

/**
 * The route path is AROUTE_KEY, so ARouter can build this fragment by that string.
 */
@Route(path = UIDiagnosticReportFragment.AROUTE_KEY)
class UIDiagnosticReportFragment : UIDiagBaseFragment(){

    companion object {
        const val AROUTE_KEY = "/app/main/UIDiagnosticReportFragment"

        private val TAG by lazy { UIDiagnosticReportFragment::class.java.simpleName }
    }

    private lateinit var rootLayout: FrameLayout

    /**
     * The child is built through ARouter the first time initView reads it, and the `as` cast
     * throws if the path yields another type.
     */
    private val diagnosticReportFragment: DiagnosticReportFragment by lazy {
        ARouter.getInstance()
            .build("/app/main/DiagnosticReportFragment")
            .navigation() as DiagnosticReportFragment
    }

    val tempLayoutId: Int by lazy {
        R.layout.fragment_func_engine_jni_func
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

    /**
     * These base-class flags are set before any lifecycle call; selfIsNative stays false and is
     * later passed to loadRootFragmentFuncEngine.
     */
    init {
        returnCodeType = UIConfig.STYLE_BLOCK
        selfIsNative = false
    }

    override fun initData() {

    }

    override fun initView() {
        rootLayout = findViewById(R.id.root_layout)

        // Only a result of -1 maps to ID_BACK; any other value leaves the return code unchanged.
        diagnosticReportFragment.setOnClickListener { result ->
            if (result == -1) {
                setNowReturnCode(UIConfig.ID_BACK)
            }
        }

        diagnosticReportFragment.setGotoOBD2DetailListener { item ->
            // Show the detail page on a worker thread until the user goes back, then reload this page
            thread {
                // item must be set before Show, since the delegate is built fresh for each tap.
                val delegate = UIOBD2AutoScanReportDetailDelegate()
                delegate.item = item
                while (delegate.Show(false) != UIConfig.ID_BACK);
                // The reload is skipped when mBaseDelegate is null or the main fragment's weak
                // reference has been cleared.
                mDelegate?.let {
                    UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.loadRootFragmentFuncEngine(it, selfIsNative)
                }

                // When forceStop is set after the detail page closes, this screen also returns
                // ID_BACK instead of staying open.
                if (forceStop) {
                    setNowReturnCode(UIConfig.ID_BACK)
                }
            }
        }

        // This follows the same show-until-back, reload and forceStop sequence, using the pro scan
        // detail delegate.
        diagnosticReportFragment.setGotoOBD2ProDetailListener { item ->
            thread {
                val delegate = UIOBD2ProScanReportDetailDelegate()
                delegate.item = item
                while (delegate.Show(false) != UIConfig.ID_BACK);
                mDelegate?.let {
                    UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.loadRootFragmentFuncEngine(it, selfIsNative)
                }
                if (forceStop) {
                    setNowReturnCode(UIConfig.ID_BACK)
                }
            }
        }

        // This follows the same sequence, using the enhanced diagnosis detail delegate.
        diagnosticReportFragment.setGotoEnhanceDetailListener { item ->
            thread {
                val delegate = UIEnhanceDiagnoseReportDetailDelegate()
                delegate.item = item
                while (delegate.Show(false) != UIConfig.ID_BACK);
                mDelegate?.let {
                    UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.loadRootFragmentFuncEngine(it, selfIsNative)
                }

                if (forceStop) {
                    setNowReturnCode(UIConfig.ID_BACK)
                }
            }
        }

        // The child is placed only after every listener is registered on it.
        replaceFragment(R.id.root_layout, diagnosticReportFragment)
    }

    /**
     * Returns null when there is no base delegate; otherwise the cast throws if the base delegate
     * is not a UIDiagnosticReportDelegate.
     */
    val mDelegate: UIDiagnosticReportDelegate?
        get() {
            val localDelegate = mBaseDelegate
            if (localDelegate == null) {
                return null
            }
            return localDelegate as UIDiagnosticReportDelegate
        }
}
