/*
 * Runs the app's home screen and its flow for connecting an OBD adapter, in one of two layouts
 * chosen by whether the build flavor, lowercased, starts with "fenvelio". initView registers this
 * fragment with EventBus and then calls one of two setup paths. Each path wires its layout's
 * banners and dialogs and sets one YsBluetoothDataDeal callback listener. Helpers below cast the
 * shared binding to one of the two binding types. Successful connections end in jumpToDiag, which
 * marks the connection CONNECTED, stores an EntryInfo and posts EventbusJumpDiag. Timeout
 * runnables on the BleManager handler lead into a chain of help dialogs, and gotoConnect either
 * reconnects the last saved adapter or opens adapter selection.
 */
package com.draremex.porsche_project.fragment

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.clj.fastble.callback.BleScanCallback
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.scanreport.ReportManager
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainActivity
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.YSAllConnectBluetoothAndroid
import cn.selranix.youshengpad2.ui.YSUploadManager
import cn.selranix.youshengpad2.ui.dashboard.setLottieTextDelegate
import cn.selranix.youshengpad2.ui.func.PricingTabEnum
import cn.selranix.youshengpad2.ui.limitedtime.LimitedTimeOfferFragment
import cn.selranix.youshengpad2.ui.limitedtime.LimitedTimeOfferManager
import cn.selranix.youshengpad2.ui.unconnectInfo.FenveLioUnconnectInfoFragment
import cn.selranix.youshengpad2.ui.webview.DTCRepairGuideWebviewFragment
import cn.selranix.ysandroidsdk.EntryInfo
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.base.jetpackmvvm.ext.util.isLocationEnabled
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.base.jetpackmvvm.ext.view.disableAlpha
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.normalAlpha
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.draremex.porsche_project.App
import com.draremex.porsche_project.R
import com.draremex.porsche_project.bluetoothData.BluetoothCallbackListener
import com.draremex.porsche_project.databinding.FragmentHomeBinding
import com.draremex.porsche_project.databinding.FragmentHomeFenvelioBinding
import com.draremex.porsche_project.fragment.diagnostic.DiagnosticReportFragment
import com.draremex.porsche_project.fragment.obdadapter.FenveLioSelectOBDAdapterFragment
import com.draremex.porsche_project.fragment.pricingnew.PricingFragment2
import com.draremex.porsche_project.tools.download.DownloadManager
import com.draremex.porsche_project.tools.download.DownloadTaskModel
import com.draremex.porsche_project.ui.adapter.BannerAdapter
import com.draremex.porsche_project.ui.adapter.LanguageBannerAdapter
import com.draremex.porsche_project.ui.adapter.FenveLioHomeBannerAdapter
import com.draremex.porsche_project.ui.bean.BluetoothWrapBean
import com.draremex.porsche_project.ui.bean.FenveLioBluetoothWrapBean
import com.draremex.porsche_project.ui.dialog.BluetoothSelectDialog
import com.draremex.porsche_project.ui.dialog.ConnectObdDialog
import com.draremex.porsche_project.ui.dialog.DialogDismissListener
import com.draremex.porsche_project.ui.dialog.HomeConnectDialog
import com.draremex.porsche_project.ui.dialog.HomeSupportCarDialog
import com.draremex.porsche_project.ui.dialog.NotificationPermissionsDialog
import com.draremex.porsche_project.ui.dialog.FenveLioBluetoothSelectDialog
import com.draremex.porsche_project.ui.dialog.FenveLioDialogDismissListener
import com.draremex.porsche_project.ui.dialog.PlanActivationDialog
import com.draremex.porsche_project.ui.dialog.UpdateObdDialog
import com.draremex.porsche_project.viewmodel.LoginViewModel
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.draremex.porsche_project.viewmodel.MessageViewModel
import com.draremex.porsche_project.viewmodel.ShareDataViewModel
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.fenvelio.billinghelper.BillingHelper
import com.fenvelio.billinghelper.google.GooglePlayBillingHelperListener
import com.talmedex.Constants
import com.talmedex.LoginModel
import com.talmedex.base.BaseConfig
import com.talmedex.bluetooth.YsBluetoothDataDeal
import com.talmedex.dialog.LoadingDialog
import com.talmedex.eventBus.EventbusClick
import com.talmedex.eventBus.EventbusCountDown
import com.talmedex.eventBus.EventbusJumpDiag
import com.talmedex.eventBus.EventbusOBDDisconnectClick
import com.talmedex.eventBus.EventbusRefreshUserInfo
import com.talmedex.eventBus.EventbusTriggerSuccess
import com.talmedex.flow.mainCollect
import com.talmedex.utils.FlashLightUtil
import com.talmedex.utils.ScreenUtils
import com.talmedex.ysconnect.OBDAdapterBean
import com.talmedex.ysconnect.YSBluetoothConnect
import com.talmedex.ysconnect.YSConnectManager
import com.talmedex.ysconnect.YSConnectSavedBean
import com.talmedex.ysconnect.YSConnectStatus
import com.talmedex.ysconnect.YSTCPConnect
import com.talmedex.ysconnect.bluetooth.YSBluetoothBean
import com.talmedex.ysconnect.bluetooth.YSBluetoothScanType
import com.talmedex.ysdatareport.YSDataReport
import com.talmedex.ysluacore.lua.YSLuaManager
import com.talmedex.ysnetwork.entity.HomeBannerInfoBean
import com.talmedex.ysnetwork.entity.ObdVersionInfo
import com.talmedex.ysstorage.DSUtils
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.IndicatorView
import com.blankj.utilcode.util.SizeUtils
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException

/**
 * Registers this fragment with ARouter under AROUTE_KEY. It also takes Google Play billing
 * callbacks once initView sets it as the billing listener.
 */
@Route(path = HomeFragment.AROUTE_KEY)
class HomeFragment : DiagBaseFragment(), GooglePlayBillingHelperListener {
    /**
     * Each view model is scoped to this fragment through ViewModelProvider(this) and created
     * lazily. initView reads all four so they exist before any collector or click handler uses
     * them.
     */
    private val loginViewModel: LoginViewModel by lazy { ViewModelProvider(this)[LoginViewModel::class.java] }
    private val mViewModel: ShareDataViewModel by lazy { ViewModelProvider(this)[ShareDataViewModel::class.java] }
    private val mainViewModel: MainViewModel by lazy { ViewModelProvider(this)[MainViewModel::class.java] }
    internal val mMessageViewModel: MessageViewModel by lazy { ViewModelProvider(this)[MessageViewModel::class.java] }

    companion object {
        /**
         * Log tag, worked out lazily from the class's simple name.
         */
        internal val TAG by lazy { HomeFragment::class.java.simpleName }
        const val AROUTE_KEY = "/app/main/home"
        /**
         * DSUtils key for the flag that shows the "new" tag on the diagnostics report entry.
         * Opening the report list sets it back to false.
         */
        const val hasNewReportItemKey = "hasNewReportItem"
    }

    private var mLanguageBannerAdapter: LanguageBannerAdapter? = null
    private var languageBannerView: BannerViewPager<DownloadTaskModel>? = null
    private var languageIndicatorView: IndicatorView? = null
    /**
     * Lottie view shown and played when a language download succeeds. Its animator listener hides
     * it again when the animation ends.
     */
    private var dismissAnimationView: LottieAnimationView? = null
    /**
     * Connect control. In this class only the Fenvelio setup assigns it. Download state and
     * onResume dim or restore it, and the not-connected info page clicks it to start gotoConnect.
     */
    private var bluetoothConnectTextView: LottieAnimationView? = null
    private var wifiConnectTextView: TextView? = null
    private var demoConnectTextView: TextView? = null
    /**
     * Set to true by the first connection callback that reaches the diagnosis step, so that later
     * callbacks return early instead of jumping a second time. Only the non-Fenvelio branch of
     * onResume sets it back to false.
     */
    private var isStartDiag = false
    override fun getLayoutId(): Int = HomeFragmentTempLayoutId()()
    /**
     * Both home dialogs are built once on first use and then reused. Callers check isAdded or the
     * fragment tag before showing them again.
     */
    private val homeSupportCarDialog by lazy { HomeSupportCarDialog() }
    private val homeConnectDialog by lazy { HomeConnectDialog() }
    val tempLayoutId: Int by lazy { R.layout.fragment_home }
    /**
     * Chosen once by flavor. getViewBinding returns this same instance every time, so each cast in
     * this class must match the flavor: FragmentHomeFenvelioBinding when the lowercased flavor
     * starts with "fenvelio", FragmentHomeBinding otherwise. For example, a flavor "FenvelioPlay"
     * lowercases to "fenvelioplay" and takes the first branch.
     */
    val tempViewBinding: ViewBinding by lazy {
        if (BaseConfig.FLAVOR.lowercase().startsWith("fenvelio")) {
            FragmentHomeFenvelioBinding.inflate(layoutInflater)
        } else {
            FragmentHomeBinding.inflate(layoutInflater)
        }
    }

