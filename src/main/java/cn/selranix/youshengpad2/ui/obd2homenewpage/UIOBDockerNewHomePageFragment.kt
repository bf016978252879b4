/*
 * Runs the vehicle home page of the diagnostic UI. It binds the header, voltage, VIN and brand
 * views, and the Lottie and circle dashboards. These are fed by flows from
 * YSDashboardChartDataAndroid and YSCarInfoAndroid, all collected in lifecycleScope. Two tab
 * fragments sit in a non-swipeable ViewPager2, and their callbacks start functions by setting
 * nowReturnCode. Profile, pricing, report and other pages run as delegates in a blocking Show loop
 * on worker threads. EventBus events switch between the connected and disconnected layouts through
 * setDisconnectLayoutState and answer vehicle-database download requests through the event's
 * result array and semaphore. initView must run initFenveLioHomeUI before initObserver, because
 * the observers write to the lateinit views that the first call assigns.
 */
package cn.selranix.youshengpad2.ui.obd2homenewpage

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.common.ui.adapter.CommonFragmentAdapter
import cn.selranix.youshengpad2.ui.FunctionSupportState
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.youshengpad2.ui.YSDashboardChartDataAndroid
import cn.selranix.youshengpad2.ui.YSNetworkConfigAndroid
import cn.selranix.youshengpad2.ui.YSUploadManager
import cn.selranix.youshengpad2.ui.componenttest.ComponentTestFragment
import cn.selranix.youshengpad2.ui.dashboard.DashboardCircle
import cn.selranix.youshengpad2.ui.dashboard.DashboardLottie
import cn.selranix.youshengpad2.ui.dashboard.DataDashboardInterface
import cn.selranix.youshengpad2.ui.diagnosticreport.UIDiagnosticReportDelegate
import cn.selranix.youshengpad2.ui.func.PricingTabEnum
import cn.selranix.youshengpad2.ui.func.SourceTagEnum
import cn.selranix.youshengpad2.ui.func.UIFeedbackListDelegate
import cn.selranix.youshengpad2.ui.func.UIPricingDelegate
import cn.selranix.youshengpad2.ui.func.UIProfileDelegate
import cn.selranix.youshengpad2.ui.functioncheck.adapter.FunctionCheckIdentificationAdapter
import cn.selranix.youshengpad2.ui.functioncheck.widgets.DividerItemDecoration
import cn.selranix.youshengpad2.ui.limitedtime.EntryTrigger
import cn.selranix.youshengpad2.ui.limitedtime.LimitedTimeOfferFragment
import cn.selranix.youshengpad2.ui.limitedtime.LimitedTimeOfferManager
import cn.selranix.youshengpad2.ui.obd2homenewpage.beans.MaintenanceItem
import cn.selranix.youshengpad2.ui.obd2homenewpage.beans.ModifyItem
import cn.selranix.youshengpad2.ui.obd2homenewpage.dialogs.HomeTabSelectDialog
import cn.selranix.youshengpad2.ui.obd2homenewpage.dialogs.HomeTabSelectType
import cn.selranix.youshengpad2.ui.obd2homenewpage.pages.AdvancedTabFragment
import cn.selranix.youshengpad2.ui.obd2homenewpage.pages.Obd2TabFragment
import cn.selranix.youshengpad2.ui.webview.UIDTCRepairGuideWebViewDelegate
import cn.selranix.ysandroidsdk.ysui.UIConfig
import cn.selranix.ysandroidsdk.ysui.UIConfig.FunctionType
import cn.wandersnail.bluetooth.BTManager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.clj.fastble.BleManager
import com.draremex.porsche_project.databinding.FragmentHomeObd2NewBinding
import com.draremex.porsche_project.ui.dialog.FenveLioDownloadDialogType
import com.draremex.porsche_project.ui.dialog.FenveLioNetworkErrorDialog
import com.draremex.porsche_project.ui.dialog.SelectOBDAdapterFaultDialog
import com.draremex.porsche_project.ui.dialog.UIOBDockerDownloadDialog
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.fenvelio.billinghelper.BillingGoogle
import com.fenvelio.billinghelper.BillingHelper
import com.fenvelio.fenvelio.R
import com.talmedex.LoginModel
import com.talmedex.eventBus.DisconnectLayoutType
import com.talmedex.eventBus.EventbusBackFromDiag
import com.talmedex.eventBus.EventbusConnectSuccess
import com.talmedex.eventBus.EventbusCountDown
import com.talmedex.eventBus.EventbusDisconnectLayoutType
import com.talmedex.eventBus.EventbusDownloadFailed
import com.talmedex.eventBus.EventbusDownloadVehicle
import com.talmedex.eventBus.EventbusHomeConnect
import com.talmedex.eventBus.EventbusOBDDisconnectClick
import com.talmedex.eventBus.EventbusTriggerSuccess
import com.talmedex.eventBus.EventbusUnitsSuccess
import com.talmedex.flow.mainCollect
import com.talmedex.log.YsprotocolLog
import com.talmedex.ysconnect.YSBleReadWriteCharacteristicAndService
import com.talmedex.ysconnect.YSConnectManager
import com.talmedex.ysconnect.YSConnectResultInterface
import com.talmedex.ysconnect.YSConnectType
import com.talmedex.ysdatareport.YSDataReport
import com.talmedex.ysluacore.lua.YSLuaManager
import com.talmedex.ysstorage.DSUtils
import java.math.BigDecimal
import kotlin.concurrent.thread
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered with ARouter under AROUTE_KEY, so other code can build this page by path instead of
 * by class.
 */
@Route(path = UIOBDockerNewHomePageFragment.AROUTE_KEY)
class UIOBDockerNewHomePageFragment: UIDiagBaseFragment() {
    /**
     * Runs at construction, before the base class handles any return code this page sets.
     */
    init {
        returnCodeType = UIConfig.STYLE_UNBLOCK
    }
    companion object {
        /**
         * Lazily holds the simple class name, used as a dialog tag and as the debug-log tag.
         */
        internal val TAG by lazy { UIOBDockerNewHomePageFragment::class.java.simpleName }
        const val AROUTE_KEY = "/app/func_engine_jni/FenveLioHomeNewPage"
        /**
         * The code reads and writes these preference keys through identical string literals, so
         * renaming a constant alone does not change the stored key.
         */
        const val FIRST_HOME_TAB_SELECT = "first_home_tab_select"

        const val HOME_TAB_SELECT_INDEX = "home_tab_select_index"
        const val HOME_TAB_SELECT_VIN = "home_tab_select_vin"
    }

    /**
     * Becomes true once the integral config has a right with offerType 1; nothing in this class
     * sets it back to false.
     */
    private var hasFreeTry = false

    /**
     * Chooses the source of the circle dashboard: false shows the second id passed to the String
     * overload of initInfoDataAndObserve, true shows the first. A horizontal fling on the car
     * image flips it.
     */
    private var hasRPM = false

    /**
     * Inflated on first access with the fragment's layoutInflater and handed to the base class
     * through getViewBinding.
     */
    private val tempViewBinding: FragmentHomeObd2NewBinding by lazy { FragmentHomeObd2NewBinding.inflate(layoutInflater) }

    override fun getViewBinding(): ViewBinding = tempViewBinding

    private val tempLayoutId by lazy { R.layout.fragment_home_obd2_new }

    override fun getLayoutId(): Int = tempLayoutId

