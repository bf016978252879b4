/*
 * Shows a report-detail fragment, fetched through ARouter, inside this page's root layout and
 * hands it the item from the current delegate. It wires the child's callbacks. A click code of -1
 * sets the return code to back. The pricing and repair-guide callbacks each start a worker thread.
 * That thread shows another delegate until it returns ID_BACK, then reloads this page's delegate
 * through the main fragment held by a weak reference. If forceStop is set by then, the thread also
 * returns back from this page.
 */
package cn.selranix.youshengpad2.ui.diagnosticreport

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.func.PricingTabEnum
import cn.selranix.youshengpad2.ui.func.UIPricingDelegate
import cn.selranix.youshengpad2.ui.webview.UIDTCRepairGuideWebViewDelegate
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.draremex.porsche_project.fragment.diagnostic.pages.OBD2ProScanReportDetailFragment
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFuncBinding
import com.fenvelio.fenvelio.R
import kotlin.concurrent.thread

/**
 * 诊断报告详情入口页面
 * */
@Route(path = UIOBD2ProScanReportDetailFragment.AROUTE_KEY)
class UIOBD2ProScanReportDetailFragment : UIDiagBaseFragment() {

    private lateinit var rootLayout: FrameLayout

    /**
     * Navigation runs on first access only; the `as` cast throws ClassCastException if the route
     * yields another type.
     */
    private val obd2ProScanReportDetailFragment: OBD2ProScanReportDetailFragment by lazy {
        ARouter.getInstance().build("/app/main/OBD2ProScanReportDetailFragment").navigation() as OBD2ProScanReportDetailFragment
    }

    /** 页面布局文件ID */
    val tempLayoutId: Int by lazy {
        R.layout.fragment_func_engine_jni_func
    }

    /** ViewBinding 对象 */
    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineJniFuncBinding.inflate(layoutInflater)
    }

    /**
     * Set at construction so selfIsNative is already in place when the callbacks pass it to
     * loadRootFragmentFuncEngine.
     */
    init {
        returnCodeType = UIConfig.STYLE_BLOCK
        selfIsNative = false
    }

    /** 获取基础视图绑定 */
    override fun getViewBinding(): ViewBinding {

        return tempViewBinding
    }

    /** 获取布局文件ID */
    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    /** 初始化数据 */
    override fun initData() {

    }

    /** 获取当前Delegate */
    internal val mDelegate: UIOBD2ProScanReportDetailDelegate?
        get() {
            // Yields null when no base delegate exists; otherwise the unchecked cast throws if the
            // delegate is of another type.
            return if (mBaseDelegate == null) {
                null
            } else mBaseDelegate as UIOBD2ProScanReportDetailDelegate
        }

    /** 初始化视图 */
    override fun initView() {

        rootLayout = findViewById(R.id.root_layout)

        // Assigned before replaceFragment attaches the child; it stays null when there is no
        // delegate.
        obd2ProScanReportDetailFragment.item = mDelegate?.item

        obd2ProScanReportDetailFragment.setOnClickListener {
            // Only code -1 is handled; every other click code is ignored.
            when (it) {
                -1 -> {
                    nowReturnCode = UIConfig.ID_BACK
                }
            }
        }

        obd2ProScanReportDetailFragment.mGotoPricingListener = {
            thread {
                val initPricingDelegate = UIPricingDelegate()
                initPricingDelegate.initTab = PricingTabEnum.OBD2Pro
                // Any result other than ID_BACK shows the pricing page again, so this worker
                // thread stays here until the user backs out.
                while (true) {
                    if (initPricingDelegate.Show(false) == UIConfig.ID_BACK) {
                        break
                    }
                };
                // Nothing is reloaded if the weak reference has been cleared or there is no
                // delegate.
                mDelegate?.let { delegate ->
                    (UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() as UIMainFragment?)?.loadRootFragmentFuncEngine(
                        delegate, selfIsNative
                    )
                }
                // A stop requested while the pricing page was open also makes this page return
                // back.
                if (forceStop) {
                    nowReturnCode = UIConfig.ID_BACK
                }
            }
        }

        obd2ProScanReportDetailFragment.mGotoRepairGuideListener = { strFaultCode: String, strBrand: String? ->
            thread {
                val initDelegate = UIDTCRepairGuideWebViewDelegate()
                initDelegate.apply {
                    gotoDemo = false
                    this.dtcCode = strFaultCode
                    // A null brand is passed on as an empty string.
                    this.brandKey = strBrand ?: ""
                }
                while (true) {
                    if (initDelegate.Show(false) == UIConfig.ID_BACK) {
                        break
                    }
                };
                // Same reload as after pricing, so the report reappears after the guide is closed.
                mDelegate?.let { delegate ->
                    (UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() as UIMainFragment?)?.loadRootFragmentFuncEngine(
                        delegate, selfIsNative
                    )
                }
                if (forceStop) {
                    nowReturnCode = UIConfig.ID_BACK
                }
            }
        }

        obd2ProScanReportDetailFragment.mGotoRepairGuideDemoListener = {
            thread {
                val initDelegate = UIDTCRepairGuideWebViewDelegate()
                initDelegate.apply {
                    // Demo mode assigns no fault code or brand, so both keep whatever the delegate
                    // starts with.
                    gotoDemo = true
                }
                while (true) {
                    if (initDelegate.Show(false) == UIConfig.ID_BACK) {
                        break
                    }
                };
                mDelegate?.let { delegate ->
                    (UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() as UIMainFragment?)?.loadRootFragmentFuncEngine(
                        delegate, selfIsNative
                    )
                }
                if (forceStop) {
                    nowReturnCode = UIConfig.ID_BACK
                }
            }
        }
        // Runs after all listeners are assigned, so the child is attached with its callbacks
        // already set.
        replaceFragment(R.id.root_layout, obd2ProScanReportDetailFragment)
    }

    companion object {
        /** 注册UI交互模块注解使用 */
        const val AROUTE_KEY: String = "/app/main/UIOBD2ProScanReportDetailFragment"

        /** 当前类名(TAG) */
        private val TAG: String by lazy { UIOBD2ProScanReportDetailFragment::class.java.simpleName }
    }
}