    /**
     * Shows the plugged-in help dialog only if no matching device has been collected into
     * bluetoothDevices. Switches to the UI thread because the BleManager handler may run it
     * elsewhere.
     */
    private val scanTimeoutRunnable = Runnable {
        ThreadUtils.runOnUiThread {
            if (bluetoothDevices.isEmpty()) {
                showPluggedInDialog()
            }
        }
    }

    /**
     * Posted 30000 ms after the user picks a device in bluetoothSelectDialog. It is cancelled when
     * the OBD serial number arrives or when the dialog is dismissed. If neither happens, it opens
     * the plugged-in help dialog.
     */
    private val connectTimeoutRunnable = Runnable {
        LogTool.writeDebug(TAG, "showPluggedInDialog")
        ThreadUtils.runOnUiThread {
            showPluggedInDialog()
        }
    }

    /**
     * Devices collected by startScan, with no two entries sharing both name and MAC.
     * scanTimeoutRunnable checks whether this list is empty.
     */
    private var bluetoothDevices: MutableList<BluetoothWrapBean> = ArrayList()
    private var obdockerbluetoothDevices: MutableList<FenveLioBluetoothWrapBean> = ArrayList()
    /**
     * Device picker dialog for the non-Fenvelio flow. Scan results are pushed into it, and its
     * dismiss listener cancels both timeouts.
     */
    internal var bluetoothSelectDialog = BluetoothSelectDialog()
    private var obdockerbluetoothSelectDialog = FenveLioBluetoothSelectDialog()
    /**
     * Both dialogs are nullable. Every use goes through ?. or a null check, so a null value only
     * skips the step.
     */
    private var updateObdDialog: UpdateObdDialog? = UpdateObdDialog()
    private var planActivationDialog: PlanActivationDialog? = PlanActivationDialog()
    /**
     * Single help dialog reused by showPluggedInDialog, showDeviceOnDialog and showTurnOnDialog.
     * Each of those changes its state and its button listener.
     */
    var connectObdDialog = ConnectObdDialog()

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    /**
     * Starts the limited-offer request first, so the offer arrives even when the unzip step below
     * is skipped.
     */
    override fun initData() {
        requestLimitedOffer()
        // App.unzipFlag being true means the diagnosis files need no unpacking, so no loading
        // dialog is shown.
        if (App.unzipFlag) {
            return
        }
        val loadingDialog = LoadingDialog()
        loadingDialog.setContent("LOAD")
        loadingDialog.show(childFragmentManager,"UnzipLoadingView")
        LogTool.writeDebug(TAG,"diagZipFiles show")
        // App.unzipDiagFiles blocks, so it runs on a plain background thread. The dialog dismissal
        // is posted back to the UI thread because DialogFragment methods must run on the main
        // thread.
        thread {
            val unzipPathList = App.unzipDiagFiles()
            ThreadUtils.runOnUiThread {
                loadingDialog.dismiss()
            }
            // Logs each path returned by the unzip, in order, after the dismissal has been posted.
            ThreadUtils.runOnUiThread {
                unzipPathList.forEach { path ->
                    LogTool.writeDebug(TAG,"diagZipFiles$path")
                }
            }
        }
    }

    override fun initView() {
        // Reading each lazy property here creates its view model now, before the setup code below
        // collects from it.
        loginViewModel
        mainViewModel
        mViewModel
        mMessageViewModel
        //google 支付回调
        val billingGoogle = BillingHelper.shared.billingGoogle
        // Routes Google Play purchase results to the billing overrides at the end of this class.
        // If billingGoogle is null, nothing is registered.
        billingGoogle?.listener = this

        mainViewModel.refreshIntegralLiveData.mainCollect(lifecycleScope) { }

        thread { }

        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // initView runs again on the same instance. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Uses the same flavor test as tempViewBinding, so each setup path casts the binding to
        // the type that was inflated.
        if (BaseConfig.FLAVOR.lowercase().startsWith("fenvelio")) {
            initViewHomeFenveLioFragment()
        } else {
            initViewHomeFragment()
        }
    }

