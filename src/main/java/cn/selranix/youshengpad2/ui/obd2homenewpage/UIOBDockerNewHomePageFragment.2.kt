package cn.selranix.youshengpad2.ui.obd2homenewpage

import android.view.ViewGroup
import androidx.fragment.app.viewModels
import cn.selranix.youshengpad2.ui.FunctionSupportState
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.youshengpad2.ui.YSDashboardChartDataAndroid
import cn.selranix.youshengpad2.ui.func.PricingTabEnum
import cn.selranix.youshengpad2.ui.func.SourceTagEnum
import cn.selranix.youshengpad2.ui.func.UIFeedbackListDelegate
import cn.selranix.youshengpad2.ui.func.UIPricingDelegate
import cn.selranix.youshengpad2.ui.obd2homenewpage.dialogs.HomeTabSelectDialog
import cn.selranix.youshengpad2.ui.obd2homenewpage.pages.Obd2TabFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig
import cn.selranix.ysandroidsdk.ysui.UIConfig.FunctionType
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ToastUtils
import com.draremex.porsche_project.databinding.FragmentHomeObd2NewBinding
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.fenvelio.billinghelper.BillingGoogle
import com.fenvelio.fenvelio.R
import com.talmedex.LoginModel
import com.talmedex.ysdatareport.YSDataReport
import kotlin.concurrent.thread

@Route(path = "/app/func_engine_jni/FenveLioHomeNewPage")
class UIOBDockerNewHomePageFragment : UIDiagBaseFragment() {
    
    private val mViewBinding by lazy {
        // Inflated with attachToRoot false, and only on first access. mRootView must be a
        // ViewGroup by then, or the cast throws.
        return@lazy FragmentHomeObd2NewBinding.inflate(
            mLayoutInflater,
            mRootView as ViewGroup,
            false
        )
    }
    
    private val homeTabSelectDialog by lazy { HomeTabSelectDialog(requireContext()) }
    /**
     * Starts false, so the free-try entry stays hidden until this is set.
     */
    private var hasFreeTry = false
    private var isConnect = false
    
    private val mDashboardChartDataSingleton by lazy { YSDashboardChartDataAndroid.shared }
    private val mMainViewModel by lazy {
        // The owner is the main fragment's lifecycleContext, so this view model is shared with
        // that screen. The `!!` throws if the weak reference is already cleared when this is first
        // read.
        return@lazy viewModels<MainViewModel>(ownerProducer = {
            UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()!!.lifecycleContext
        }).value
    }
    private val mViewModel by lazy {
        // Scoped to this fragment's own lifecycleContext, so it is a separate instance from
        // mMainViewModel.
        return@lazy viewModels<MainViewModel>(ownerProducer = {
            this.lifecycleContext
        }).value
    }
    
    private val googlePlayBillingHelper: BillingGoogle by lazy {
        BillingGoogle(requireActivity().application)
    }
    
    /**
     * Null when no base delegate is set. Any other delegate type throws ClassCastException here.
     */
    val mDelegate: UIOBDockerNewHomePageDelegate?
        get() = if (mBaseDelegate == null) null else mBaseDelegate as UIOBDockerNewHomePageDelegate
    
