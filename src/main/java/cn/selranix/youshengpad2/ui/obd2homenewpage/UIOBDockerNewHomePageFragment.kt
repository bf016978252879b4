package cn.selranix.youshengpad2.ui.obd2homenewpage

import android.os.Bundle
import android.view.GestureDetector
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.dashboard.DashboardCircle
import cn.selranix.youshengpad2.ui.dashboard.DashboardLottie
import cn.selranix.youshengpad2.ui.functioncheck.adapter.FunctionCheckIdentificationAdapter
import cn.selranix.youshengpad2.ui.obd2homenewpage.beans.MaintenanceItem
import cn.selranix.youshengpad2.ui.obd2homenewpage.beans.ModifyItem
import cn.selranix.youshengpad2.ui.obd2homenewpage.pages.AdvancedTabFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ThreadUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentHomeObd2NewBinding
import com.draremex.porsche_project.ui.dialog.FenveLioDownloadDialogType
import com.draremex.porsche_project.ui.dialog.SelectOBDAdapterFaultDialog
import com.draremex.porsche_project.ui.dialog.UIOBDockerDownloadDialog
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.talmedex.eventBus.EventbusDownloadVehicle
import com.talmedex.ysconnect.YSConnectManager

@Route(path = UIOBDockerNewHomePageFragment.AROUTE_KEY)
class UIOBDockerNewHomePageFragment: UIDiagBaseFragment() {
    init {
        // Set at construction, so this value is already in place before any lifecycle callback of
        // the base fragment runs.
        returnCodeType = UIConfig.STYLE_UNBLOCK
    }
    companion object {
        private val TAG by lazy { UIOBDockerNewHomePageFragment::class.java.simpleName }
        const val AROUTE_KEY = "/app/func_engine_jni/FenveLioHomeNewPage"
        const val FIRST_HOME_TAB_SELECT = "first_home_tab_select"

        const val HOME_TAB_SELECT_INDEX = "home_tab_select_index"
        const val HOME_TAB_SELECT_VIN = "home_tab_select_vin"
    }

    private var hasFreeTry = false

    private var hasRPM: Boolean = true

    private val tempViewBinding: FragmentHomeObd2NewBinding by lazy { FragmentHomeObd2NewBinding.inflate(layoutInflater) }
    /**
     * Lazy cast of the base class's binding, so the first access must come after the base has
     * assigned viewBinding, or the cast fails.
     */
    private val mViewBinding: FragmentHomeObd2NewBinding by lazy { viewBinding as FragmentHomeObd2NewBinding }
    private val fragmentList: MutableList<Fragment> = ArrayList()
    private var mConnect: Button? = null
    private var mCarInfo: ConstraintLayout? = null
    private var mVin: TextView? = null
    private var mCheck: ImageView? = null
    private var mSubscribe: ConstraintLayout? = null
    private var mTryNow: TextView? = null
    private var mDashboardIntake: DashboardLottie? = null
    private var mUser: ImageView? = null
    private var mConnectState: LottieAnimationView? = null
    private var mDashboardCoolant: DashboardLottie? = null
    private var mDashboardVoltage: DashboardLottie? = null
    private var mCarImage: LottieAnimationView? = null

    private var mDashboardLayout: ConstraintLayout? = null
    private var mDashboardCircle: DashboardCircle? = null

    private var myGestureDetector: MyGestureDetector? = null
    private var gestureDetector: GestureDetector? = null

    private var isConnect = false
    private var tempIsRight = false
    private val tempLayoutId by lazy { R.layout.fragment_home_obd2_new }
    private val homeTabSelectDialog: HomeTabSelectDialog by lazy { HomeTabSelectDialog() }

    private val mDashboardChartDataSingleton by lazy { DashboardUIDataSingleton.instance }

    /**
     * ViewModelProvider(this) returns one MainViewModel per fragment, so this and mViewModel
     * resolve to the same instance.
     */
    private val mMainViewModel: MainViewModel by lazy {
        ViewModelProvider(this).get(MainViewModel::class.java)
    }

    private val functionCheckIdentificationAdapter: FunctionCheckIdentificationAdapter = FunctionCheckIdentificationAdapter()

    private val mViewModel: MainViewModel by lazy {
        ViewModelProvider(this).get(MainViewModel::class.java)
    }

    private val googlePlayBillingHelper: GooglePlayBillingHelper by lazy { GooglePlayBillingHelper() }

    private fun DownloadVehicleDb(eventbus: EventbusDownloadVehicle) {

        val downloadDialog = UIOBDockerDownloadDialog()
        downloadDialog.type = FenveLioDownloadDialogType.kTypeEnhanced
        val size = eventbus.downloadSize
        downloadDialog.setDownloadSize(size)
        // Only the download and cancel buttons dismiss the dialog, and each dismisses it before
        // invoking its event callback.
        downloadDialog.setOutCancel(false)
        var isAutoRun = true

        downloadDialog.setDownloadClick{
            isAutoRun = false
            downloadDialog.dismissAllowingStateLoss()
            eventbus.downloadOnClick.invoke()
        }

        downloadDialog.setCancelClick {
            downloadDialog.dismissAllowingStateLoss()
            isAutoRun = false
            eventbus.cancelOnClick.invoke()
        }

        // The event can arrive off the main thread, so the dialog is shown on the UI thread. If
        // the show fails, for example after the activity's state is saved, the error is logged and
        // no dialog appears.
        ThreadUtils.runOnUiThread {
            try {
                downloadDialog.show(bindingActivity.supportFragmentManager, "DownloadDialog")
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    private fun bluetoothFailDialog() {
        val connect = YSConnectManager.shared.connectDelegate
        // The current connection is dropped before the fault dialog is shown. A null delegate
        // means there is nothing to disconnect.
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

    private fun changeTab(index: Int) {
        // Scroll back to the top before switching, so the new tab starts at its top. Indexes other
        // than 0 and 1 only scroll.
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
            // Position indexes delegate.maintainList directly. With no delegate the click is
            // ignored. A return code is set only when connected and the item is supported;
            // otherwise a toast is shown.
            maintainOnItemChildClickListener = { _, _, position ->
                mDelegate?.let { delegate ->
                    val item = delegate.maintainList[position] as MaintenanceItem
                    if (isConnect()) {
                        if (item.isSupport) {
                            nowReturnCode = item.functionType.value
                        }
                        else {
                            funcNoSupportToast()
                        }
                    } else {
                        funcNoSupportToast()
                    }
                }
            }

            // Same rule as maintenance items, but applied to delegate.modifyList and the item's
            // type value.
            modifyOnItemChildClickListener = { _, _, position ->
                mDelegate?.let { delegate ->
                    val item = delegate.modifyList[position] as ModifyItem
                    if (isConnect()) {
                        if (item.isSupport) {
                            nowReturnCode = item.type.value
                        } else {
                            funcNoSupportToast()
                        }
                    } else {
                        funcNoSupportToast()
                    }
                }
            }

            enhancedScanOnClick = {
                if (isConnect()) {
                    // A missing delegate counts as unsupported, so the user gets the toast instead
                    // of a scan.
                    val setSupport = mDelegate?.enhancedScanSupport ?: false
                    if (setSupport) {
                        // The enum ordinal is the return code, so reordering FunctionType changes
                        // the value sent.
                        nowReturnCode = UIConfig.FunctionType.FenveLio_AutoScan.ordinal
                    }
                    else {

                        funcNoSupportToast()
                    }
                } else {
                    funcNoSupportToast()
                }
            }

            // Wired only once, when the fragment is created. If no delegate exists at that moment,
            // the tab's support flags and lists stay unset.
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
}