    /**
     * Casts the base class's viewBinding back to the concrete type; this holds only while the base
     * exposes the object returned by getViewBinding.
     */
    private val mViewBinding: FragmentHomeObd2NewBinding by lazy { viewBinding as FragmentHomeObd2NewBinding }
    /**
     * Tab pages in ViewPager order: index 0 is the OBD2 tab and index 1 the advanced tab, matching
     * changeTab and the page callback.
     */
    private val fragmentList: MutableList<Fragment> = ArrayList()
    /**
     * These lateinit views are assigned in initFenveLioHomeUI. Any earlier access, for example an
     * event delivered to setDisconnectLayoutState first, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mConnect: Button
    private lateinit var mCarInfo: ConstraintLayout
    private lateinit var mVin: TextView
    private lateinit var mCheck: ImageView
    private lateinit var mSubscribe: ConstraintLayout
    private lateinit var mTryNow: TextView
    private lateinit var mDashboardIntake: DashboardLottie
    private lateinit var mUser: ImageView
    private lateinit var mConnectState: LottieAnimationView
    private lateinit var mDashboardCoolant: DashboardLottie
    private lateinit var mDashboardVoltage: DashboardLottie
    private lateinit var mCarImage: LottieAnimationView

    private lateinit var mDashboardLayout: ConstraintLayout
    private lateinit var mDashboardCircle: DashboardCircle

    /**
     * Both are created in initView; the detector wraps the listener and is fed from the car
     * image's touch listener.
     */
    private var myGestureDetector: MyGestureDetector? = null
    private var gestureDetector: GestureDetector? = null

    /**
     * Connected-layout flag, written only by setDisconnectLayoutState. Callers read it through
     * isConnect(), which also counts demo mode as connected.
     */
    private var isConnect = false
    /**
     * Records the demo-or-mechanic result from refreshUI.
     */
    private var tempIsRight = false
    /**
     * Shown for a car whose tab choice is not yet saved; its close callback is set in initView.
     */
    private val homeTabSelectDialog: HomeTabSelectDialog by lazy { HomeTabSelectDialog() }

    /**
     * The singleton instance may be null, so every use below goes through a null check.
     */
    private val mDashboardChartDataSingleton by lazy { YSDashboardChartDataAndroid.instance }

    /**
     * Both view-model properties ask ViewModelProvider(this) for the same class with the default
     * key, so they resolve to the same MainViewModel instance.
     */
    private val mMainViewModel: MainViewModel by lazy {
        ViewModelProvider(this).get(MainViewModel::class.java)
    }

    /**
     * One adapter is shared by every function-check popup and by observerFunctionsList, so updates
     * reach whichever popup is open.
     */
    private val functionCheckIdentificationAdapter: FunctionCheckIdentificationAdapter = FunctionCheckIdentificationAdapter()

    private val mViewModel: MainViewModel by lazy {
        ViewModelProvider(this).get(MainViewModel::class.java)
    }

    // The store-neutral billing helper registers its Google implementation at start-up; null
    // until then.
    private val googlePlayBillingHelper: BillingGoogle? by lazy { BillingHelper.shared.billingGoogle }

    /**
     * Null when the base has no delegate; a delegate of another type would throw
     * ClassCastException here.
     */
    val mDelegate: UIOBDockerNewHomePageDelegate?
        get() = if (mBaseDelegate == null) null else mBaseDelegate as UIOBDockerNewHomePageDelegate

    /**
     * Shows the enhanced-database download dialog sized from the event and hands start or cancel
     * to the helper actions, which share firstTime. The event carries a result array and a
     * semaphore: when the dialog cannot be shown, result[0] gets 0 and the semaphore is released
     * so the side waiting on it is not blocked.
     */
    private fun DownloadVehicleDb(eventbus: EventbusDownloadVehicle) {

        val downloadDialog = UIOBDockerDownloadDialog()
        downloadDialog.setType(FenveLioDownloadDialogType.kTypeEnhanced)
        val size = eventbus.downloadSize
        downloadDialog.setDownloadSize(size)
        downloadDialog.setOutCancel(false)
        var isAutoRun = true
        // Shared by the start and cancel actions: true until the download has been started.
        val firstTime = Ref.BooleanRef().apply { element = true }

        // Each button dismisses the dialog before running its action, so the action never runs
        // with the dialog still on screen.
        downloadDialog.downloadClick = {
            isAutoRun = false
            downloadDialog.dismissAllowingStateLoss()
            DownloadVehicleDbStart(firstTime, eventbus, downloadDialog).invoke()
        }

        downloadDialog.cancelClick = {
            downloadDialog.dismissAllowingStateLoss()
            isAutoRun = false
            DownloadVehicleDbCancel(firstTime, downloadDialog, eventbus).invoke()
        }

        // Posted to the UI thread because onDownloadVehicleMessage is delivered on a background
        // thread and dialog transactions must run on the main thread.
        ThreadUtils.runOnUiThread {
            try {
                downloadDialog.show(bindingActivity.supportFragmentManager, "DownloadDialog")
            }catch (e: Exception){
                e.printStackTrace()
                eventbus.result[0] = 0
                eventbus.semaphore.release()
            }
        }
    }

    /**
     * Drops the current connection first, then shows the adapter-fault dialog with type
     * "bluetooth_fault". A failure to show, such as after state has been saved, is only printed.
     */
    private fun bluetoothFailDialog() {
        val connect = YSConnectManager.shared.connectDelegate
        connect?.disconnect()
        val dialog = SelectOBDAdapterFaultDialog()
        dialog.arguments = Bundle().apply {
            putString("type", "bluetooth_fault")
        }
        try {
            dialog.show(childFragmentManager, TAG)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Scrolls the outer scroll view back to the top before switching pages. An index other than 0
     * or 1 only scrolls; for example, a saved Advanced selection arrives here through
     * readHomeTabSelectConfig().value.
     */
    private fun changeTab(index: Int) {
        mViewBinding.scrollView.fullScroll(View.FOCUS_UP)
        when(index) {
            0 -> {
                toObd2ProTab()
            }
            1 -> {
                toAdvancedTab()
            }
        }
    }

    /**
     * Builds the advanced tab and wires its callbacks. A function starts only when the page counts
     * as connected and the item or flag reports support; otherwise the user gets the not-supported
     * toast. Starting means setting nowReturnCode to the function's code, which the base class
     * then acts on.
     */
    private fun createAdvancedTabFragment(): AdvancedTabFragment {
        return AdvancedTabFragment().apply {
            repairOnClick = {
                gotoRepairGuide()
            }
            feedbackOnClick = {
                gotoFeedbackList()
            }
            reportOnClick = {
                gotoReportClick()
            }
            // The position indexes delegate.maintainList directly and casts the element to
            // MaintenanceItem. Clicks do nothing when no delegate is set.
            maintainOnItemChildClickListener = { _, _, position ->
                mDelegate?.let { delegate ->
                    val item = delegate.maintainList[position] as MaintenanceItem
                    if (isConnect()) {
                        if (item.isSupport) {
                            this@UIOBDockerNewHomePageFragment.nowReturnCode = item.functionType.value.toLong()
                        }
                        else {
                            funcNoSupportToast()
                        }
                    } else {
                        funcNoSupportToast()
                    }
                }
            }

            modifyOnItemChildClickListener = { _, _, position ->
                mDelegate?.let { delegate ->
                    val item = delegate.modifyList[position] as ModifyItem
                    if (isConnect()) {
                        if (item.isSupport) {
                            this@UIOBDockerNewHomePageFragment.nowReturnCode = item.type.value.toLong()
                        } else {
                            funcNoSupportToast()
                        }
                    } else {
                        funcNoSupportToast()
                    }
                }
            }

            // The enhanced-scan support flag is read at click time, and a missing delegate counts
            // as unsupported. The code comes from the enum ordinal.
            enhancedScanOnClick = {
                if (isConnect()) {
                    val setSupport = mDelegate?.enhancedScanSupport ?: false
                    if (setSupport) {
                        this@UIOBDockerNewHomePageFragment.nowReturnCode = UIConfig.FunctionType.FenveLio_AutoScan.ordinal.toLong()
                    }
                    else {

                        funcNoSupportToast()
                    }
                } else {
                    funcNoSupportToast()
                }
            }

            // The lists and support sources are copied only if a delegate exists when the tab is
            // created; otherwise the tab keeps its own defaults.
            mDelegate?.let { delegate ->
                setEnhancedScanSupport = delegate.setEnhancedScanSupportFlow
                getEnhancedScanSupportBlock = {
                    delegate.enhancedScanSupport
                }
                notifyModifyList = delegate.notifyModifyList
                maintainList = delegate.maintainList
                modifyList = delegate.modifyList
            }
        }
    }

    /**
     * Builds the OBD2 tab. Basic scan, live data and freeze frame need only a connection, and stay
     * silent with no toast when disconnected. The remaining items also need a true entry in
     * supportMap.
     */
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
                    this@UIOBDockerNewHomePageFragment.setNowReturnCode(FunctionType.FenveLio_OBD2AutoScan.ordinal.toLong())
                }
            }
            liveDataOnClick = {// 数据流
                if (isConnect()) {
                    this@UIOBDockerNewHomePageFragment.setNowReturnCode(FunctionType.FenveLio_OBD2DataStream.ordinal.toLong())
                    // Analytics events are logged only outside demo mode.
                    if (!UIMainFragment.isDemo) {
                        YSDataReport.shared.logEvent("nopay_obd2_livedata")
                    }
                }
            }
            freezeFrameOnClick = {// 凍結幀
                if (isConnect()) {
                    this@UIOBDockerNewHomePageFragment.setNowReturnCode(FunctionType.FenveLio_OBD2FreezeFrame.value.toLong())
                    if (!UIMainFragment.isDemo) {
                        YSDataReport.shared.logEvent("nopay_obd2_freeze")
                    }
                }
            }
            