    private fun createOBD2TabFragment(): Obd2TabFragment {
        val lfOBD2TabFragment = Obd2TabFragment()
        lfOBD2TabFragment.apply {
            repairOnClick = {// 维修指南
                gotoRepairGuide()
            }
            feedbackOnClick = {// 报告反馈
                gotoFeedbackList()
            }
            reportOnClick = {// 生成报告
                gotoReportClick()
            }
            
            basicScanOnClick = {// 基本系统扫描
                if (isConnect()) {
                    setNowReturnCode(FunctionType.FenveLio_OBD2AutoScan.ordinal.toLong())
                }
            }
            liveDataOnClick = {// 数据流
                if (isConnect()) {
                    this@UIOBDockerNewHomePageFragment.setNowReturnCode(FunctionType.FenveLio_OBD2DataStream.ordinal.toLong())
                    // Analytics events are sent only outside demo mode.
                    if (!UIMainFragment.isDemo) {
                        YSDataReport.shared.logEvent("nopay_obd2_livedata")
                    }
                }
            }
            freezeFrameOnClick = {// 凍結幀
                if (isConnect()) {
                    setNowReturnCode(FunctionType.FenveLio_OBD2FreezeFrame.value)
                    if (!UIMainFragment.isDemo) {
                        YSDataReport.shared.logEvent("nopay_obd2_freeze")
                    }
                }
            }
            
            proScanItemOnClick = {// 全系统扫描
                val isSupport = mDelegate?.supportMap?.get(FunctionType.FenveLio_ProScan) ?: false
                if (isConnect() && isSupport) {
                    setNowReturnCode(FunctionType.FenveLio_ProScan.value)
                } else {
                    funcNoSupportToast()
                    
                }
            }
            missionPreCheckItemOnClick = {// 排放预检
                val isSupport = mDelegate?.supportMap?.get(FunctionType.FenveLio_EmissionsPrecheck) ?: false
                if (isConnect() && isSupport) {
                    setNowReturnCode(FunctionType.FenveLio_EmissionsPrecheck.value)
                } else {
                    funcNoSupportToast()
                }
            }
            readinessItemOnClick = {// 就绪状态
                val isSupport = mDelegate?.supportMap?.get(FunctionType.FenveLio_OBD2IMReadness) ?: false
                if (isConnect() && isSupport) {
                    setNowReturnCode(FunctionType.FenveLio_OBD2IMReadness.value)
                } else {
                    funcNoSupportToast()
                }
            }
            obdMonitorsItemOnClick = {// 車載監測系統
                val isSupport = mDelegate?.supportMap?.get(FunctionType.FenveLio_OBD2DataStream) ?: false
                if (isConnect() && isSupport) {
                    setNowReturnCode(FunctionType.FenveLio_OBD2OnBoardMonitorTest.value)
                } else {
                    funcNoSupportToast()
                }
            }
            o2SensorOnClick = {// 氧传感器
                val isSupport = mDelegate?.supportMap?.get(FunctionType.FenveLio_OBD2O2SensorTest) ?: false
                if (isConnect() && isSupport) {
                    setNowReturnCode(FunctionType.FenveLio_OBD2O2SensorTest.value)
                } else {
                    funcNoSupportToast()
                }
            }
            componentTestOnItemChildClickListener =
                { _, _, position ->
                    mDelegate?.let {
                        // position indexes the delegate's list. The tab fragment is handed that
                        // same list below, so its positions line up with it.
                        val item = it.obd2ComponentTestList[position]
                        if (isConnect() && item.isSupport) {
                            setNowReturnCode(item.functionType.value)
                        } else {
                            funcNoSupportToast()
                        }
                    }
                }
            // If there is no delegate yet, the tab fragment gets no support data or list.
            mDelegate?.run {
                lfOBD2TabFragment.setOBD2ProScanSupport = setOBD2ProScanSupportFlow
                // A bound reference, so each call reads the delegate's state at that moment.
                lfOBD2TabFragment.getOBD2ProScanSupportBlock = this::getOBD2ProScanSupport
                lfOBD2TabFragment.obd2ComponentTestList = this.obd2ComponentTestList
                lfOBD2TabFragment.supportMap = this.supportMap
            }
        }
        return lfOBD2TabFragment
    }
    
    private fun enhancedDiagnoseAvailable(): Boolean =
        YSCarInfoAndroid.shared().getSupportFunction("FunctionSupport_Enhanced_Diagnose") == FunctionSupportState.SUPPORT
    
    
    private fun freeTryEntry() {
        mViewBinding.apply {
            llTryItFreeEntry.run {
                // The entry shows only when a free try is offered and the user is logged out or
                // has no rights.
                if (hasFreeTry) {
                    val userInfo = LoginModel.userInfo
                    if (userInfo == null || !userInfo.hasRights()) {
                        visible()
                    } else {
                        gone()
                    }
                } else {
                    gone()
                }
                
                // Demo mode hides the entry whatever was decided above.
                if (UIMainFragment.isDemo) {
                    gone()
                }
                
                // The click handler is set even while the entry is hidden.
                onClick {
                    toPricingPage()
                }
            }
        }
    }
    
    
    private fun funcNoSupportToast() {
        ToastUtils.showShort(R.string.app_func_not_support)
    }
    
    private fun gotoDashboard() {
        setNowReturnCode(769)
        YSDataReport.shared.debugLogEvent("obd2_dashboard_click")
    }
    
    private fun gotoFeedbackList() {
        thread {
            val loFeedbackListDelegate = UIFeedbackListDelegate()
            // Blocks this worker thread until the feedback list page returns back
            while (loFeedbackListDelegate.Show(false) != UIConfig.ID_BACK) {
                
            }
            // Reloads the home page once the list closes. Nothing is reloaded if there is no
            // delegate or the main fragment has been collected.
            mDelegate?.let {
                UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()
                    ?.loadRootFragmentFuncEngine(it, selfIsNative)
            }
            // Passes a stop that arrived while the list was open on as a back result.
            if (forceStop) {
                setNowReturnCode(UIConfig.ID_BACK)
            }
        }
    }
    
    private fun gotoPricing() {
        thread {
            val loPricingDelegate = UIPricingDelegate()
            // Opens the pricing page on the OBD2Pro tab, tagged as coming from a function.
            loPricingDelegate.sourceTag = SourceTagEnum.FromUsingFunction
            loPricingDelegate.initTab = PricingTabEnum.OBD2Pro
            // Blocks this worker thread until the pricing page returns back
            while (loPricingDelegate.Show(false) != UIConfig.ID_BACK) {
                
            }
            mDelegate?.let {
                UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()
                    ?.loadRootFragmentFuncEngine(it, selfIsNative)
            }
            if (forceStop) {
                setNowReturnCode(UIConfig.ID_BACK)
            }
        }
        
    }
    
}
