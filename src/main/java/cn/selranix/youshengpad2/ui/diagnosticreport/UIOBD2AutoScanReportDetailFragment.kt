/*
 * Hosts a scan report detail page inside the diagnostic UI framework. When the view is set up, it
 * takes the report item from its delegate and hands it to an inner fragment obtained through
 * ARouter. It then places that fragment in the root layout. Three navigation callbacks from the
 * inner fragment each start a new thread and show a pricing or repair-guide page until it returns
 * ID_BACK. After that, each reloads this screen's delegate and, if forceStop is set, ends with
 * ID_BACK.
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
import com.draremex.porsche_project.fragment.diagnostic.pages.OBD2AutoScanReportDetailFragment
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFuncBinding
import com.fenvelio.fenvelio.R

import kotlin.concurrent.thread

@Route(path = UIOBD2AutoScanReportDetailFragment.AROUTE_KEY)
class UIOBD2AutoScanReportDetailFragment : UIDiagBaseFragment()
{
    companion object {
        private val TAG: String by lazy {
            UIOBD2AutoScanReportDetailFragment::class.java.simpleName
        }

        const val AROUTE_KEY = "/app/main/UIOBD2AutoScanReportDetailFragment"
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    private lateinit var rootLayout:FrameLayout
    /**
     * Built once per host instance on first access, by path lookup; the cast throws if the route
     * yields a different type.
     */
    private val obd2AutoScanReportDetailFragment:OBD2AutoScanReportDetailFragment by lazy {
        ARouter.getInstance().build("/app/main/OBD2AutoScanReportDetailFragment").navigation() as OBD2AutoScanReportDetailFragment
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    init
    {
        // Set at construction, before any view setup; selfIsNative is later passed back whenever
        // this screen is reloaded.
        returnCodeType = UIConfig.STYLE_BLOCK
        selfIsNative = false
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    val mDelegate: UIOBD2AutoScanReportDetailDelegate? get(){
        // Null until the base delegate is set; a base delegate of another class makes the
        // unchecked cast throw.
        if(mBaseDelegate == null)
        {
            return null
        }
        return this.mBaseDelegate as UIOBD2AutoScanReportDetailDelegate
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    val tempLayoutId: Int by lazy {
        R.layout.fragment_func_engine_jni_func
    }
    override fun getLayoutId(): Int { return tempLayoutId }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    val tempViewBinding: ViewBinding by lazy {
        // Inflated once on first access and reused for every later getViewBinding call, matching
        // the layout id above.
        FragmentFuncEngineJniFuncBinding.inflate(layoutInflater)
    }
    override fun getViewBinding(): ViewBinding { return tempViewBinding }

    override fun initData()
    {

    }

    override fun initView()
    {
        // Looks up the container that replaceFragment fills at the end of this method.
        rootLayout = findViewById(R.id.root_layout)
        val curDelegate = mDelegate
        // Assigned before the inner fragment is attached; with no delegate the item stays null.
        obd2AutoScanReportDetailFragment.item = curDelegate?.item
        obd2AutoScanReportDetailFragment.setOnClickListener {
            // Only code -1 is acted on, closing this screen with ID_BACK; every other code is
            // ignored.
            code -> when(code)
            {
                -1->{
                    setNowReturnCode(UIConfig.ID_BACK)
                }
                else->{

                }
            }
        }
        obd2AutoScanReportDetailFragment.mGotoPricingListener = {
            thread {
                val pricingDelegate = UIPricingDelegate()
                pricingDelegate.initTab = PricingTabEnum.OBD2Pro
                // Any return code other than ID_BACK shows the page again, so only a back result
                // leaves the loop.
                while (true)
                {
                    val returnCode = pricingDelegate.Show(false)
                    if(returnCode == UIConfig.ID_BACK)
                    {
                        break
                    }
                }
                // Read anew after the loop rather than reusing the earlier value; the reload is
                // skipped if the delegate is null or the weak reference was cleared.
                val curDelegate = mDelegate
                if (curDelegate != null) {
                    UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.loadRootFragmentFuncEngine(curDelegate, this@UIOBD2AutoScanReportDetailFragment.selfIsNative)
                }

                // With forceStop set, the host closes with ID_BACK instead of staying on the
                // reloaded report.
                if(this.forceStop)
                {
                    setNowReturnCode(UIConfig.ID_BACK)
                }
            }
        }

        obd2AutoScanReportDetailFragment.mGotoRepairGuideListener = {
            strFaultCode, strBrand -> thread {
                val delegate = UIDTCRepairGuideWebViewDelegate()
                delegate.gotoDemo = false
                // A null fault code or brand is passed on as an empty string.
                delegate.dtcCode = strFaultCode ?: ""
                delegate.brandKey = strBrand?:""

                while (true)
                {
                    val returnCode = delegate.Show(false)
                    if(returnCode == UIConfig.ID_BACK)
                    {
                        break
                    }
                }

                val curDelegate = mDelegate
                if (curDelegate != null) {
                    UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.loadRootFragmentFuncEngine(curDelegate, this@UIOBD2AutoScanReportDetailFragment.selfIsNative)
                }

                if(forceStop)
                {
                    setNowReturnCode(UIConfig.ID_BACK)
                }
            }
        }

        obd2AutoScanReportDetailFragment.mGotoRepairGuideDemoListener = {
            thread {
                val delegate = UIDTCRepairGuideWebViewDelegate()
                // Demo mode sets no fault code or brand; the rest follows the same show, reload
                // and forceStop steps.
                delegate.gotoDemo = true

                while (true)
                {
                    val returnCode = delegate.Show(false)
                    if(returnCode == UIConfig.ID_BACK)
                    {
                        break
                    }
                }

                val curDelegate = mDelegate
                if (curDelegate != null) {
                    UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.loadRootFragmentFuncEngine(curDelegate, this@UIOBD2AutoScanReportDetailFragment.selfIsNative)
                }

                if(forceStop)
                {
                    setNowReturnCode(UIConfig.ID_BACK)
                }
            }
        }

        // The inner fragment's item and listeners are all in place before it is attached here.
        replaceFragment(R.id.root_layout,obd2AutoScanReportDetailFragment)
    }
}