            // A key missing from supportMap, or a null delegate, counts as unsupported.
            proScanItemOnClick = {// 全系统扫描
                val isSupport = mDelegate?.supportMap?.get(FunctionType.FenveLio_ProScan) ?: false
                if (isConnect() && isSupport) {
                    this@UIOBDockerNewHomePageFragment.setNowReturnCode(FunctionType.FenveLio_ProScan.value.toLong())
                } else {
                    funcNoSupportToast()
                    
                }
            }
            missionPreCheckItemOnClick = {// 排放预检
                val isSupport = mDelegate?.supportMap?.get(FunctionType.FenveLio_EmissionsPrecheck) ?: false
                if (isConnect() && isSupport) {
                    this@UIOBDockerNewHomePageFragment.setNowReturnCode(FunctionType.FenveLio_EmissionsPrecheck.value.toLong())
                } else {
                    funcNoSupportToast()
                }
            }
            readinessItemOnClick = {// 就绪状态
                val isSupport = mDelegate?.supportMap?.get(FunctionType.FenveLio_OBD2IMReadness) ?: false
                if (isConnect() && isSupport) {
                    this@UIOBDockerNewHomePageFragment.setNowReturnCode(FunctionType.FenveLio_OBD2IMReadness.value.toLong())
                } else {
                    funcNoSupportToast()
                }
            }
            obdMonitorsItemOnClick = {// 車載監測系統
                val isSupport = mDelegate?.supportMap?.get(FunctionType.FenveLio_OBD2OnBoardMonitorTest) ?: false
                if (isConnect() && isSupport) {
                    this@UIOBDockerNewHomePageFragment.setNowReturnCode(FunctionType.FenveLio_OBD2OnBoardMonitorTest.value.toLong())
                } else {
                    funcNoSupportToast()
                }
            }
            o2SensorOnClick = {// 氧传感器
                val isSupport = mDelegate?.supportMap?.get(FunctionType.FenveLio_OBD2O2SensorTest) ?: false
                if (isConnect() && isSupport) {
                    this@UIOBDockerNewHomePageFragment.setNowReturnCode(FunctionType.FenveLio_OBD2O2SensorTest.value.toLong())
                } else {
                    funcNoSupportToast()
                }
            }
            // The position indexes obd2ComponentTestList, and the item's own isSupport gates the
            // launch.
            componentTestOnItemChildClickListener =
                { _, _, position ->
                    mDelegate?.let {
                        val item = it.obd2ComponentTestList[position]
                        if (isConnect() && item.isSupport) {
                            this@UIOBDockerNewHomePageFragment.setNowReturnCode(item.functionType.value.toLong())
                        } else {
                            funcNoSupportToast()
                        }
                    }
                }
            // The delegate is the receiver here. The bound getter reference reads
            // obd2ProScanSupport on each call, so the tab sees later changes rather than a
            // snapshot.
            mDelegate?.run {
                lfOBD2TabFragment.setOBD2ProScanSupport = setOBD2ProScanSupportFlow
                lfOBD2TabFragment.getOBD2ProScanSupportBlock = this::obd2ProScanSupport
                lfOBD2TabFragment.obd2ComponentTestList = this.obd2ComponentTestList
                lfOBD2TabFragment.supportMap = this.supportMap
            }
        }
        return lfOBD2TabFragment
    }
    
    /**
     * True only when the car info reports the enhanced-diagnose function as SUPPORT; this gates
     * the tab-choice dialog.
     */
    private fun enhancedDiagnoseAvailable(): Boolean =
        YSCarInfoAndroid.shared().getSupportFunction("FunctionSupport_Enhanced_Diagnose") == FunctionSupportState.SUPPORT
    
    
    /**
     * The free-try entry shows only when hasFreeTry is true and the user is logged out or lacks
     * rights. The demo check runs afterwards, so it always wins. The click handler is re-set on
     * each call.
     */
    private fun freeTryEntry() {
        mViewBinding.apply {
            llTryItFreeEntry.run {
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
                
                if (UIMainFragment.isDemo) {
                    gone()
                }
                
                onClick {
                    toPricingPage()
                }
            }
        }
    }
    
    
    private fun funcNoSupportToast() {
        ToastUtils.showShort(R.string.app_func_not_support)
    }
    
    /**
     * Sets return code 769 for the base class and logs a debug event; the car image and the
     * car-info block both call this.
     */
    private fun gotoDashboard() {
        setNowReturnCode(769)
        YSDataReport.shared.debugLogEvent("obd2_dashboard_click")
    }
    
    /**
     * Runs on a worker thread because Show(false) blocks until the page returns a code; the loop
     * shows the page again until it returns ID_BACK. Afterwards this page's delegate is reloaded
     * as the root through the weak reference, which does nothing if the main fragment is gone. If
     * forceStop is set, ID_BACK is returned to the base class.
     */
    private fun gotoFeedbackList() {
        thread {
            val loFeedbackListDelegate = UIFeedbackListDelegate()
            // Blocks this worker thread until the feedback list page returns back
            while (loFeedbackListDelegate.Show(false) != UIConfig.ID_BACK) {
                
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
    
    /**
     * Follows the same blocking pattern, opening pricing on the OBD2Pro tab and tagged as coming
     * from a function.
     */
    private fun gotoPricing() {
        thread {
            val loPricingDelegate = UIPricingDelegate()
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
    

    /**
     * Follows the blocking pattern of gotoFeedbackList; in demo mode the guide is told to load its
     * demo content.
     */
    private fun gotoRepairGuide() {
        thread {
            var getItem = UIDTCRepairGuideWebViewDelegate()
            if(UIMainFragment.isDemo) {
                getItem.gotoDemo = true
            }
            // Keep showing the page until the user goes back
            while (getItem.Show(false) != UIConfig.ID_BACK) {
            }
            mDelegate?.let { delegate ->
                UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.loadRootFragmentFuncEngine(delegate, selfIsNative)
            }
            if(forceStop) {
                nowReturnCode = UIConfig.ID_BACK
            }
        }
    }

    /**
     * Follows the blocking pattern of gotoFeedbackList for the diagnostic report page.
     */
    private fun gotoReportClick() {
        thread {
            var getItem = UIDiagnosticReportDelegate()
            // Keep showing the report until the user goes back
            while (getItem.Show(false) != UIConfig.ID_BACK) {
            }
            mDelegate?.let { delegate ->
                UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.loadRootFragmentFuncEngine(delegate, selfIsNative)
            }
            if(forceStop) {
                nowReturnCode = UIConfig.ID_BACK
            }
        }
    }
    /**
     * Applies the current info at once, then starts two collectors: data emissions update the
     * gauge when the value is valid, and info emissions re-apply names and units. Each call starts
     * new collectors that last as long as lifecycleScope.
     */
    private fun initInfoDataAndObserve(dashboardID: String, item: DataDashboardInterface) {
        mDashboardChartDataSingleton?.let { chartData ->
            chartData.getDashboardInfo(dashboardID)?.let { info ->
                item.setDataInfo(info)
            }
        }
        mDashboardChartDataSingleton?.let { chartData ->
            val dashboardDataLiveData = chartData.getDashboardDataLiveData(dashboardID)
            dashboardDataLiveData?.let { liveData ->
                liveData.mainCollect(this.lifecycleScope) {
                    mDashboardChartDataSingleton?.let { chartDataInner ->
                        if(!chartDataInner.isDashboardDataValid(dashboardID)) {
                            return@mainCollect
                        }
                    }
                    mDashboardChartDataSingleton?.let { chartDataInner ->
                        chartDataInner.getDashboardCurrentData(dashboardID)?.let { currentData ->
                            item.updateProgress(currentData)
                            // The progress gets the raw value, but the label is truncated toward
                            // zero: 87.9 shows as "87".
                            item.setValue(currentData.toInt().toString())
                        }
                    }
                }
            }
        }
        mDashboardChartDataSingleton?.let { chartDataInner ->
            val dashboardInfoLiveData = chartDataInner.getDashboardInfoLiveData(dashboardID)
            dashboardInfoLiveData?.let { liveData ->
                liveData.mainCollect(this.lifecycleScope) {
                    mDashboardChartDataSingleton?.let { chartDataInner ->
                        chartDataInner.getDashboardInfo(dashboardID)?.let { info ->
                            item.setDataInfo(info)
                        }
                    }
                }
            }
        }
    }

    /**
     * Assigns every lateinit view and builds the dashboards, the tabs and the pager; initView
     * calls it before initObserver.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initFenveLioHomeUI() {
        mVin = mViewBinding.obd2Vin
        mCheck = mViewBinding.tvCheck
        mTryNow = mViewBinding.obd2TryNow
        mConnect = mViewBinding.obd2Connect
        mUser = mViewBinding.userHeader
        mSubscribe = mViewBinding.obd2Subscribe
        mCarInfo = mViewBinding.obd2CarInfo
        mCarImage = mViewBinding.obd2CarImage
        mDashboardLayout = mViewBinding.dashboardLayout
        mConnectState = mViewBinding.lvConnect

        // Each dashboard starts from an empty JSON config and gets its real info later through
        // setDataInfo in initData.
        mDashboardCircle = DashboardCircle(mCarImage, """{}""")
        mDashboardVoltage = DashboardLottie(
            mViewBinding.lavVoltage,
            mViewBinding.tvVoltageValue,
            mViewBinding.tvVoltageUnit,
            mViewBinding.tvVoltageName,
            """{}""",
        )
        mDashboardIntake = DashboardLottie(
            mViewBinding.lavIntake,
            mViewBinding.tvIntakeValue,
            mViewBinding.tvIntakeUnit,
            mViewBinding.tvIntakeName,
            """{}""",
        )
        mDashboardCoolant = DashboardLottie(
            mViewBinding.lavCoolant,
            mViewBinding.tvCoolantValue,
            mViewBinding.tvCoolantUnit,
            mViewBinding.tvCoolantName,
            """{}""",
        )
        // These two P0001 collectors run alongside the circle collectors that initData starts.
        YSDashboardChartDataAndroid.instance?.getDashboardDataLiveData("P0001")
            ?.mainCollect(lifecycleScope) { checkDashboardData("P0001", it) }
        YSDashboardChartDataAndroid.instance?.getDashboardInfoLiveData("P0001")
            ?.mainCollect(lifecycleScope) { loadDashboardDatas("P0001", it) }
        
        //一开始就开始加载离开界面的加载动画
        var composition = LottieCompositionFactory.fromAssetSync(context, "homepage_exit_data2.json").value

        // Reads the live connection state, so the page reflects a connection made before it was
        // created.
        if (YSConnectManager.shared.connectDelegate?.isConnected == true) {
            setDisconnectLayoutState(EventbusDisconnectLayoutType().apply {
                disconnectLayoutType = DisconnectLayoutType.kTypeConnect
            })
        } else {
            setDisconnectLayoutState(EventbusDisconnectLayoutType().apply {
                disconnectLayoutType = DisconnectLayoutType.kTypeDisconnect
            })
        }

        if (UIMainFragment.isDemo){
            mCheck.gone()
        }else{
            mCheck.visible()
        }
        mCheck.onClick {
            initPopWindow(mConnectState)
        }

        mTryNow.onClick {
            if (!UIMainFragment.isDemo){
                YSDataReport.shared.debugLogEvent("pricing_homepage", null)
            }
            thread(start = true, block = PricingAction(this))
        }
        // This runs after setDisconnectLayoutState, so on a disconnected start it overrides that
        // branch for these two views and hides the connect button.
        mConnect.gone()
        mCarInfo.visible()


        mConnect.clickNoRepeat {
            reconnect()
        }

        mUser.onClick {
            setUserAvatar()
        }

        // The connect-state animation handles three cases. In demo mode it leaves home and posts a
        // back event with resultCode -101. When connected it disconnects, posts the
        // disconnect-click event and triggers the general limited-time offer. Otherwise it marks a
        // home exit and returns ID_BACK.
        mConnectState.setAnimation("connect_page/disconnect/data.json")
        mConnectState.onClick {
            mConnectState.playAnimation()
            if (UIMainFragment.isDemo) {
                YSCarInfoAndroid.shared().setIsHomeExit(true)
                setNowReturnCode(UIConfig.ID_BACK)
                EventBus.getDefault().post(EventbusBackFromDiag().apply {
                    resultCode = -101
                })
            } else {
                if (YSConnectManager.shared.connectDelegate?.isConnected == true) {
                    // The update listener runs on every frame and acts only at progress exactly
                    // 1f: it swaps to the looping exit animation and removes itself, so it fires
                    // once.
                    mConnectState.addAnimatorUpdateListener { it ->
                        if ((it.animatedValue as Float) == 1f) {
                            mConnectState.setAnimation("connect_page/exit/data.json")
                            mConnectState.repeatCount = LottieDrawable.INFINITE
                            mConnectState.removeAllUpdateListeners()
                        }
                    }
                    YSConnectManager.shared.connectDelegate?.disconnect()
                    EventBus.getDefault().post(EventbusOBDDisconnectClick())
                    LimitedTimeOfferManager.instance.triggerPage(EntryTrigger.GENERAL, PushToStackAction(this))
                } else {
                    // Unlike the connected branch, this one restarts playback after swapping to
                    // the wait animation.
                    mConnectState.addAnimatorUpdateListener {
                        if ((it.animatedValue as Float) == 1f) {
                            mConnectState.setAnimation("connect_page/exit_wait/data.json")
                            mConnectState.repeatCount = LottieDrawable.INFINITE
                            mConnectState.playAnimation()
                            mConnectState.removeAllUpdateListeners()
                        }
                    }
                    YSCarInfoAndroid.shared().SetIsBluetoothDisconnect(false)
                    YSCarInfoAndroid.shared().setIsHomeExit(true)
                    setNowReturnCode(UIConfig.ID_BACK)
                }
            }
        }


        mCarImage.onClick {
            gotoDashboard()
        }


        mViewBinding.layoutCarInfo.onClick {
            gotoDashboard()
        }

        // Tabs are added in pager order, and the support flow passes both instances to
        // refreshTabFragments on each emission.
        val fm:Obd2TabFragment=createOBD2TabFragment()
        val av:AdvancedTabFragment=createAdvancedTabFragment()

        fragmentList.add(fm)
        fragmentList.add(av)
        mDelegate?.setSupportLiveData?.mainCollect(lifecycleScope) { refreshTabFragments(fm, av, it) }
        var mFragmentAdapter = CommonFragmentAdapter(this, fragmentList)

        mViewBinding.viewPager.adapter=mFragmentAdapter

        val binding = mViewBinding
        binding.llObd2Tab.onClick {
            changeTab(0)
        }
        binding.llAdvancedTab.onClick {
            changeTab(1)
        }

        // Swiping and focus are disabled, so pages change only through changeTab or
        // setCurrentItem.
        mViewBinding.viewPager.isUserInputEnabled = false
        mViewBinding.viewPager.isScrollbarFadingEnabled = false
        mViewBinding.viewPager.isNestedScrollingEnabled = false
        mViewBinding.viewPager.isFocusable = false

        mViewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                ScreenUtils.getAppScreenHeight()
                mViewBinding.viewPager.height
            }
        })

    }

    /**
     * Collects the delegate and car-info flows into the header; it needs mVin and mConnectState
     * already assigned.
     */
    private fun initObserver() {
        mViewBinding.tvChangeCar.gone()
        // The change-car label starts hidden and follows isShowChangeCar from then on.
        mDelegate?.isShowChangeCar?.mainCollect(lifecycleScope) {
            if (it) {
                mViewBinding.tvChangeCar.visible()
            } else {
                mViewBinding.tvChangeCar.gone()
            }
        }
        mDelegate?.funcCheckVisible?.mainCollect(lifecycleScope) {
            if (it) {
                mViewBinding.tvCheck.visible()
            } else {
                mViewBinding.tvCheck.gone()
            }
        }
        mViewBinding.tvChangeCar.clickNoRepeat {
            // Hands return code 0 to the base class.
            setNowReturnCode(0)
        }
        // For a non-empty VIN, the label becomes "VIN:" plus the VIN, and the tab is chosen as the
        // next comment describes. The brand from carInfoStruct is shown whenever it is non-empty,
        // even for an empty VIN.
        YSCarInfoAndroid.shared().vinLiveData.mainCollect(lifecycleScope) { vin ->
            if (vin.isNotEmpty()) {
                mVin.text = "${"VIN:"}$vin"
                // A car new to the tab choice gets the first check popup (then the choice); a known one its saved tab.
                if (isNewVIN()) initPopWindow(mConnectState, true) else changeTab(readHomeTabSelectConfig().value)
            }
            YSCarInfoAndroid.shared().carInfoStruct.m_strBrand.takeIf { brand -> brand.isNotEmpty() }
                ?.let {
                    mViewBinding.obd2Model.visible()
                    mViewBinding.obd2Model.text = it
                }
        }

        YSCarInfoAndroid.shared().brandLiveData.mainCollect(lifecycleScope) { brand ->
            if (brand.isNotEmpty()) {
                mViewBinding.obd2Model.visible()
                mViewBinding.obd2Model.text = brand
            }
        }

        // Each car-info emission runs initData again, which starts more dashboard collectors.
        YSCarInfoAndroid.shared().carInfoLiveData.mainCollect(lifecycleScope) {
            initData()
        }
        runBlocking {
        }

        // The raw value is divided by 10000 and rounded to one decimal with mode 4
        // (ROUND_HALF_UP). For example, 124500 gives "12.45" and then "12.5", so the text is
        // "12.5V\n Voltage" with 14 characters. Coloring indices 0 to 14-9=5 covers "12.5V".
        YSCarInfoAndroid.shared().voltageLiveData.mainCollect(lifecycleScope) {
            // 计算最终的sptring
            val spannable = SpannableString(
                BigDecimal((it.toFloat() / 10000)
                    .toString()).setScale(1, 4).toString()+"V\n Voltage")
            spannable.setSpan(
                ForegroundColorSpan(
                    resources.getColor(
                        com.talmedex.ysbase.R.color.color_F6D13A
                    )
                ),
                0,
                spannable.length - 9,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            mViewBinding.obd2Voltage.text = spannable
        }
        mMainViewModel.carResultLiveData.mainCollect(lifecycleScope) {
        }
    }
    /**
     * Inflates a fresh popup each time, fills its list from functionCheckList and shows the
     * adapter name below the anchor. With isFirst, dismissing the popup opens the tab-choice
     * dialog, but only when enhanced diagnose is available and not in demo mode.
     */
    private fun initPopWindow(v: View, isFirst: Boolean = false) {
        // 加载popupWindow布局
        val popWindowLayout = LayoutInflater.from(context)
            .inflate(R.layout.home_functions_check_popup, null, false)
        setupRecyclerView(popWindowLayout)
        val popupWindow =
            PopupWindow(popWindowLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popWindowLayout.findViewById<TextView>(R.id.tv_adapter_name).text =
            YSConnectManager.shared.connectDelegate?.adapterName
        popupWindow.animationStyle = 0 // 禁止动画
        setupClickListeners(popWindowLayout, popupWindow)
        popupWindow.isTouchable = true // PopupWindow可接收触摸事件
        popupWindow.setTouchInterceptor { view, event -> false } // 不拦截触摸事件
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 设置空背景
        popupWindow.showAsDropDown(v, 0, 0) // 0,0表示PopupWindow的位置正好依附在View的正下方
        // The VIN is saved only through saveHomeTabSelectConfig, so while this dialog is not shown
        // the car stays new and gets the first popup again on the next VIN emission.
        popupWindow.setOnDismissListener {
            if (isFirst) {
                if (enhancedDiagnoseAvailable() && !UIMainFragment.isDemo) {
                    homeTabSelectDialog.show(childFragmentManager)
                }
            }
        }
    }

    private fun onGestureTouch(v: View, event: MotionEvent): Boolean {
        return gestureDetector!!.onTouchEvent(event)
    }

    /**
     * Demo mode counts as connected, so demo users can open functions without an adapter.
     */
    private fun isConnect(): Boolean {
        return isConnect || UIMainFragment.isDemo
    }

    /**
     * An empty or null VIN is never new. Otherwise the car is new when its VIN differs from the
     * one saved with the last tab choice.
     */
    private fun isNewVIN(): Boolean {
        val currentVin = YSCarInfoAndroid.shared().GetVIN()
        return if (currentVin.isNullOrEmpty()) {
            false
        } else {
            val oldVin = DSUtils.getString("home_tab_select_vin")
            oldVin != currentVin
        }
    }

    /**
     * 监听功能检测列表数据
     */
    private fun observerFunctionsList() {
        // When the delegate reports the function-check list finished, the shared adapter is
        // reloaded and the loading shown by the popup's refresh button is dismissed.
        mDelegate?.apply {
            funcCheckListAddFinish.mainCollect(lifecycleScope) {
                if (it) {
                    functionCheckIdentificationAdapter.setList(functionCheckList)
                    functionCheckIdentificationAdapter.notifyDataSetChanged()
                    YSLuaManager.getInstance().dismissLoading()
                }
            }
        }
    }

    /**
     * Called when the offer countdown event arrives; hides the limited-time entry.
     */
    private fun onCountDownFinished() {
        mViewBinding.layoutEntry.gone()
    }

    /**
     * Shows the download dialog with key "Service" in its arguments; a failure to show is only
     * printed.
     */
    private fun openDownloadDialog() {
        val bundle = Bundle()
        bundle.putString("key", "Service")
        val dialog = UIOBDockerDownloadDialog()
        dialog.arguments = bundle
        try {
            dialog.show(childFragmentManager, "DownloadDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 读取模式选择
     */
    private fun readHomeTabSelectConfig(): HomeTabSelectType {
        // A missing value reads as 0, and HomeTabSelectType.fromInt maps the stored index back to
        // a type.
        val setup = DSUtils.getInt("home_tab_select_index", 0)
        return HomeTabSelectType.fromInt(setup)
    }


    /**
     * Shows loading and connects with a listener whose callbacks update the layout, report the
     * connection and dismiss the loading. The optional callback runs only after onConnectSuccess.
     */
    private fun reconnect(connectSuccess : (() ->Unit)? = null) {
        YSLuaManager.getInstance().showLoading("")
        val connectListener = object : YSConnectResultInterface() {

            // Set by the first failure, so only one fault dialog appears and later callbacks,
            // successes included, are ignored. onDisconnect does not check it.
            var isDisconnect: Boolean = false

            override val connectIndex: Long
                get() = 0

            // Fixed characteristic and service identifiers passed to the BLE read/write layer.
            override val readWriteCharacteristicAndService: YSBleReadWriteCharacteristicAndService
                get() =
                    YSBleReadWriteCharacteristicAndService("0000FFF1", "0000FFF0", "0000FFF2", "0000FFF0")

            // Uses up the SPP retries first, then the BLE retries, reconnecting with this same
            // listener after 1 s on the UI thread each time. With counts of 2 and 1 there are
            // three retries, and the fourth call returns false.
            override fun retry(): Boolean {
                when {
                    sppRetryCount > 0 -> {
                        sppRetryCount -= 1
                        ThreadUtils.runOnUiThreadDelayed({
                            YSConnectManager.shared.connectDelegate?.connect(this)
                        }, 1000L)
                        return true
                    }
                    bleRetryCount > 0 -> {
                        bleRetryCount -= 1
                        ThreadUtils.runOnUiThreadDelayed({
                            YSConnectManager.shared.connectDelegate?.connect(this)
                        }, 1000L)
                        return true
                    }
                    else -> return false
                }
            }

            override fun onConnectELM327Failed() {
                if (isDisconnect) {
                    return
                }
                isDisconnect = true
                bluetoothFailDialog()
                YSLuaManager.getInstance().dismissLoading()
                LogTool.uploadLog(YsprotocolLog.LogType.Important)
            }

            override fun onConnectELM327Success() {
                if (isDisconnect) {
                    return
                }
                ThreadUtils.runOnUiThread {
                    setDisconnectLayoutState(EventbusDisconnectLayoutType().apply {
                        this.disconnectLayoutType = DisconnectLayoutType.kTypeConnect
                    })
                    YSUploadManager.shared.reportOBDConnectLog(
                        YSConnectManager.shared.connectDelegate?.name ?: ""
                    )
                }
                YSLuaManager.getInstance().dismissLoading()
            }

            override fun onConnectFailed() {
                if (isDisconnect) {
                    return
                }
                isDisconnect = true
                bluetoothFailDialog()
                YSLuaManager.getInstance().dismissLoading()
                LogTool.uploadLog(YsprotocolLog.LogType.Important)
            }

            override fun onConnectSuccess() {
                if (isDisconnect) {
                    return
                }
                ThreadUtils.runOnUiThread {
                    setDisconnectLayoutState(EventbusDisconnectLayoutType().apply {
                        this.disconnectLayoutType = DisconnectLayoutType.kTypeConnect
                    })
                    YSUploadManager.shared.reportOBDConnectLog(
                        YSConnectManager.shared.connectDelegate?.name ?: ""
                    )
                }
                // A WIFI adapter switches cellular data use on;
                // onMessageEvent(EventbusOBDDisconnectClick) switches it off again.
                if (YSConnectManager.shared.connectDelegate?.connectType == YSConnectType.WIFI) {
                    YSNetworkConfigAndroid.getInstance().SetIsUseCellularData(true)
                }
                EventBus.getDefault().post(EventbusConnectSuccess())
                YSLuaManager.getInstance().dismissLoading()
                connectSuccess?.invoke()
            }

            // Posting the disconnect-click event routes cleanup and the disconnected layout
            // through onMessageEvent on the main thread.
            override fun onDisconnect() {
                EventBus.getDefault().post(EventbusOBDDisconnectClick())
                YSLuaManager.getInstance().dismissLoading()
                LogTool.uploadAllLog()
            }

            override fun onNotifyFailed() {
                if (isDisconnect) {
                    return
                }
                isDisconnect = true
                bluetoothFailDialog()
                YSLuaManager.getInstance().dismissLoading()
                LogTool.uploadLog(YsprotocolLog.LogType.Important)
            }

            override fun onNotifySuccess() {
                if (isDisconnect) {
                    return
                }
                // After notifications are enabled, the connection finishes without the ready check
                // and later calls back onConnectSuccess or its ELM327 variant.
                YSConnectManager.shared.connectDelegate?.connectSuccessSkipReadyCheck()
            }
        }
        YSConnectManager.shared.connectDelegate?.connect(connectListener)
    }

    /**
     * 刷新界面
     */
    private fun refreshUI() {
        /**
         * 如果为体验模式 或者不是技师  并且 如果tempIsRight为true 则直接return
         */
        if ((UIMainFragment.isDemo || LoginModel.userInfo?.isMechanic() == false) && tempIsRight) {
            return
        }
        tempIsRight = UIMainFragment.isDemo || LoginModel.userInfo?.isMechanic() == true
    }

    /**
     * Stores the chosen tab together with the current VIN, which makes isNewVIN false for this car
     * afterwards.
     */
    private fun saveHomeTabSelectConfig(index: HomeTabSelectType) {
        DSUtils.putInt("home_tab_select_index", index.value)
        DSUtils.putString(
            "home_tab_select_vin", YSCarInfoAndroid.shared().GetVIN()
        )
    }

    /**
     * Switches the header between layouts and keeps isConnect and the EventbusHomeConnect
     * broadcast in step. In demo mode, the disconnect branch stops after the first three views, so
     * the dashboards stay and isConnect is not cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    private fun setDisconnectLayoutState(disconnectLayoutTypeEvent: EventbusDisconnectLayoutType) {
        when (disconnectLayoutTypeEvent.disconnectLayoutType) {
            DisconnectLayoutType.kTypeDisconnect -> {
                mConnect.visible()
                mCarInfo.gone()
                mCheck.gone()
                //体验模式下不隐藏
                if (UIMainFragment.isDemo) {
                    return
                }
                mDashboardLayout.gone()
                mViewBinding.layoutCarInfo.gone()
                mViewBinding.ivCarImage.run {
                    visible()
                    alpha = 0.3f
                }
                isConnect = false
                EventBus.getDefault().post(EventbusHomeConnect(false))
            }
            DisconnectLayoutType.kTypeConnect -> {
                mCheck.visible()
                mDashboardLayout.visible()
                mViewBinding.layoutCarInfo.visible()
                mViewBinding.ivCarImage.gone()
                mConnect.gone()
                mCarInfo.visible()
                // Resets the connect-state animation to the disconnect asset at frame 0, ready for
                // the next tap.
                mConnectState.setAnimation("connect_page/disconnect/data.json")
                mConnectState.setProgress(0f)
                isConnect = true
                EventBus.getDefault().post(EventbusHomeConnect(true))
                // 检查状态保存在Sp中，每次连接需要清除一下
                ComponentTestFragment.START_TIME.forEach {
                    DSUtils.remove(it.value)
                }

                mCheck.visible()
            }
            else -> {
            }
        }
    }

    /**
     * Refresh shows loading and starts the function re-check; observerFunctionsList dismisses that
     * loading when the list finishes. Both the hide row and view13 close the popup.
     */
    private fun setupClickListeners(view: View, popWindow: PopupWindow) {
        view.findViewById<LinearLayout>(com.fenvelio.fenvelio.R.id.ll_refresh).clickNoRepeat {
            YSLuaManager.getInstance().showLoading("")
            setNowReturnCode(UIConfig.FunctionType.FenveLio_ReFuncCheck.ordinal.toLong())
        }
        view.findViewById<LinearLayout>(com.fenvelio.fenvelio.R.id.ll_hide).setOnClickListener {
            popWindow.dismiss()
        }
        view.findViewById<View>(com.fenvelio.fenvelio.R.id.view13).setOnClickListener {
            popWindow.dismiss()
        }
    }

    /**
     * Each popup has a new RecyclerView, so adding a divider here never stacks decorations on one
     * list.
     */
    private fun setupRecyclerView(view: View) {
        val rvAdapter = view.findViewById<RecyclerView>(com.fenvelio.fenvelio.R.id.rv_adapter)
        rvAdapter.adapter = functionCheckIdentificationAdapter
        mDelegate?.let {
            functionCheckIdentificationAdapter.setList(it.functionCheckList)
        }
        rvAdapter.addItemDecoration(
            DividerItemDecoration(
                requireContext(), com.talmedex.ysbase.R.drawable.shape_divider
            )
        )
        rvAdapter.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * 强制刷新广告位
     */
    private fun showEntry(needStarCountDownTimer: Boolean) {
        if (LimitedTimeOfferManager.instance.isShowEntry()) {
            mViewBinding.layoutEntry.visible()
            mViewBinding.tvLimitedOff.text =
                LimitedTimeOfferManager.instance.promotionBean!!.nameHighlight
                    .replace("%", "%\n")
            // 刷新就重新开始倒计时
            if (needStarCountDownTimer) {
                LimitedTimeOfferManager.instance.startPreCountDown()
            }
        } else {
            mViewBinding.layoutEntry.gone()
        }
    }

    /**
     * Selects page 1 without animation and raises the advanced tab to 55dp while lowering the OBD2
     * tab to 46.45dp; the indicators and parting lines swap with it.
     */
    private fun toAdvancedTab() {
        mViewBinding.apply {
            viewPager.setCurrentItem(1, false)
            llAdvancedTab.setBackgroundResource(com.talmedex.ysbase.R.drawable.shape_rect_tr8_f7f9fc_background)
            val advancedTabParams = llAdvancedTab.layoutParams
            advancedTabParams.height = SizeUtils.dp2px(55f)
            llAdvancedTab.layoutParams = advancedTabParams
            llObd2Tab.setBackgroundResource(com.talmedex.ysbase.R.drawable.shape_rect_tl8_d6dce0_background)
            val obd2TabParams = llObd2Tab.layoutParams
            obd2TabParams.height = SizeUtils.dp2px(46.45f)
            llObd2Tab.layoutParams = obd2TabParams
            ivTabPartingLineLeft.gone()
            ivTabPartingLineRight.visible()
            ivAdvancedIndicator.visible()
            ivObd2Indicator.gone()
        }
    }


    /**
     * Binds the circle to P0001 or P0002, binds the voltage, intake and coolant dashboards to
     * P0003 to P0005, and then watches the function list.
     */
    override fun initData() {
        initInfoDataAndObserve("P0001", "P0002")
        initInfoDataAndObserve("P0003", mDashboardVoltage)
        initInfoDataAndObserve("P0004", mDashboardIntake)
        initInfoDataAndObserve("P0005", mDashboardCoolant)
        observerFunctionsList()
    }

    /**
     * Re-reads the dashboard's info by its own id, for example after a units change; a null result
     * leaves the old info.
     */
    private fun upDateInfo(dl: DataDashboardInterface) {
        val dataInfo = mDashboardChartDataSingleton?.getDashboardInfo(dl.getId())
        if (dataInfo != null) dl.setDataInfo(dataInfo)

    }

    /**
     * Mirrors toAdvancedTab: page 0 is selected, the OBD2 tab grows to 55dp and the advanced tab
     * shrinks to 46.35dp.
     */
    private fun toObd2ProTab() {
        mViewBinding.run {
            viewPager.setCurrentItem(0, false)
            llObd2Tab.setBackgroundResource(com.talmedex.ysbase.R.drawable.shape_rect_tl8_f7f9fc_background)
            llObd2Tab.layoutParams.run {
                height = SizeUtils.dp2px(55f)
                llObd2Tab.layoutParams = this
            }
            llAdvancedTab.setBackgroundResource(com.talmedex.ysbase.R.drawable.shape_rect_tr8_d6dce0_background)
            llAdvancedTab.layoutParams.run {
                height = SizeUtils.dp2px(46.35f)
                llAdvancedTab.layoutParams = this
            }
            ivTabPartingLineLeft.visible()
            ivTabPartingLineRight.gone()
            ivObd2Indicator.visible()
            ivAdvancedIndicator.gone()
        }
    }

    /**
     * Follows the blocking pricing loop, opened on the OBD2Pro tab, without a source tag.
     */
    private fun toPricingPage() {
        thread {
            val pricingDelegate = UIPricingDelegate()
            pricingDelegate.initTab = PricingTabEnum.OBD2Pro
            var pricingResult: Long = pricingDelegate.Show(false)
            while (pricingResult != UIConfig.ID_BACK) {
                pricingResult = pricingDelegate.Show(false)
            }
            mDelegate?.run {
                UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.loadRootFragmentFuncEngine(
                    this,
                    this@UIOBDockerNewHomePageFragment.selfIsNative
                )
            }
            if (this@UIOBDockerNewHomePageFragment.forceStop) {
                this@UIOBDockerNewHomePageFragment.nowReturnCode = UIConfig.ID_BACK
            }
        }
    }

    /**
     * Registers for events, builds the UI, then the observers, the gesture handling and the
     * tab-choice callback. The header avatar is hidden only for demo users without a token.
     */
    override fun initView() {
        mMainViewModel
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        mViewModel.requestIntegralConfig()
        if (!UIMainFragment.isDemo) YSDataReport.shared.logEvent("connect_homepage")
        initFenveLioHomeUI()
        initObserver()
        if (UIMainFragment.isDemo) {
            if (LoginModel.token.isEmpty()) {
                mViewBinding.userHeader.gone()
            } else {
                mViewBinding.userHeader.visible()
            }
        } else {
            mViewBinding.userHeader.visible()
        }
        mMainViewModel.editCar(YSCarInfoAndroid.shared().carInfoStruct)
        // A fling flips hasRPM and re-applies the circle info. The collectors started earlier
        // check hasRPM on each emission, so no new collectors are needed.
        myGestureDetector = MyGestureDetector {
            hasRPM = !hasRPM
            initInfoDataAndObserve("P0001", "P0002")
        }
        gestureDetector = GestureDetector(requireContext(), myGestureDetector!!)
        // Returning false leaves the event to the view's normal handling, so a tap still reaches
        // the click listener that opens the dashboard.
        mCarImage.setOnTouchListener { v, event ->
            gestureDetector?.onTouchEvent(event)
            false
        }
        // Saves the choice and switches tabs. Outside demo mode, only the very first choice ever
        // is reported, guarded by the "first_home_tab_select" flag.
        homeTabSelectDialog.onCloseSelectIndex = {
            saveHomeTabSelectConfig(it)
            when (it) {
                HomeTabSelectType.Advanced -> {
                    toAdvancedTab()
                    if (!UIMainFragment.isDemo) {
                        if (
                            DSUtils.getBoolean("first_home_tab_select", true)
                        ) {
                            DSUtils.putBoolean("first_home_tab_select", false)
                            YSDataReport.shared.logEvent("connect_advanced")
                        }
                    }
                }

                HomeTabSelectType.Standard -> {
                    toObd2ProTab()
                    if (!UIMainFragment.isDemo) {
                        if (
                            DSUtils.getBoolean("first_home_tab_select", true)
                        ) {
                            DSUtils.putBoolean("first_home_tab_select", false)
                            YSDataReport.shared.logEvent("connect_standard")
                        }
                    }
                }

                else -> {
                }
            }
        }
        activity?.let { prepareReviewInfo(it, null) }
        // Non-demo users without rights get the offer entry, the countdown, the free-try check and
        // the page sync. The return then skips showReviewInfo for them.
        if (!UIMainFragment.isDemo){
            if (LoginModel.userInfo?.hasRights() != true) {
                mViewBinding.layoutEntry.onClick {
                    LimitedTimeOfferManager.instance.promotionBean?.apply {
                        val data = ARouter.getInstance()
                            .build("/app/main/LimitedTimeOfferFragment")
                            .withString("PromotionNameKey", name)
                            .withString("PromotionOfferKey", nameHighlight)
                            .withString("PayTextKey", payText)
                            .withInt("IncludesTypeKey", type)
                            .navigation() as LimitedTimeOfferFragment

                        pushToStack(com.fenvelio.fenvelio.R.id.root_layout, data)
                    }
                }
                showEntry(true)
                LimitedTimeOfferManager.instance.millisUntilFinished.mainCollect(lifecycleScope
                ) {
                    updateUI(it)
                }
                mViewModel.integralConfigLiveData.mainCollect(
                    lifecycleScope
                ) {
                    // A null or empty rights list changes nothing. return@forEach only skips to
                    // the next right, so every right is checked before freeTryEntry runs.
                    it ?: return@mainCollect
                    if (it.rights.isEmpty()) {
                        return@mainCollect
                    } else {
                        it.rights.forEach { right ->
                            if (right.offerType == 1) {
                                hasFreeTry = true
                                return@forEach
                            }
                        }
                        freeTryEntry()
                    }
                }
                // Keeps the tab styling in step with the page whenever the pager reports a
                // selection.
                mViewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        if (position == 0) toObd2ProTab() else toAdvancedTab()
                    }
                })
                return
            }
        }
        activity?.run {
            showReviewInfo(this)
        }
    }

    /**
     * Formats the remaining time as spaced digits: 754000 ms is 754 s, which gives 12 minutes and
     * 34 seconds and the text "1 2 : 3 4". A count of 100 minutes or more shows "10" in the left
     * slot.
     */
    private fun updateUI(millisUntilFinished: Long) {
        val minute = millisUntilFinished / 1000 / 60
        val second = (millisUntilFinished / 1000) % 60
        val minuteLeft = minute / 10
        val minuteRight = minute % 10
        val secondLeft = second / 10
        val secondRight = second % 10
        val time = "$minuteLeft $minuteRight : $secondLeft $secondRight"
        mViewBinding.tvLimitedTime.text = time
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration from initView.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 下载车型数据
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onDownloadVehicleMessage(event: EventbusDownloadVehicle) {
        if (!NetworkUtils.isConnected()) {
            val dialog = FenveLioNetworkErrorDialog()
            dialog.goNext = {
                DownloadVehicleDb(event)
            }
            dialog.cancel = {
                event.result[0] = 0
                event.semaphore.release()
            }
            try {
                dialog.show(
                    childFragmentManager, "FenveLioNetworkErrorDialog"
                )
            } catch (e: Exception) {
                event.result[0] = 0
                event.semaphore.release()
                LogTool.writeDebug(
                    TAG,
                    "onDownloadVehicleMessage error:$e"
                )
            }
        } else {
            DownloadVehicleDb(event)
        }
    }


    /**
     * Releases every BLE and classic Bluetooth connection, stops using cellular data and switches
     * to the disconnected layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusOBDDisconnectClick) {
        BleManager.getInstance().disconnectAllDevice()
        // Any failure here is ignored so that BTManager.getInstance().releaseAllConnections(), the cellular-data reset and the layout
        // switch still run.
        try {
            BleManager.getInstance().cancelScan()
        } catch (e: Exception) {}
        BTManager.getInstance().releaseAllConnections()
        YSNetworkConfigAndroid.getInstance().SetIsUseCellularData(false)
        val d = EventbusDisconnectLayoutType()
        d.disconnectLayoutType = DisconnectLayoutType.kTypeDisconnect
        setDisconnectLayoutState(d)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Re-evaluates the demo-or-mechanic flag each time the fragment becomes visible.
        refreshUI()
    }

    // 显示个人资料页，等待用户返回后再回到首页
    fun setUserAvatar() {
        // Blocks a worker thread in the profile page's Show loop, then reloads this page as the
        // root.
        thread {
            val delegate = UIProfileDelegate()
            while (delegate.Show(false) != UIConfig.ID_BACK) {
            }
            mDelegate?.let { UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.loadRootFragmentFuncEngine(it, this@UIOBDockerNewHomePageFragment.selfIsNative) }
            if (forceStop) {
                nowReturnCode = UIConfig.ID_BACK
            }
        }
    }

    /**
     * Set by the first String-overload call, so the four circle collectors start only once; later
     * calls only swap the displayed info.
     */
    private var circleObserving = false

    /**
     * With hasRPM false and the arguments ("P0001", "P0002"), the circle shows P0002's info, and
     * the P0001 collectors return early until a fling flips the flag.
     */
    private fun initInfoDataAndObserve(rpm: String, mph: String) {
        val temNameAndUnit = if (hasRPM) rpm else mph
        mDashboardChartDataSingleton?.getDashboardInfo(temNameAndUnit)?.let { mDashboardCircle.setDataInfo(it) }
        if (circleObserving) return
        circleObserving = true

        mDashboardChartDataSingleton?.getDashboardDataLiveData(rpm)?.let {
            it.mainCollect(this.lifecycleScope) { _ ->
                if (!hasRPM) return@mainCollect

                if (mDashboardChartDataSingleton?.isDashboardDataValid(rpm) == false) return@mainCollect
                mDashboardChartDataSingleton?.getDashboardCurrentData(rpm)?.let { v ->
                    mDashboardCircle.updateProgress(v.toDouble())
                    mDashboardCircle.setValue(v.toInt().toString())
                }
            }
        }

        mDashboardChartDataSingleton?.getDashboardInfoLiveData(rpm)?.let {
            it.mainCollect(this.lifecycleScope) { _ ->
                if (!hasRPM) return@mainCollect

                mDashboardChartDataSingleton?.getDashboardInfo(rpm)?.let { info ->
                    mDashboardCircle.setDataInfo(info)
                }
            }
        }

        mDashboardChartDataSingleton?.getDashboardDataLiveData(mph)?.let {
            it.mainCollect(this.lifecycleScope) { _ ->
                if (hasRPM) return@mainCollect
                if (mDashboardChartDataSingleton?.isDashboardDataValid(mph) == false) return@mainCollect
                mDashboardChartDataSingleton?.getDashboardCurrentData(mph)?.let { v ->
                    mDashboardCircle.updateProgress(v.toDouble())
                    mDashboardCircle.setValue(v.toInt().toString())
                }
            }
        }

        mDashboardChartDataSingleton?.getDashboardInfoLiveData(mph)?.let {
            it.mainCollect(this.lifecycleScope) { _ ->
                if (hasRPM) return@mainCollect
                mDashboardChartDataSingleton?.getDashboardInfo(mph)?.let { info ->
                    mDashboardCircle.setDataInfo(info)
                }
            }
        }

    }

    /**
     * Re-checks the user role, then applies the connected layout directly through
     * setDisconnectLayoutState.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusConnectSuccess) {
        refreshUI()
        EventBus.getDefault().post(EventbusDisconnectLayoutType().apply {
            disconnectLayoutType = DisconnectLayoutType.kTypeConnect
        }.let { setDisconnectLayoutState(it) })
    }

    /**
     * After a units change, the intake, coolant and circle dashboards re-read their info; the
     * voltage dashboard is not among them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusUnitsSuccess) {
        upDateInfo(mDashboardIntake)
        upDateInfo(mDashboardCoolant)
        upDateInfo(mDashboardCircle)
    }

    /**
     * Retry reposts the same event, so its download subscriber runs again; this show is not
     * guarded by a try.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusDownloadFailed) {
        val dialog = FenveLioNetworkErrorDialog()
        dialog.goNext = { EventBus.getDefault().post(event) }
        dialog.show(childFragmentManager, "FenveLioNetworkErrorDialog")
    }

    /**
     * Refreshes the offer entry without restarting the countdown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusTriggerSuccess) {
        showEntry(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusCountDown) {
        onCountDownFinished()
    }

    /**
     * Fires the callback for any fling whose horizontal travel is over 25 px in either direction;
     * for example, starting at x 100 and ending at 60 gives 40, which fires. A null start event is
     * ignored, and the fling always counts as consumed.
     */
    class MyGestureDetector(var callBack: () -> Unit) : GestureDetector.SimpleOnGestureListener() {
        private val MIN_DISTANCE = 25
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            e1?.let {
                if (it.x - e2.x > MIN_DISTANCE) {
                    callBack()
                }
                else if (e2.x - it.x > MIN_DISTANCE) {
                    callBack()
                }
            }
            return true
        }
    }
}
