package cn.selranix.youshengpad2.ui.obd2homenewpage

import android.view.GestureDetector
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.youshengpad2.ui.dashboard.DashboardLottie
import cn.selranix.youshengpad2.ui.dashboard.DataDashboardInterface
import cn.selranix.youshengpad2.ui.func.PricingTabEnum
import cn.selranix.youshengpad2.ui.func.UIPricingDelegate
import cn.selranix.youshengpad2.ui.limitedtime.LimitedTimeOfferFragment
import cn.selranix.youshengpad2.ui.limitedtime.LimitedTimeOfferManager
import cn.selranix.youshengpad2.ui.obd2homenewpage.dialogs.HomeTabSelectType
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SizeUtils
import com.draremex.porsche_project.databinding.FragmentHomeObd2NewBinding
import com.draremex.porsche_project.ui.dialog.FenveLioNetworkErrorDialog
import com.talmedex.LoginModel
import com.talmedex.eventBus.EventbusDownloadVehicle
import com.talmedex.flow.mainCollect
import com.talmedex.ysdatareport.YSDataReport
import com.talmedex.ysstorage.DSUtils
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/app/func_engine_jni/FenveLioHomeNewPage")
class UIOBDockerNewHomePageFragment : UIDiagBaseFragment() {

    companion object {
        private val TAG: String by lazy {
            UIOBDockerNewHomePageFragment::class.java.simpleName
        }
    }

    /**
     * Inflated once on first access; the same binding is returned on every later call.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentHomeObd2NewBinding.inflate(layoutInflater)
    }

    override fun getViewBinding(): ViewBinding = tempViewBinding

    val tempLayoutId: Int by lazy {
        com.draremex.porsche_project.R.layout.fragment_home_obd2_new
    }
    private var myGestureDetector: MyGestureDetector? = null
    private var gestureDetector: GestureDetector? = null
    private lateinit var mDashboardVoltage: DashboardLottie
    private lateinit var mDashboardIntake: DashboardLottie
    private lateinit var mDashboardCoolant: DashboardLottie
    private lateinit var mCarImage: LottieAnimationView
    private var hasRPM = false
    private var hasFreeTry = false
    override fun getLayoutId(): Int = tempLayoutId

    /**
     * The three dashboards are lateinit and must be set before this runs, or access throws
     * UninitializedPropertyAccessException.
     */
    override fun initData() {
        initInfoDataAndObserve("P0001", "P0002")
        initInfoDataAndObserve("P0003", mDashboardVoltage)
        initInfoDataAndObserve("P0004", mDashboardIntake)
        initInfoDataAndObserve("P0005", mDashboardCoolant)
        observerFunctionsList()
    }

    private fun upDateInfo(dl: DataDashboardInterface) {
        val dataInfo = mDashboardChartDataSingleton?.getDashboardInfo(dl.getId())
        // When no info exists for the id, the dashboard keeps its current data.
        if (dataInfo != null) dl.setDataInfo(dataInfo)

    }

    private fun toObd2ProTab() {
        mViewBinding.run {
            // Switches pages without animation. The page callback will then restyle the tabs
            // again.
            viewPager.setCurrentItem(0, false)
            llObd2Tab.setBackgroundResource(com.talmedex.ysbase.R.drawable.shape_rect_tl8_f7f9fc_background)
            llObd2Tab.layoutParams.run {
                height = SizeUtils.dp2px(55f)
                // The params are assigned back because changing height alone does not request a
                // new layout.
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

    private fun toPricingPage() {
        thread {
            val pricingDelegate = UIPricingDelegate()
            pricingDelegate.initTab = PricingTabEnum.OBD2Pro
            var pricingResult: Int = pricingDelegate.Show(false)
            // Show is called again until it returns ID_BACK. The loop runs on its own thread so it
            // does not hold the main thread.
            while (pricingResult != UIConfig.ID_BACK) {
                pricingResult = pricingDelegate.Show(false)
            }
            mDelegate?.run {
                UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.loadRootFragmentFuncEngine(
                    this,
                    this@UIOBDockerNewHomePageFragment.selfIsNative
                )
            }
            // A forced stop makes this page report ID_BACK as its return code.
            if (this@UIOBDockerNewHomePageFragment.forceStop) {
                this@UIOBDockerNewHomePageFragment.nowReturnCode = UIConfig.ID_BACK
            }
        }
    }

    override fun initView() {
        mMainViewModel
        // EventBus throws if the same subscriber registers twice, so registration is guarded. It
        // is undone in onDestroy.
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
        myGestureDetector = MyGestureDetector {
            // Each gesture callback flips hasRPM and rebinds P0001/P0002 so the shown value
            // follows the new mode.
            hasRPM = !hasRPM
            initInfoDataAndObserve("P0001", "P0002")
        }
        // myGestureDetector was assigned just above, so it is not null here.
        gestureDetector = GestureDetector(requireContext(), myGestureDetector!!)
        mCarImage.setOnTouchListener { v, event ->
            gestureDetector?.onTouchEvent(event)
            // Returning false leaves the touch unconsumed, so the view keeps its own touch
            // handling.
            false
        }
        activity?.let { prepareReviewInfo(it, null) }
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
                homeTabSelectDialog.setOnCloseSelectIndex {
                    saveHomeTabSelectConfig(it)
                    when (it) {
                        HomeTabSelectType.Advanced -> {
                            toAdvancedTab()
                            if (!UIMainFragment.isDemo) {
                                // The key defaults to true and is cleared on first use. Only the
                                // first tab choice ever is reported, whichever tab it is.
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
                mainCollect(
                    mViewModel.getIntegralConfigLiveData(),
                    lifecycleScope
                ) {
                    // A null config is ignored and the entry is left unchanged.
                    it ?: return@mainCollect
                    if (it.rights.isEmpty()) {
                        return@mainCollect
                    } else {
                        // hasFreeTry becomes true if any right has offerType 1. freeTryEntry runs
                        // whenever the rights list is not empty.
                        it.rights.forEach { right ->
                            if (right.offerType == 1) {
                                hasFreeTry = true
                                return@forEach
                            }
                        }
                        freeTryEntry()
                    }
                }
                mViewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // Page 0 is the OBD2 Pro tab; any other page is the advanced tab.
                        if (position == 0) toObd2ProTab() else toAdvancedTab()
                    }
                })
                // Users without rights stop here, so showReviewInfo is only reached in demo mode
                // or when rights exist.
                return
            }
        }
        activity?.run {
            showReviewInfo(this)
        }
    }

    /**
     * Formats as spaced digits. For example, 754000 ms gives 12 min 34 s, shown as "1 2 : 3 4".
     * Minutes are not capped, so 100 minutes or more makes the left minute digit two digits wide.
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
        EventBus.getDefault().unregister(this)
    }

    /**
     * 下载车型数据
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onDownloadVehicleMessage(event: EventbusDownloadVehicle) {
        // The subscriber runs on a background thread, so the sender can wait on the semaphore.
        // Every path must either start the download or set result[0] to 0 and release the
        // semaphore, or the waiting side never resumes.
        if (!NetworkUtils.isConnected()) {
            val dialog = FenveLioNetworkErrorDialog()
            dialog.setGoNext {
                DownloadVehicleDb(event)
            }
            // Cancelling reports failure (0) and unblocks the waiting sender.
            dialog.setCancel {
                event.result[0] = 0
                event.semaphore.release()
            }
            try {
                dialog.show(
                    childFragmentManager, "FenveLioNetworkErrorDialog"
                )
            } catch (e: Exception) {
                // If the dialog cannot be shown, the user can never answer it, so failure is
                // reported and the waiter released here.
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

}