    private fun initViewHomeFragment() {
        // This cast only succeeds for non-Fenvelio flavors, which is why initView routes only
        // those flavors here.
        val mViewBind = getViewBinding() as FragmentHomeBinding
        LogTool.writeDebug(TAG, "initView")

        // Bottom margin for the floating container, in pixels and using integer math. On a 1080 px
        // wide screen: 1080 * 100 / 375 = 288, plus 40, gives 328.
        val offset = ScreenUtils.getScreenWidth() * 100 / 375 + 40
        val layoutParams = mViewBind.floatContainer.layoutParams as LinearLayout.LayoutParams
        layoutParams.bottomMargin = offset

        // The activation button sends the OBD serial held by YsBluetoothDataDeal to
        // activationPlan. Dismissing the dialog goes straight on to the diagnosis screen.
        planActivationDialog?.setPlanActivationClickListener(object: PlanActivationClickListener{

            override fun activation() {
                mViewModel.activationPlan(YsBluetoothDataDeal.obdSn)
            }

            override fun dismiss() {
                ThreadUtils.runOnUiThread {
                    jumpToDiag()
                }
            }
        })

        // The right icon of the title bar toggles the flashlight. setFlashStatus then swaps the
        // icon to match the new state.
        mViewBind.topView.setTitleBarRightImgOneListener(R.drawable.ic_light) {
            FlashLightUtil.onSwitch()
            setFlashStatus()
        }
        mViewBind.topView.setUserAvatar {
            pushToStack(R.id.root_layout, ProfileFragment())
        }

        dismissAnimationView = mViewBind.dismissAnimationView
        // Both update callbacks call updateNeedUpdateObd and request a temporary token from
        // YsBluetoothDataDeal, in opposite orders.
        updateObdDialog?.setUpdateObdClickListener(object : UpdateObdClickListener {
            override fun tryAgain() {
                updateObdDialog?.updateNeedUpdateObd()
                YsBluetoothDataDeal.getCosTmpToken()
            }

            override fun update() {
                YsBluetoothDataDeal.getCosTmpToken()
                updateObdDialog?.updateNeedUpdateObd()
            }

            // Runs once the update dialog finishes. It follows the same path as connectSuccess
            // below and shares the isStartDiag guard with it, so whichever fires first wins.
            override fun afterFinishUpdateDialog() {
                ThreadUtils.runOnUiThread {
                    if (isStartDiag) {return@runOnUiThread}

                    isStartDiag = true
                    // When OBD detail exists and its state is anything other than 1, the plan
                    // activation dialog is shown instead of jumping. A null detail goes straight
                    // to diagnosis.
                    if (YsBluetoothDataDeal.obdDetail != null && YsBluetoothDataDeal.obdDetail?.state != 1) {
                        planActivationDialog?.show(activity!!.supportFragmentManager, "planActivationDialog")
                        // show only commits a fragment transaction, so the dialog's views may not
                        // exist yet. The 200 ms delay gives it time to be created before the OBD
                        // detail is pushed into it.
                        getView()?.postDelayed({
                            planActivationDialog?.updatePlanActivation(YsBluetoothDataDeal.obdDetail!!)
                        }, 200)
                    } else {
                        jumpToDiag()
                        // Stops the two step animations, drops their listeners and shows the
                        // connect container again. The home screen is back at its idle state when
                        // the user returns.
                        mViewBind.step1.clearAnimation()
                        mViewBind.step1.removeAllAnimatorListeners()
                        mViewBind.step1.removeAllLottieOnCompositionLoadedListener()
                        mViewBind.step1.removeAllUpdateListeners()
                        mViewBind.step2.clearAnimation()
                        mViewBind.step2.removeAllAnimatorListeners()
                        mViewBind.connectContainer.setVisibility(View.VISIBLE)
                        mViewBind.step1.setVisibility(View.GONE)
                        mViewBind.step2.setVisibility(View.GONE)
                    }
                }
            }
        })
        // Only one BluetoothCallbackListener is set per setup path, so this listener replaces any
        // earlier one in YsBluetoothDataDeal. Each callback moves onto the UI thread where it
        // touches views or dialogs.
        YsBluetoothDataDeal.setBluetoothCallbackListener(object : BluetoothCallbackListener {
            override fun connectSuccess() {
                ThreadUtils.runOnUiThread {

                    try {
                        // The picker may not be showing, or the fragment state may already be
                        // saved. Dismiss errors are logged and the flow continues.
                        bluetoothSelectDialog.dismiss()
                    } catch (e: Exception) {
                        LogTool.writeError(TAG, "connectSuccess bluetoothSelectDialog?.dismiss()\n$e")
                    }

                    if (isStartDiag) {return@runOnUiThread}

                    isStartDiag = true
                    if (YsBluetoothDataDeal.obdDetail != null && YsBluetoothDataDeal.obdDetail?.state != 1) {
                        planActivationDialog?.show(activity!!.supportFragmentManager, "planActivationDialog")
                        getView()?.postDelayed({
                            planActivationDialog?.updatePlanActivation(YsBluetoothDataDeal.obdDetail!!)
                        }, 200)
                    } else {
                        jumpToDiag()
                        mViewBind.step1.clearAnimation()
                        mViewBind.step1.removeAllAnimatorListeners()
                        mViewBind.step1.removeAllLottieOnCompositionLoadedListener()
                        mViewBind.step1.removeAllUpdateListeners()
                        mViewBind.step2.clearAnimation()
                        mViewBind.step2.removeAllAnimatorListeners()
                        mViewBind.connectContainer.setVisibility(View.VISIBLE)
                        mViewBind.step1.setVisibility(View.GONE)
                        mViewBind.step2.setVisibility(View.GONE)
                    }
                }
            }

            override fun updateObdSuccess() {
                ThreadUtils.runOnUiThread {
                    updateObdDialog?.updateNeedUpdateObdSuccess()
                }
            }

            override fun updateObdFail() {
                ThreadUtils.runOnUiThread {
                    updateObdDialog?.updateNeedUpdateObdFail()
                }
            }

            override fun needUpdateObd(obdVersionInfo: ObdVersionInfo) {
                LogTool.writeBluetooth(TAG, "needUpdateObd")
                // Closes the device picker so that the update dialog takes its place. The isAdded
                // check stops the same DialogFragment instance from being added twice.
                bluetoothSelectDialog.dismiss()
                if ((updateObdDialog != null) && (!updateObdDialog!!.isAdded)) {
                    updateObdDialog?.show(activity!!.supportFragmentManager, "updateObdDialog")
                }
            }
            override fun getObdSnSuceess() {
                LogTool.writeDebug(TAG, "getObdSnSuceess")
                // The serial number arriving means the adapter answered, so the 30 s connect
                // timeout is cancelled before it can show the help dialog.
                BleManager.getInstance().handler.removeCallbacks(connectTimeoutRunnable)
            }
        })

        // The step banner must exist before initLanguageViewPager, which reads the same binding.
        setupViewPager()
        initLanguageViewPager()

        mViewBind.ivRecharge.onClick { }

        mViewBind.testBtn.gone()
        // One-shot flag: when it is set, the screen opens the OBD tool once and clears the flag,
        // so later visits stay on the home screen.
        if (Constants.isNeedAutoJumpToOBDTool) {
            pushToStack(R.id.root_layout, OBDToolFragment())
            Constants.isNeedAutoJumpToOBDTool = false
        }
        mViewModel.requestErrorEvent.mainCollect(lifecycleScope) { }
        bluetoothSelectDialog.setDismissClick(object : DialogDismissListener {
            override fun onItemClick() {
                // Picking a device starts the 30000 ms connect timeout on the BleManager handler.
                // getObdSnSuceess or onDismiss cancels it.
                BleManager.getInstance().handler.postDelayed(connectTimeoutRunnable, 30000)
            }

            override fun onDismiss() {
                // Both timeouts are cancelled whenever the picker closes. Cleanup only happens
                // when no BLE device ended up connected.
                BleManager.getInstance().handler.removeCallbacks(scanTimeoutRunnable)
                BleManager.getInstance().handler.removeCallbacks(connectTimeoutRunnable)
                if (YsBluetoothDataDeal.bleDevice == null) {
                    LogTool.writeDebug(TAG, "onDismiss:connectTimeoutRunnable")
                    BleManager.getInstance().disconnectAllDevice()
                    try {
                        // cancelScan errors are ignored, so dismissing the picker still resets the
                        // animations below.
                        BleManager.getInstance().cancelScan()
                    } catch (e: Exception) {}
                    mViewBind.step1.clearAnimation()
                    mViewBind.step1.removeAllAnimatorListeners()
                    mViewBind.step1.removeAllLottieOnCompositionLoadedListener()
                    mViewBind.step1.removeAllUpdateListeners()
                    mViewBind.step2.clearAnimation()
                    mViewBind.step2.removeAllAnimatorListeners()
                    mViewBind.connectContainer.setVisibility(View.VISIBLE)
                    mViewBind.step1.setVisibility(View.GONE)
                    mViewBind.step2.setVisibility(View.GONE)
                }
            }
        })

        // While a download holds the lock, the connect control is dimmed, and it returns to normal
        // alpha when the lock is released.
        DownloadManager.shared.downloadLockerLiveData.mainCollect(lifecycleScope) { running ->
            if (running) {
                bluetoothConnectTextView?.disableAlpha()
            } else {
                bluetoothConnectTextView?.normalAlpha()
            }
        }

        // Forwards the activation result to the plan dialog. This relies on obdDetail being
        // non-null at that point, as it was when the dialog opened.
        mViewModel.activationLiveData.mainCollect(lifecycleScope) { success ->
            if (planActivationDialog != null) {
                val obdDetail = YsBluetoothDataDeal.obdDetail!!
                if (success) {
                    planActivationDialog?.updateActivationSuccess(obdDetail)
                } else {
                    planActivationDialog?.updateActivationFailed(obdDetail)
                }
            }
        }

        // Requests the user's details. The Fenvelio path makes the same call.
        loginViewModel.getUserDetail()
    }

    private fun initViewHomeFenveLioFragment() {
        // This cast only succeeds for flavors starting with "fenvelio".
        val mViewBind = getViewBinding() as FragmentHomeFenvelioBinding
        LogTool.writeDebug(TAG, "initView")
        // Reloads the report list for the logged-in user's id. Without a user id, nothing is
        // reloaded.
        LoginModel.userInfo?.id?.let {
            ReportManager.shared.reloadWithUID(it)
        }

        // Four pages, 0 to 3; the clicked position is passed on and becomes type 10 to 13 in
        // toFenveLioNotConnectedPage.
        val datas = ArrayList<Int>()
        datas.add(0)
        datas.add(1)
        datas.add(2)
        datas.add(3)
        // 设置适配器
        val adapter = FenveLioHomeBannerAdapter()
        // Peek-style carousel: 10 dp page margin, 40 dp revealed on both sides, no auto play and
        // the built-in indicator hidden. A page click sends its position to
        // toFenveLioNotConnectedPage.
        mViewBind.bannerView.apply {
            setLifecycleRegistry(lifecycle)
            setAdapter(adapter)
            setIndicatorStyle(0)
            setIndicatorSliderGap(SizeUtils.dp2px(4f))
            setIndicatorSlideMode(3)
            setIndicatorHeight(resources.getDimensionPixelOffset(R.dimen.dp_4))
            setIndicatorSliderWidth(resources.getDimensionPixelOffset(R.dimen.dp_4),resources.getDimensionPixelOffset(R.dimen.dp_4))
            setPageMargin(resources.getDimensionPixelOffset(R.dimen.dp_10))
            setRevealWidth(resources.getDimensionPixelOffset(R.dimen.dp_40),resources.getDimensionPixelOffset(R.dimen.dp_40))
            setIndicatorSliderColor(
                ContextCompat.getColor(context,R.color.color_161616),
                ContextCompat.getColor(context,R.color.color_888888)
            )
            setIndicatorVisibility(View.GONE)
            setAutoPlay(false)
            setPageStyle(8,0.71f)
            setOnPageClickListener { clickView, position ->
                toFenveLioNotConnectedPage(position)
            }
        }

        // 设置数据
        mViewBind.bannerView.create(datas)

        // The three tool entries each log the same "unconnect_tools" event before opening their
        // screen.
        mViewBind.layoutDiagnosticsReport.onClick {
            YSDataReport.shared.logEvent("unconnect_tools")
            val mReportFragment = DiagnosticReportFragment()
            pushToStack(R.id.root_layout, mReportFragment)
            // After 300 ms, once the report screen has been pushed, clears the new-report flag and
            // refreshes the tag so it disappears.
            view?.postDelayed({
                DSUtils.putBoolean(hasNewReportItemKey, false)
                updateNewTag(mViewBind)
            }, 300)
        }

        mViewBind.layoutRepairGuide.onClick {
            YSDataReport.shared.logEvent("unconnect_tools")
            // Builds the repair guide screen from its ARouter path and casts it, so the route must
            // resolve to that fragment type.
            val fragment = ARouter.getInstance().build(
                "/app/main/DTCRepairGuideWebviewFragment"
            )
                .navigation() as DTCRepairGuideWebviewFragment
            pushToStack(R.id.root_layout, fragment)
        }

        mViewBind.layoutSupportTicket.onClick {
            YSDataReport.shared.logEvent("unconnect_tools")
            val mReportFragment = FeedbackListFragment()
            pushToStack(R.id.root_layout, mReportFragment)
            // Opening support tickets also tells the server that the ticket news has been read.
            loginViewModel.homeSupportTicketsNewsRead()
        }

        mViewBind.testBtn.gone()
        // clickNoRepeat keeps a double tap from pushing the profile screen twice.
        mViewBind.ivUserAvater.clickNoRepeat {
            val profileFragment = ARouter.getInstance().build(
                "/app/main/profile"
            )
                .navigation() as ProfileFragment
            pushToStack(R.id.root_layout, profileFragment)
        }
        // Callbacks from the Fenvelio device picker. onConnectFailed does nothing.
        obdockerbluetoothSelectDialog.setDismissClick(object : FenveLioDialogDismissListener {
            override fun connectSuccess() {
                // A successful pick makes the Bluetooth connection the active one, both for the
                // Android bridge and for YSConnectManager.
                YSAllConnectBluetoothAndroid.instance?.ysConnectInterface = YSBluetoothConnect.shared
                YSConnectManager.shared.connectDelegate = YSBluetoothConnect.shared
                ThreadUtils.runOnUiThread {
                    // Clears the back stack and pushes a fresh HomeFragment before jumping, so the
                    // screen under the diagnosis view is a new home screen.
                    popAllStack()
                    pushToStack(R.id.root_layout, HomeFragment())
                    jumpToDiag()
                }
            }

            override fun onConnectFailed() {

            }

            override fun onDismiss() {
                // Same cleanup as the non-Fenvelio picker: both timeouts are cancelled, and BLE is
                // disconnected and scanning stopped only if no device is connected. The Fenvelio
                // layout has no step animations to reset.
                BleManager.getInstance().handler.removeCallbacks(scanTimeoutRunnable)
                BleManager.getInstance().handler.removeCallbacks(connectTimeoutRunnable)
                if (YsBluetoothDataDeal.bleDevice == null) {
                    LogTool.writeDebug(TAG, "onDismiss:connectTimeoutRunnable")
                    BleManager.getInstance().disconnectAllDevice()
                    try {
                        BleManager.getInstance().cancelScan()
                    } catch (e: Exception) {}
                }
            }
        })

        // Keeps the three connect controls in fields so that download state, onResume and the info
        // page can reach them later.
        bluetoothConnectTextView = mViewBind.tvBluetoothConnect
        wifiConnectTextView = mViewBind.tvWifiConnect
        demoConnectTextView = mViewBind.tvDemoMode

        // Demo mode sets UIMainFragment.isDemo before jumping, so the diagnosis screen starts with
        // the default T_OBD2 entry in demo mode.
        demoConnectTextView!!.clickNoRepeat {
            YSDataReport.shared.logEvent("unconnect_demo")
            YSDataReport.shared.debugLogEvent("demo_click", null)
            UIMainFragment.isDemo = true
            jumpToDiag()
        }

        // Fenvelio version of the connection listener. connectSuccess has the same isStartDiag
        // guard and plan-dialog check but no step animations to reset. needUpdateObd also catches
        // dismiss errors.
        YsBluetoothDataDeal.setBluetoothCallbackListener(object : BluetoothCallbackListener {
            override fun connectSuccess() {
                ThreadUtils.runOnUiThread {

                    try {
                        bluetoothSelectDialog.dismiss()
                    } catch (e: Exception) {
                        LogTool.writeError(TAG, "connectSuccess bluetoothSelectDialog?.dismiss()\n$e")
                    }

                    if (isStartDiag) {return@runOnUiThread}

                    isStartDiag = true
                    if (YsBluetoothDataDeal.obdDetail != null && YsBluetoothDataDeal.obdDetail?.state != 1) {
                        planActivationDialog?.show(activity!!.supportFragmentManager, "planActivationDialog")
                        getView()?.postDelayed({
                            planActivationDialog?.updatePlanActivation(YsBluetoothDataDeal.obdDetail!!)
                        }, 200)
                    } else {
                        jumpToDiag()
                    }
                }
            }

            override fun updateObdSuccess() {
                ThreadUtils.runOnUiThread {
                    updateObdDialog?.updateNeedUpdateObdSuccess()
                }
            }

            override fun updateObdFail() {
                ThreadUtils.runOnUiThread {
                    updateObdDialog?.updateNeedUpdateObdFail()
                }
            }

            override fun needUpdateObd(obdVersionInfo: ObdVersionInfo) {
                LogTool.writeBluetooth(TAG, "needUpdateObd")
                try {
                    bluetoothSelectDialog.dismiss()
                } catch (e: Exception) {
                    LogTool.writeError(TAG, "needUpdateObd bluetoothSelectDialog?.dismiss()\n$e")
                }
                if ((updateObdDialog != null) && (!updateObdDialog!!.isAdded)) {
                    updateObdDialog?.show(activity!!.supportFragmentManager, "updateObdDialog")
                }
            }

            override fun getObdSnSuceess() {
                LogTool.writeDebug(TAG, "getObdSnSuceess")
                BleManager.getInstance().handler.removeCallbacks(connectTimeoutRunnable)
            }
        })

        // The connect control runs gotoConnect. The not-connected info page reaches the same path
        // through performClick.
        bluetoothConnectTextView?.clickNoRepeat {
            gotoConnect()
        }

        loginViewModel.getUserDetail()
        // Both support-car entries start demo mode with a T_OBD2 entry. They differ only in
        // function type: vehicle selection here, VIN lookup in gotoSupportCar2.
        val gotoSupportCar = {
            YSDataReport.shared.logEvent("unconnect_supported")
            UIMainFragment.isDemo = true
            jumpToDiag(
                EntryInfo(
                    Constants.YSVehicleType.T_OBD2,
                    UIConfig.FunctionType.FenveLio_CheckFuncWithSelectVehicle
                )
            )
        }
        homeSupportCarDialog.findBySelectionClick = gotoSupportCar
        val gotoSupportCar2 = {
            YSDataReport.shared.logEvent("unconnect_supported")
            UIMainFragment.isDemo = true
            jumpToDiag(
                EntryInfo(
                    Constants.YSVehicleType.T_OBD2,
                    UIConfig.FunctionType.FenveLio_CheckFuncWithVin
                )
            )
        }
        homeSupportCarDialog.findByVINClick = gotoSupportCar2
        mViewBind.tvSupportCar.onClick {
            YSDataReport.shared.debugLogEvent("supportcar_click", null)
            try {
                // Shown only when it is not already added. Errors from show, such as after state
                // loss, are swallowed.
                if (!homeSupportCarDialog.isAdded) {
                    homeSupportCarDialog.show(childFragmentManager)
                }
            } catch (e: Exception) {
            }
        }

        // Passes the "Connect#" text and the localized app_connect string to the delegate returned
        // by setLottieTextDelegate, giving the connect animation its localized label.
        bluetoothConnectTextView!!
            .setLottieTextDelegate()
            .setText("Connect#",StringUtils.getString(R.string.app_connect))

        // Only the first banner entry is used. A null or empty list gives null, which hides the
        // banner image.
        loginViewModel.bannerInfoLiveData.mainCollect(lifecycleScope) { data ->
            setBannerInfo(data?.firstOrNull())
        }
        loginViewModel.promotionNewLiveData.mainCollect(lifecycleScope) {
            // Stores the latest promotion in LimitedTimeOfferManager, where showEntry and the
            // entry click read it.
            LimitedTimeOfferManager.instance.promotionBean = it
        }
        loginViewModel.homeInfoLiveData.mainCollect(lifecycleScope) {
            // Each home info update also refreshes the new-report tag, because the flag may have
            // changed in between.
            updateHomeObdInfo(mViewBind, it)
            updateNewTag(mViewBind)
        }

        // Launch counter with a default of 1. The first launch asks for POST_NOTIFICATIONS through
        // XXPermissions. The second shows the custom dialog only if the permission is still
        // missing. Later launches do neither. The counter goes up on every run, for example 1 to 2
        // to 3.
        val drop = DSUtils.getInt("main_start_notification",1)
        if (drop == 1) {
            XXPermissions.with(this).permission(Permission.POST_NOTIFICATIONS).request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                }
            })
        }
        if (drop == 2) {
            if (!XXPermissions.isGranted(Utils.getApp(),Permission.POST_NOTIFICATIONS)) {
                val notificationDialog = NotificationPermissionsDialog()
                notificationDialog.show(childFragmentManager)
            }
        }
        DSUtils.putInt("main_start_notification",drop + 1)

        mViewBind.layoutEntry.onClick {
            // With no promotion stored, the click does nothing. Otherwise the promotion's name,
            // highlight, pay text and type go to the offer screen as ARouter extras.
            LimitedTimeOfferManager.instance.promotionBean?.let {promotionBean ->
                val fragment = ARouter.getInstance()
                    .build("/app/main/LimitedTimeOfferFragment")
                    .withString("PromotionNameKey",promotionBean.name)
                    .withString("PromotionOfferKey",promotionBean.nameHighlight)
                    .withString("PayTextKey",promotionBean.payText)
                    .withInt("IncludesTypeKey",promotionBean.type)
                    .navigation() as LimitedTimeOfferFragment
                pushToStack(R.id.root_layout,fragment)
            }
        }

        // true starts the pre-countdown when the entry is visible. Event-driven refreshes pass
        // false so no second countdown starts.
        showEntry(true)
        // Every tick of the remaining time re-renders the countdown label through updateUI.
        LimitedTimeOfferManager.instance.millisUntilFinished.mainCollect(lifecycleScope) {
            updateUI(it)
        }
    }

    private fun initLanguageViewPager() {
        // This cast is only valid for non-Fenvelio flavors. It is reached from
        // initViewHomeFragment.
        val mViewBind = getViewBinding() as FragmentHomeBinding
        // Wraps each task currently to be shown in a DownloadTaskModel, one model per task and in
        // the same order.
        val list = DownloadManager.shared.getNowShowDownloadTask()
        val modelList = ArrayList<DownloadTaskModel>()
        list.forEach { task ->
            modelList.add(DownloadTaskModel(task))
        }
        // Unchecked cast to the typed banner. The adapter and refreshData below both work with
        // DownloadTaskModel items.
        languageBannerView = mViewBind.languageBannerView as BannerViewPager<DownloadTaskModel>
        languageIndicatorView = mViewBind.languageIndicatorView
        languageBannerView?.apply {
            mLanguageBannerAdapter = LanguageBannerAdapter()
            setLifecycleRegistry(lifecycle)
            adapter = mLanguageBannerAdapter
            setIndicatorView(mViewBind.languageIndicatorView)
            setPageMargin(resources.getDimensionPixelOffset(R.dimen.dp_12))
            setRevealWidth(SizeUtils.dp2px(0f))
            setAutoPlay(false)
            create(modelList)
        }
        setLanguageRoundRectIndicator()

        // The page indicator only appears when there is more than one language task to swipe
        // between.
        if (modelList.size>1) {
            languageIndicatorView?.visible()
        } else {
            languageIndicatorView?.gone()
        }

        DownloadManager.shared.downloadSuccessAnimLiveData
            .mainCollect(lifecycleScope) { if (it) setLanguageViewDismissAnimation() }
        DownloadManager.shared.showDownloadSizeLiveData
            .mainCollect(lifecycleScope) {
                // The list is rebuilt from DownloadManager on every size change, not taken from
                // the emitted value. It is refreshed on the UI thread together with the
                // indicator's visibility.
                val modelListTmp = ArrayList<DownloadTaskModel>()
                DownloadManager.shared.getNowShowDownloadTask().forEach { task ->
                    modelListTmp.add(DownloadTaskModel(task))
                }
                ThreadUtils.runOnUiThread {
                    languageBannerView?.refreshData(modelListTmp)
                    if (modelListTmp.size>1) {
                        languageIndicatorView?.visible()
                    } else {
                        languageIndicatorView?.gone()
                    }
                }
            }
    }

    private fun setupViewPager() {
        val mViewBind = getViewBinding() as FragmentHomeBinding
        // 初始化指导性图标
        val datas = mutableListOf<Int>()
        // Flavor names are checked in this order, and the first match wins. "vw" gets four step
        // images, the other listed flavors get three, and any other flavor gets an empty banner.
        if (BaseConfig.FLAVOR.lowercase().contains("vw")) {
            datas.add(R.drawable.banner_step1)
            datas.add(R.drawable.banner_step2)
            datas.add(R.drawable.banner_step3)
            datas.add(R.drawable.banner_step4)
        } else if (BaseConfig.FLAVOR.lowercase().contains("porsche")) {
            datas.add(R.drawable.banner_step1)
            datas.add(R.drawable.banner_step2)
            datas.add(R.drawable.banner_step3)
        } else if (BaseConfig.FLAVOR.lowercase().contains("benz")) {
            datas.add(R.drawable.banner_step1)
            datas.add(R.drawable.banner_step2)
            datas.add(R.drawable.banner_step3)
        } else if (BaseConfig.FLAVOR.lowercase().contains("landrover")) {
            datas.add(R.drawable.banner_step1)
            datas.add(R.drawable.banner_step2)
            datas.add(R.drawable.banner_step3)
        } else if (BaseConfig.FLAVOR.lowercase().contains("bmw")) {
            datas.add(R.drawable.banner_step1)
            datas.add(R.drawable.banner_step2)
            datas.add(R.drawable.banner_step3)
        } else if (BaseConfig.FLAVOR.lowercase().contains("toyota")) {
            datas.add(R.drawable.banner_step1)
            datas.add(R.drawable.banner_step2)
            datas.add(R.drawable.banner_step3)
        } else if (BaseConfig.FLAVOR.lowercase().contains("obd2")) {
            datas.add(R.drawable.banner_step1)
            datas.add(R.drawable.banner_step2)
            datas.add(R.drawable.banner_step3)
        }
        // 设置适配器
        val adapter = BannerAdapter()
        mViewBind.bannerView.apply {
            setLifecycleRegistry(lifecycle)
            setAdapter(adapter)
            // Attaches the external indicator here. setIndicatorBelowOfBanner attaches it again
            // and hides the built-in one.
            setIndicatorView(mViewBind.indicatorView)
            setPageMargin(resources.getDimensionPixelOffset(R.dimen.dp_15))
            setRevealWidth(SizeUtils.dp2px(0f))
        }
        // 设置数据
        mViewBind.bannerView.create(datas)

        // Must run after create so that the indicator styling applies to the banner that now holds
        // the data.
        setIndicatorBelowOfBanner()
        setupRoundRectIndicator()
    }

    private fun setupRoundRectIndicator() {
        val mViewBind = getViewBinding() as FragmentHomeBinding

        // Normal and checked sliders are both 6 dp wide, so the current page is marked by color
        // only: 3b3c3f against DDDDDD.
        val normalWidth = resources.getDimensionPixelOffset(R.dimen.dp_6)
        val checkedWidth = resources.getDimensionPixelOffset(R.dimen.dp_6)
        mViewBind.bannerView
            .setIndicatorStyle(4)
            .setIndicatorSliderGap(SizeUtils.dp2px(4f))
            .setIndicatorSlideMode(3)
            .setIndicatorHeight(resources.getDimensionPixelOffset(R.dimen.dp_4))
            .setIndicatorSliderColor(
                ColorUtils.getColor(R.color.color_3b3c3f),
                ColorUtils.getColor(R.color.color_DDDDDD)
            )
            .setIndicatorSliderWidth(checkedWidth, normalWidth)
    }

    private fun setLanguageRoundRectIndicator() {
        val normalWidth = resources.getDimensionPixelOffset(R.dimen.dp_6)
        val checkedWidth = resources.getDimensionPixelOffset(R.dimen.dp_6)
        // Same styling as the step banner, applied through ?. so that nothing happens if the
        // language banner was never set.
        languageBannerView
            ?.setIndicatorStyle(4)
            ?.setIndicatorSliderGap(SizeUtils.dp2px(4f))
            ?.setIndicatorSlideMode(3)
            ?.setIndicatorHeight(resources.getDimensionPixelOffset(R.dimen.dp_4))
            ?.setIndicatorSliderColor(
                ColorUtils.getColor(R.color.color_3b3c3f),
                ColorUtils.getColor(R.color.color_DDDDDD)
            )
            ?.setIndicatorSliderWidth(checkedWidth, normalWidth)
    }

    private fun setIndicatorBelowOfBanner() {
        val mViewBind = getViewBinding() as FragmentHomeBinding

        mViewBind.indicatorView.visibility = View.VISIBLE
        // Hides the banner's own indicator and draws the page dots in the separate indicatorView
        // below the banner.
        mViewBind.bannerView.setIndicatorVisibility(View.GONE)
            .setIndicatorView(mViewBind.indicatorView)
    }

    private fun setLanguageViewDismissAnimation() {
        dismissAnimationView?.visible()
        dismissAnimationView?.playAnimation()
        // Adds a listener that hides the view when the animation ends. It is added on each call,
        // after playAnimation has started.
        dismissAnimationView?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {}

            override fun onAnimationEnd(p0: Animator) {
                dismissAnimationView?.gone()
            }

            override fun onAnimationStart(p0: Animator) {}

            override fun onAnimationCancel(p0: Animator) {}
        })
    }

    private fun setTextViewStyles(textView: TextView) {

        // Vertical gradient from y 0 to y 100 px between two colors, clamped beyond that range,
        // painted as the text's shader. invalidate redraws it.
        val colorList = listOf(R.color.color_F6D13A, R.color.color_F6D13A)
        val colors =
            colorList.map { ColorUtils.getColor(it) }.toIntArray()
        val gradient = LinearGradient(
            0f, 0f, 0f, 100f, colors, null,
            Shader.TileMode.CLAMP
        )
        textView.paint.shader = gradient
        textView.invalidate()
    }

    private fun requestBannerInfo() {
        loginViewModel.getHomeBannerInfo()
    }

    private fun setUrlImage(url: String) {
        val mViewBind = getViewBinding() as FragmentHomeFenvelioBinding

        // Glide loads with the application context, so the load is not tied to this fragment's
        // lifecycle. The default banner image shows until the URL image arrives or if it fails.
        Glide.with(Utils.getApp()).load(url).centerCrop()
            .placeholder(R.drawable.img_banner_default)
            .into(mViewBind.ivBanner)
    }

    private fun setBannerInfo(it: HomeBannerInfoBean?) {
        val mViewBind = getViewBinding() as FragmentHomeFenvelioBinding

        Log.i(TAG, "bannerInit: $it")
        // A null banner hides the image and installs no click action.
        if (it == null) {
            mViewBind.ivBanner.gone()
            return
        }
        if (it.url.isEmpty()) {
            mViewBind.ivBanner.gone()
        }
        setUrlImage(it.url)
        //1 app 内页面 2 web 网页
        when (it.target_type) {
            1 -> toAppPage(it.target)
            2 -> toWeb(it.url)
            3 -> toAppPage("")
            else -> toAppPage("")
        }
    }

    private fun toWeb(it: String) {
        setBannerClickListener {
            // ACTION_VIEW lets the system choose a handler for the URL. FLAG_ACTIVITY_NEW_TASK is
            // needed because the activity is started from the application context, not from an
            // Activity.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            Utils.getApp().startActivity(intent)
        }
    }

    private fun toAppPage(it: String) {
        // Banner targets "1" and "2" open pricing on the Mechanic and OBD2Pro tabs, "3" opens the
        // message list and "4" opens the feedback list. Any other string, including "", falls back
        // to the Mechanic tab.
        when (it) {
            "1" -> {
                setBannerClickListener {
                    val pricingFragment = PricingFragment2()
                    pricingFragment.initTab = PricingTabEnum.Mechanic
                    pushToStack(R.id.root_layout, pricingFragment)
                }
            }
            "2" -> {
                setBannerClickListener {
                    val pricingFragment = PricingFragment2()
                    pricingFragment.initTab = PricingTabEnum.OBD2Pro
                    pushToStack(R.id.root_layout, pricingFragment)
                }
            }
            "3" -> {
                setBannerClickListener {
                    pushToStack(R.id.root_layout,MessageListFragment())
                }
            }
            "4" -> {
                setBannerClickListener {
                    pushToStack(R.id.root_layout,FeedbackListFragment())
                }
            }
            else -> {
                setBannerClickListener {
                    val pricingFragment = PricingFragment2()
                    pricingFragment.initTab = PricingTabEnum.Mechanic
                    pushToStack(R.id.root_layout, pricingFragment)
                }
            }
        }
    }

    private fun setBannerClickListener(action: () -> Unit) {
        val mViewBind = getViewBinding() as FragmentHomeFenvelioBinding
        // Each banner click runs the action chosen by toAppPage or toWeb.
        mViewBind.ivBanner.onClick {action.invoke() }
    }

    private fun toFenveLioNotConnectedPage(type: Int) {
        YSDataReport.shared.logEvent("unconnect_features")
        val fragment = ARouter.getInstance().build("/app/func_engine_jni/unconnect_info").navigation() as FenveLioUnconnectInfoFragment
        // The info page's connect button clicks the home connect control, so it follows the same
        // gotoConnect path as a direct tap.
        fragment.onConnectToStart = {
            bluetoothConnectTextView?.performClick()
        }
        fragment.type = type + 10
        pushToStack(R.id.root_layout,fragment)
    }

    private fun updateNewTag(mViewBind: FragmentHomeFenvelioBinding) {
        // Comparing with true also treats a null result as false and hides the tag.
        if (DSUtils.getBoolean(hasNewReportItemKey) == true) {
            mViewBind.tvNewTag.visible()
        } else {
            mViewBind.tvNewTag.gone()
        }
    }

    private fun showEntry(needStarCountDownTimer: Boolean) {
        val mViewBind = getViewBinding() as FragmentHomeFenvelioBinding
        // The entry shows only when the manager says so. The highlight text gets a line break
        // after each "%", for example "30% OFF" becomes "30%" and " OFF" on two lines. It relies
        // on promotionBean being non-null whenever isShowEntry is true.
        if (LimitedTimeOfferManager.instance.isShowEntry()) {
            mViewBind.layoutEntry.visible()
            mViewBind.tvLimitedOff.text = LimitedTimeOfferManager.instance.promotionBean!!.nameHighlight.replace("%","%\n")
            if (needStarCountDownTimer) {
                LimitedTimeOfferManager.instance.startPreCountDown()
            }
        } else {
            mViewBind.layoutEntry.gone()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateUI(millisUntilFinished: Long) {
        val mViewBind = getViewBinding() as FragmentHomeFenvelioBinding
        // Turns the remaining milliseconds into two two-digit groups. For example, 125000 ms gives
        // 125 s, then 125 / 60 = 2 and 125 % 60 = 5, shown as "0 2 : 0 5".
        val totalSeconds = millisUntilFinished / 1000
        val hour = totalSeconds / 60
        val minute = totalSeconds % 60
        val hourTens = (hour/10).toString()
        val hourUnits = (hour%10).toString()
        val minuteTens = (minute/10).toString()
        val minuteUnits = (minute%10).toString()
        mViewBind.tvLimitedTime.text = "$hourTens $hourUnits : $minuteTens $minuteUnits"
    }

    private fun requestLimitedOffer() {
        loginViewModel.getPromotionNew()
    }

    private fun gotoConnect() {
        // Drops any Bluetooth or TCP link before starting, so the saved adapter is always
        // reconnected from scratch.
        YSBluetoothConnect.shared.disconnect()
        YSTCPConnect.shared.disconnect()
        // On success: logs the connect, reports the name of the active connection (empty if none),
        // closes both dialogs, pops the back stack to this class's entry and jumps to diagnosis.
        val gotoUIMain = {
            YSDataReport.shared.logEvent("connect_complete")
            YSUploadManager.shared.reportOBDConnectLog(YSConnectManager.shared.connectDelegate?.name ?: "")
            try {
                homeConnectDialog.dismiss()
            } catch (e:Exception) {}
            ThreadUtils.runOnUiThread {
                try {
                    obdockerbluetoothSelectDialog.dismiss()
                } catch (e:Exception) {}
                popToStack(this::class.simpleName)
                jumpToDiag()
            }
        }
        // Fallback that opens adapter selection, passes it a way to jump to diagnosis when it
        // connects, and closes the connecting dialog. Push and dismiss errors are ignored.
        val gotoSelectAdapterFragment = {
            val fragment = FenveLioSelectOBDAdapterFragment()
            fragment.jumpToDiagListener = { jumpToDiag() }
            try {pushToStack(R.id.root_layout, fragment) } catch (e: Exception) {}
            try { homeConnectDialog.dismiss() } catch (e:Exception) {}
        }
        // Checks both isAdded and the fragment tag. show commits asynchronously, so isAdded can
        // still be false just after a previous show.
        val showLoading:()->Unit = {
            try {
                if (!homeConnectDialog.isAdded) {
                    if (childFragmentManager.findFragmentByTag(HomeConnectDialog.showTag) == null)
                        homeConnectDialog.show(childFragmentManager, HomeConnectDialog.showTag)
                }
            } catch (e: Exception) {}
        }
        YSDataReport.shared.debugLogEvent("connect_click", null)
        // Reads the last saved connection from JSON with "" as the default. Gson returns null for
        // empty input, so with nothing saved the user is sent to adapter selection.
        val lastConnect = GsonUtils.fromJson(DSUtils.getString("LastConnectBluetoothBean",""),YSConnectSavedBean::class.java)
        if (lastConnect == null) {
            gotoSelectAdapterFragment()
            return
        }
        // Both ELM327 callbacks ask the SDK for the OBD2 connection before any connection is made.
        YSTCPConnect.shared.connectELM327Block = HomeFragmentGotoConnect1
        YSBluetoothConnect.shared.connectELM327Block = HomeFragmentGotoConnect2
        // Stops here without a host activity, since the dialogs and getRemoteDevice below need
        // one. This comes after the ELM327 callbacks are set.
        if (activity==null) return
        // A saved connection that is neither BLE nor SPP, TCP included, always goes to adapter
        // selection.
        if ((!lastConnect.isBle) && (!lastConnect.isSPP)) {
            if (lastConnect.isTCP) {
                gotoSelectAdapterFragment()
                return
            }
            gotoSelectAdapterFragment()
            return
        }
        try {
            // With Bluetooth switched off, the saved adapter cannot be reached. An exception from
            // this check is ignored, and the flow goes on to the permission checks.
            if (!BleManager.getInstance().isBlueEnable) {
                gotoSelectAdapterFragment()
                return
            }
        } catch (_e:Exception) {}
        // Reconnecting needs the Bluetooth permission group, fine location and location services
        // switched on. If any one is missing, the user goes to adapter selection.
        val bleParamsentry =
            XXPermissions.isGranted(Utils.getApp(),Permission.Group.BLUETOOTH)
        val bleAndLocation = (XXPermissions.isGranted(Utils.getApp(),Permission.ACCESS_FINE_LOCATION) && Utils.getApp().isLocationEnabled)
        if ((!bleParamsentry) || (!bleAndLocation)) {
            gotoSelectAdapterFragment()
            return
        }

        YSBluetoothConnect.shared.stopScan()
        // The saved uuid is used as the device address for getRemoteDevice. SPP adapters get a
        // classic bean with a fixed signal value of -100. Others are turned into a BleDevice for a
        // BLE bean.
        val bluetoothBean =
            if (lastConnect.isSPP) {
                YSBluetoothBean.createClassicBluetoothBean(BleManager.getInstance().bluetoothAdapter.getRemoteDevice(lastConnect.uuid),-100)
            } else {
                val i = BleManager.getInstance().bluetoothAdapter.getRemoteDevice(lastConnect.uuid)
                YSBluetoothBean.createBLEBluetoothBean(BleManager.getInstance().convertBleDevice(i))
            }
        // Copies the saved read and write service and characteristic identifiers, plus both
        // configs, so the link is rebuilt without another discovery step.
        bluetoothBean.obdAdapterBean = OBDAdapterBean()
        bluetoothBean.obdAdapterBean?.readCharacteristic = lastConnect.readCharacteristic
        bluetoothBean.obdAdapterBean?.readService = lastConnect.readService
        bluetoothBean.obdAdapterBean?.writeCharacteristic = lastConnect.writeCharacteristic
        bluetoothBean.obdAdapterBean?.writeService = lastConnect.writeService
        bluetoothBean.obdAdapterBean?.config = lastConnect.config
        bluetoothBean.obdAdapterBean?.wifiConfig = lastConnect.wifiConfig

        // Starts from NONE and adds classic and BLE modes to match the saved flags. A saved entry
        // with both flags ends up with both modes.
        bluetoothBean.scanType = YSBluetoothScanType.NONE
        if (lastConnect.isSPP) {
            bluetoothBean.scanType = bluetoothBean.scanType?.addClassic()
            bluetoothBean.obdAdapterBean?.spp = true
        }
        if (lastConnect.isBle) {
            bluetoothBean.scanType = bluetoothBean.scanType?.addBLE()
            bluetoothBean.obdAdapterBean?.ble = true
        }

        // Disconnects once more just before starting and waits 100 ms on the UI thread, so the
        // connect begins after the teardown.
        YSBluetoothConnect.shared.disconnect()
        YSTCPConnect.shared.disconnect()
        ThreadUtils.runOnUiThreadDelayed(Runnable {
            gotoConnectStart(bluetoothBean,showLoading,gotoUIMain,gotoSelectAdapterFragment,lastConnect)
        },100)
    }

    private fun gotoConnectStart(tempBluetoothBean:YSBluetoothBean,showLoading:()->Unit,gotoUIMain:()->Unit,gotoSelectAdapterFragment:()->Unit,lastConnect:YSConnectSavedBean) {
        // Marks the link as CONNECTING and moves to a new connection index before connecting. The
        // captured index is the one this attempt belongs to.
        YSConnectManager.shared.connectStatus = YSConnectStatus.CONNECTING
        YSConnectManager.shared.nextConnectIndex()
        val connectIndex = YSConnectManager.shared.connectIndex
        // Ignores results of connection attempts that were superseded by a newer one
        val listener = { success: Boolean ->
            if (connectIndex == YSConnectManager.shared.connectIndex) {
                if (success) {
                    gotoUIMain()
                } else {
                    gotoSelectAdapterFragment()
                }
            }
        }
        LogTool.writeImportant(TAG,"Connect to ${tempBluetoothBean.bluetoothDevice?.name ?: ""}")
        showLoading()
        // The loading dialog is shown first. The connect result then goes to
        // HomeFragmentGotoConnectListener together with both outcome lambdas, the saved entry, the
        // bean and this attempt's index.
        YSBluetoothConnect.shared.connect(tempBluetoothBean, HomeFragmentGotoConnectListener(gotoUIMain, gotoSelectAdapterFragment, lastConnect, tempBluetoothBean, connectIndex))
    }

    @SuppressLint("MissingPermission")
    private fun startScan() {
        try {
            // Stops any earlier scan and drops all BLE links, so every scan starts clean.
            // cancelScan errors are ignored.
            BleManager.getInstance().cancelScan()
        } catch (e:Exception) {}
        BleManager.getInstance().disconnectAllDevice()
        BleManager.getInstance().scan(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) {}

            override fun onScanning(bleDevice: BleDevice) {
                // Devices that report no name are skipped, because the filter below matches on
                // name.
                if (bleDevice.name == null) {
                    return
                }
                // Accepts one fixed device name, or a name of exactly nine characters that starts
                // with "YS_", for example "YS_" followed by six more characters.
                val isYsDevice = bleDevice.name.startsWith("YS_") && (bleDevice.name.length == 9)
                if (bleDevice.name == "MotorSure OBD Tool EC1" || isYsDevice) {
                    // A device already listed with the same name and MAC is ignored. A new one is
                    // added and the whole list is pushed to the picker.
                    for (item in bluetoothDevices) {
                        if (item.bleDevice?.name == bleDevice.name && item.bleDevice?.mac == bleDevice.mac) return
                    }
                    val newBluetoothBean = BluetoothWrapBean()
                    newBluetoothBean.rssi = bleDevice.rssi
                    newBluetoothBean.bleDevice = bleDevice
                    bluetoothDevices.add(newBluetoothBean)
                    bluetoothSelectDialog.updateBluetooth(bluetoothDevices)
                }
            }

            override fun onLeScan(bleDevice: BleDevice) {
                super.onLeScan(bleDevice)
            }

            override fun onScanFinished(scanResultList: List<BleDevice>) {
            }
        })
    }

    override fun networkFailed() {
    }

    internal fun jumpToDiag(tempEntryInfo:EntryInfo? = null) {
        // Marks the connection as CONNECTED and stores the entry, or T_OBD2 with Default_Entry
        // when none is given, in a static on UIMainActivity. It then posts EventbusJumpDiag for
        // the subscriber that opens diagnosis.
        YSConnectManager.shared.connectStatus = YSConnectStatus.CONNECTED
        UIMainActivity.entryInfo = tempEntryInfo ?: EntryInfo(Constants.YSVehicleType.T_OBD2, UIConfig.FunctionType.Default_Entry)
        EventBus.getDefault().post(EventbusJumpDiag())
    }

    override fun updateCountryCode(countryCode: String) {
        // Billing callback: passes the country code to MainViewModel and ignores the result.
        mainViewModel.updateCountryCode(countryCode) { }
    }

    override fun updateProductInGoogle() {
    }

    fun showPluggedInDialog() {
        // Without an activity there is no fragment manager to show on. A failed show is logged and
        // ends the flow before any state is set.
        if(activity == null) {
            return
        }
        try {
            connectObdDialog.show(requireActivity().supportFragmentManager, "connectObdDialog")
        } catch (e: Exception) {
            LogTool.writeError(TAG,e.toString())
            return
        }
        // Waits 200 ms for the dialog to be created, then switches it to the plugged-in step. The
        // first button moves on to the device-on step, and the second closes the dialog.
        getView()?.postDelayed({
            connectObdDialog.updateDialogState(
                ConnectObdDialog.PLUGGED_IN,
                R.drawable.obd_connect_plugged_in, StringUtils.getString(R.string.plugged_in))
            connectObdDialog.setClickListener(object : TwoButtonClickListener {
                override fun firstButtonClick() {
                    showDeviceOnDialog()
                }

                override fun secondButtonClick() {
                    connectObdDialog.dismiss()
                }
            })
        },200)
    }

    /**
     * Turn-on step. The first button opens the error screen with key_type 3 and four connect-fail
     * hints. The second opens key_type 4 with three setup steps.
     */
    fun showTurnOnDialog() {
        connectObdDialog.updateDialogState(
            ConnectObdDialog.TURN_ON,
            R.drawable.obd_connect_car_turn_on, StringUtils.getString(R.string.turn_on))
        connectObdDialog.setClickListener(object : TwoButtonClickListener {
            override fun firstButtonClick() {
                connectObdDialog.dismiss()
                val contents = ArrayList<String>()
                contents.add(StringUtils.getString(R.string.connect_fail_step1))
                contents.add(StringUtils.getString(R.string.connect_fail_step2))
                contents.add(StringUtils.getString(R.string.connect_fail_step3))
                contents.add(StringUtils.getString(R.string.connect_fail_step4))
                // ConnectObdError receives its type, image, title and a list of hint strings as
                // ARouter extras, and the result is cast to ConnectObdErrorFragment.
                val fragment = ARouter.getInstance().build("/app/main/ConnectObdError").withInt("key_type", 3).withInt(
                    "key_image", R.drawable.obd_connect_wait_for).withString("key_title", StringUtils.getString(R.string.no_connect)).withStringArrayList("key_content_list", contents).navigation() as ConnectObdErrorFragment
                pushToStack(R.id.root_layout, fragment)
            }

            override fun secondButtonClick() {
                connectObdDialog.dismiss()
                val contents = ArrayList<String>()
                contents.add(StringUtils.getString(R.string.setup_step_step1))
                contents.add(StringUtils.getString(R.string.setup_step_step2))
                contents.add(StringUtils.getString(R.string.setup_step_step3))
                val fragment = ARouter.getInstance().build("/app/main/ConnectObdError").withInt("key_type", 4).withInt(
                    "key_image", R.drawable.obd_connect_setup_connection).withString("key_title", StringUtils.getString(R.string.setup_step_title)).withStringArrayList("key_content_list", contents).navigation() as ConnectObdErrorFragment
                pushToStack(R.id.root_layout, fragment)
            }
        })
    }

    /**
     * Device-on step. The first button moves to the turn-on step after 300 ms. The second closes
     * the dialog and opens the error screen with key_type 2 and a single help line.
     */
    fun showDeviceOnDialog() {
        connectObdDialog.updateDialogState(
            ConnectObdDialog.DEVICE_ON,
            R.drawable.obd_connect_device_on, StringUtils.getString(R.string.device_on))
        connectObdDialog.setClickListener(object : TwoButtonClickListener {
            override fun firstButtonClick() {
                getView()?.postDelayed({
                    showTurnOnDialog()
                },300)
            }

            override fun secondButtonClick() {
                connectObdDialog.dismiss()
                val contents = ArrayList<String>()
                contents.add(StringUtils.getString(R.string.get_help))
                val fragment = ARouter.getInstance().build("/app/main/ConnectObdError").withInt("key_type", 2).withInt(
                    "key_image", R.drawable.obd_connect_device_location).withString("key_title", StringUtils.getString(R.string.no_connect)).withStringArrayList("key_content_list", contents).navigation() as ConnectObdErrorFragment
                pushToStack(R.id.root_layout, fragment)
            }
        })
    }

    override fun resetUI() {
    }

    override fun openPurchaseSuccessFragment(
        subsProductID: String,
        subsPurchaseToken: String,
        inAppProductID: String,
        inAppPurchaseToken: String
    ) {
    }

    override fun purchaseCancel() {
        // A cancelled or failed purchase closes the Lua loading overlay. A failed one also logs
        // its response code and message.
        YSLuaManager.getInstance().dismissLoading()
    }

    @Throws(JSONException::class)
    override fun googlePay(
        packageName: String,
        productName: String,
        productID: String,
        offerId: String,
        purchaseToken: String
    ) {
        // Passes the purchase details to MainViewModel.googlePay.
        mainViewModel.googlePay(packageName, productName, productID, offerId, purchaseToken)
    }

    override fun purchaseOtherError(responseCode: Int?, message: String?) {
        YSLuaManager.getInstance().dismissLoading()
        LogTool.writeError(TAG, "purchaseOtherError: $responseCode $message")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(obdDisconnectClick: EventbusOBDDisconnectClick) {
        // Disconnect event for either flavor: closes the update dialog if it is showing, cancels
        // the scan timeout, drops all BLE links and stops scanning. Only the non-Fenvelio layout
        // then resets its step animations.
        if (BaseConfig.FLAVOR.lowercase().startsWith("fenvelio")) {
            val mViewBind = getViewBinding() as FragmentHomeFenvelioBinding

            LogTool.writeDebug(TAG, "EventbusOBDDisconnectClick")
            if ((updateObdDialog != null) && (updateObdDialog!!.isAdded)) {
                updateObdDialog?.dismiss()
            }
            BleManager.getInstance().handler.removeCallbacks(scanTimeoutRunnable)
            BleManager.getInstance().disconnectAllDevice()
            try {
                BleManager.getInstance().cancelScan()
            } catch (e: Exception) {}
        } else {
            val mViewBind = getViewBinding() as FragmentHomeBinding

            LogTool.writeDebug(TAG, "EventbusOBDDisconnectClick")
            if ((updateObdDialog != null) && (updateObdDialog!!.isAdded)) {
                updateObdDialog?.dismiss()
            }
            BleManager.getInstance().handler.removeCallbacks(scanTimeoutRunnable)
            BleManager.getInstance().disconnectAllDevice()
            try {
                BleManager.getInstance().cancelScan()
            } catch (e: Exception) {}
            mViewBind.step1.clearAnimation()
            mViewBind.step1.removeAllAnimatorListeners()
            mViewBind.step1.removeAllLottieOnCompositionLoadedListener()
            mViewBind.step1.removeAllUpdateListeners()
            mViewBind.step2.clearAnimation()
            mViewBind.step2.removeAllAnimatorListeners()
            mViewBind.connectContainer.setVisibility(View.VISIBLE)
            mViewBind.step1.setVisibility(View.GONE)
            mViewBind.step2.setVisibility(View.GONE)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(myEvent: EventbusClick) {
        // Status 2 opens help and feedback, and status 1 opens a new feedback form. Other values
        // are ignored.
        if (myEvent.status == 2) {
            pushToStack(R.id.root_layout, HelpAndFeedbackFragment())
        } else if (myEvent.status == 1) {
            pushToStack(R.id.root_layout, AddFeedbackFragment())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(myEvent: EventbusRefreshUserInfo) {
        LogTool.writeDebug(TAG, "EventbusRefreshUserInfo")
        if (BaseConfig.FLAVOR.lowercase().startsWith("fenvelio")) {
            val mViewBind = getViewBinding() as FragmentHomeFenvelioBinding

            // Only for Fenvelio flavors. A uid of zero or more with a stored, non-empty FCM token
            // uploads that token again.
            if (myEvent.uid >= 0) {
                val fcmToken = DSUtils.getString("FCM_TOKEN", "")
                if (fcmToken.isNotEmpty()) {
                    loginViewModel.uploadFCMToken(fcmToken)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(obdDisconnectClick: EventbusTriggerSuccess) {
        // Re-checks whether the offer entry should show, without starting another countdown.
        showEntry(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(countDown: EventbusCountDown) {
        onCountDownFinished()
    }

    private fun onCountDownFinished() {
        // Hides the offer entry when the countdown finishes.
        val mViewBind = getViewBinding() as FragmentHomeFenvelioBinding

        mViewBind.layoutEntry.gone()
    }

    override fun onDestroy() {
        // Matches the register call in initView, so EventBus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (BaseConfig.FLAVOR.lowercase().startsWith("fenvelio")) {
            val mViewBind = getViewBinding() as FragmentHomeFenvelioBinding

            updateNewTag(mViewBind)
        } else {
            val mViewBind = (getViewBinding() as FragmentHomeBinding)

            // Restores the connect control's alpha from the current download lock, since the lock
            // may have changed while the screen was hidden.
            if (DownloadManager.shared.downloadLocker) {
                bluetoothConnectTextView?.disableAlpha()
            } else {
                bluetoothConnectTextView?.normalAlpha()
            }
            // Clears the guard so that the next connection can jump to diagnosis again.
            isStartDiag = false
            setFlashStatus()
            // A pending download task is taken and cleared before it starts, so each pending task
            // starts only once.
            if (DownloadManager.shared.needStartDownloadTask != null) {
                ThreadUtils.runOnUiThread {
                    val needStartDownloadTask = DownloadManager.shared.needStartDownloadTask!!
                    DownloadManager.shared.needStartDownloadTask = null
                    DownloadManager.shared.startTask(needStartDownloadTask)
                }
            }
        }
        //公共数据每次进入都刷新
        Log.i(TAG, "bannerInit onResume: ")
        // Banner and home info are requested on every resume, for both flavors.
        requestBannerInfo()

        loginViewModel.getHomeInfo()
    }

    private fun setFlashStatus() {
        val mViewBind = getViewBinding() as FragmentHomeBinding

        // Shows the plain light icon when the flashlight is off and the lit icon otherwise.
        if (FlashLightUtil.isOff()) {
            mViewBind.topView.titleBar.setRightImgOneImageRes(R.drawable.ic_light)
        } else {
            mViewBind.topView.titleBar.setRightImgOneImageRes(R.drawable.ic_light_on)
        }
    }
}
