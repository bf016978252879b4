/*
 * Runs the home page shown while an OBD adapter is in use. It shows the connection state, the
 * vehicle details, four live dashboards and a list of functions, and it can show a timed offer
 * entry. initView sets up the views, the list and the observers in a fixed order. initData then
 * binds each dashboard to flows from the shared chart data instance. User actions and EventBus
 * events switch the connected and disconnected layouts and open the download dialogs. Navigation
 * goes through setNowReturnCode. State shared between callbacks includes hasRPM, which swipes
 * toggle, the circleObserving guard and the tempIsRight cache used by refreshUI.
 */
package cn.selranix.youshengpad2.ui.obd2homepage

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import cn.wandersnail.bluetooth.BTManager
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.youshengpad2.ui.YSDashboardChartDataAndroid
import cn.selranix.youshengpad2.ui.YSNetworkConfigAndroid
import cn.selranix.youshengpad2.ui.dashboard.DashboardCircle
import cn.selranix.youshengpad2.ui.dashboard.DashboardLottie
import cn.selranix.youshengpad2.ui.dashboard.DataDashboardInterface
import cn.selranix.youshengpad2.ui.func.UIProfileDelegate
import cn.selranix.youshengpad2.ui.limitedtime.EntryTrigger
import cn.selranix.youshengpad2.ui.limitedtime.LimitedTimeOfferFragment
import cn.selranix.youshengpad2.ui.limitedtime.LimitedTimeOfferManager
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ColorUtils
import com.bumptech.glide.Glide
import com.draremex.porsche_project.databinding.FragmentHomeObd2Binding
import com.draremex.porsche_project.ui.dialog.FenveLioDownloadDialogType
import com.draremex.porsche_project.ui.dialog.SelectOBDAdapterFaultDialog
import com.draremex.porsche_project.ui.dialog.UIOBDockerDownloadDialog
import com.draremex.porsche_project.ui.dialog.UIOBDockerDownloadFailedDialog
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.clj.fastble.BleManager
import com.google.android.material.imageview.ShapeableImageView
import com.talmedex.LoginModel
import com.talmedex.eventBus.DisconnectLayoutType
import com.talmedex.eventBus.EventbusBackFromDiag
import com.talmedex.eventBus.EventbusConnectSuccess
import com.talmedex.eventBus.EventbusCountDown
import com.talmedex.eventBus.EventbusDisconnectLayoutType
import com.talmedex.eventBus.EventbusDownloadFailed
import com.talmedex.eventBus.EventbusDownloadVehicle
import com.talmedex.eventBus.EventbusOBDDisconnectClick
import com.talmedex.eventBus.EventbusTriggerSuccess
import com.talmedex.eventBus.EventbusUnitsSuccess
import com.talmedex.ext.vertical
import com.talmedex.flow.mainCollect
import com.talmedex.utils.FlashLightUtil
import com.talmedex.ysconnect.YSBluetoothConnect
import com.talmedex.ysconnect.YSConnectManager
import com.talmedex.ysconnect.YSConnectStatus
import com.talmedex.ysconnect.YSTCPConnect
import com.talmedex.ysdatareport.YSDataReport
import com.talmedex.ysluacore.lua.YSLuaManager

import java.math.BigDecimal

import kotlin.concurrent.thread

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registers the fragment with ARouter under AROUTE_KEY, so other modules can build it from that
 * path.
 */
@Route(path = UIOBDockerHomePageFragment.AROUTE_KEY)
class UIOBDockerHomePageFragment :
    UIDiagBaseFragment() {
    /***
     * vars
     * ****/
    companion object {
        /**
         * Lazily resolved simple class name, used as the log tag and as the fragment tag for
         * dialogs.
         */
        val TAG by lazy { UIOBDockerHomePageFragment::class.java.simpleName }

        const val AROUTE_KEY = "/app/func_engine_jni/FenveLioHomePage"
    }

    /**
     * Drops the current adapter connection before showing the fault dialog, so the dialog never
     * appears over a live link. The "type" argument picks the bluetooth-fault variant of the
     * dialog.
     */
    internal fun bluetoothFailDialog() {
        YSConnectManager.shared.connectDelegate?.disconnect()
        val dialog = SelectOBDAdapterFaultDialog()
        val argument = Bundle()
        argument.putString("type", "bluetooth_fault")
        dialog.arguments = argument
        // show() can throw if the fragment manager has already saved its state. The exception is
        // printed and the dialog is simply not shown.
        try {
            dialog.show(childFragmentManager, TAG)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resolved once on first access. It gives fragment_home_obd2 whether or not demo mode is on.
     */
    val tempLayoutId: Int by lazy {
        if (UIMainFragment.isDemo) {
            com.draremex.porsche_project.R.layout.fragment_home_obd2
        } else {
            com.draremex.porsche_project.R.layout.fragment_home_obd2
        }
    }
    /**
     * Inflated lazily with this fragment's layoutInflater, so it must not be read before the
     * fragment is attached.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentHomeObd2Binding.inflate(layoutInflater)
    }
    override fun getLayoutId(): Int = tempLayoutId
    override fun getViewBinding(): ViewBinding = tempViewBinding

    // View Binding
    private val mViewBinding by lazy { viewBinding as FragmentHomeObd2Binding }

    // ui
    private lateinit var mVin: TextView
    private lateinit var mLight: ImageView
    private lateinit var mTryNow: TextView
    private lateinit var mConnect: Button
    private lateinit var mUser: ShapeableImageView
    private lateinit var mSubscribe: ConstraintLayout
    private lateinit var mCarInfo: ConstraintLayout
    private lateinit var mCarImage: LottieAnimationView

    private var gestureDetector: GestureDetector? = null
    private lateinit var mDashboardCircle: DashboardCircle
    /**
     * Horizontal swipe distance in pixels kept by the fragment. The gesture class below uses its
     * own threshold of 25.
     */
    private val MIN_DISTANCE = 100

    private lateinit var mDashboardVoltage: DashboardLottie
    private lateinit var mDashboardIntake: DashboardLottie
    private lateinit var mDashboardCoolant: DashboardLottie

    private lateinit var mRecycler: RecyclerView
    private lateinit var mAdapter: UIOBDockerHomeItemAdapter

    // datas
    private var hasRPM = true
    /**
     * May be null, so every use goes through safe calls. With a null instance the dashboards
     * receive no data.
     */
    private val mDashboardChartDataSingleton by lazy {
        YSDashboardChartDataAndroid.instance
    }
    /**
     * Scoped to this fragment through ViewModelProvider(this), so the instance lives as long as
     * this fragment does.
     */
    private val mMainViewModel by lazy {
        ViewModelProvider(this).get(MainViewModel::class.java)
    }

    private lateinit var mDashboardLayout: ConstraintLayout
    private lateinit var mDisconnectLayout: FrameLayout
    private lateinit var mDisconnectTextView: TextView
    private lateinit var mDisconnectTextViewLayout: ConstraintLayout
    private lateinit var mDisconnectAnim: LottieAnimationView

    /***
     * func
     * ****/
    val mDelegate: UIOBDockerHomePageDelegate?
        get() = mBaseDelegate as UIOBDockerHomePageDelegate?

    init {
        // Set in the initializer so the base class sees the unblocked style before any lifecycle
        // callback runs.
        returnCodeType = UIConfig.STYLE_UNBLOCK
    }

    /**
     * Sets a fixed return code for the dashboard entry and logs an analytics event. The car image
     * and the car-info layout both call it.
     */
    private fun gotoDashboard() {
        setNowReturnCode(769L)//从首页点击Dashboard
        YSDataReport.shared.debugLogEvent("obd2_dashboard_click")
    }

    /**
     * Turns any horizontal fling into one callback. Vertical and short flings do nothing.
     */
    class MyGestureDetector(var callBack: () -> Unit) :
        GestureDetector.SimpleOnGestureListener() {

        private val MIN_DISTANCE = 25

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // e1 can be null when the down event was not delivered to the detector. In that case
            // the fling is consumed without calling back.
            if (e1 != null) {
                // A swipe in either direction runs the same callback. For example, e1.x=300 and
                // e2.x=260 gives 40 > 25, so it fires, while a 20px move does not.
                if (e1.x - e2.x > MIN_DISTANCE) {
                    callBack()
                } else if (e2.x - e1.x > MIN_DISTANCE) {
                    callBack()
                }
            }
            // Always reports the fling as consumed, whether or not the callback ran.
            return true
        }
    }

    private var myGestureDetector: MyGestureDetector? = null
    /**
     * Pushes the current info to the dashboard, then refreshes it on each data or info emission.
     * Values flagged invalid are skipped. Each value is shown truncated to an integer, so 87.9 is
     * drawn as progress 87.9 with the label "87".
     */
    private fun initInfoDataAndObserve(dashboardID: String, dl: DataDashboardInterface) {
        mDashboardChartDataSingleton?.getDashboardInfo(dashboardID)?.also { dl.setDataInfo(it) }
        mDashboardChartDataSingleton?.getDashboardDataLiveData(dashboardID)?.mainCollect(lifecycleScope) {
            if (mDashboardChartDataSingleton?.isDashboardDataValid(dashboardID) == false) {
                return@mainCollect
            }
            val newValue = mDashboardChartDataSingleton?.getDashboardCurrentData(dashboardID)
            if (newValue != null) {
                dl.updateProgress(newValue)
                dl.setValue("${newValue.toInt()}")
            }
        }
        mDashboardChartDataSingleton?.getDashboardInfoLiveData(dashboardID)?.mainCollect(lifecycleScope) {
            mDashboardChartDataSingleton?.getDashboardInfo(dashboardID)?.also { dl.setDataInfo(it) }
        }
    }

    /**
     * Ensures the four collectors of the circle dashboard are registered only once. Later calls
     * only refresh the info for the active mode.
     */
    private var circleObserving = false

    // the circle dashboard shows RPM or speed, depending on hasRPM
    private fun initInfoDataAndObserve(RPMID: String, SpeedID: String) {
        // Fixed when this call is made. The validity checks below use the ID of the collector's
        // own mode, which is the active one when data arrives.
        val dashboardID = if (hasRPM) RPMID else SpeedID
        // Runs on every call, so a swipe that flips hasRPM shows the new mode's info right away,
        // before any new data arrives.
        mDashboardChartDataSingleton?.getDashboardInfo(dashboardID)?.also { mDashboardCircle.setDataInfo(it) }
        if (circleObserving) return
        circleObserving = true
        // Both modes keep collecting at all times. Each collector returns early when its mode is
        // not the active one, so only one stream drives the circle.
        mDashboardChartDataSingleton?.getDashboardDataLiveData(RPMID)?.mainCollect(lifecycleScope) {
            if (!hasRPM) {
                return@mainCollect
            }
            if (mDashboardChartDataSingleton?.isDashboardDataValid(RPMID) == false) {
                return@mainCollect
            }
            val newValue = mDashboardChartDataSingleton?.getDashboardCurrentData(RPMID)
            if (newValue != null) {
                mDashboardCircle.updateProgress(newValue)
                mDashboardCircle.setValue("${newValue.toInt()}")
            }
        }
        // Info updates for the inactive mode are ignored, so its unit and range cannot overwrite
        // those of the mode on screen.
        mDashboardChartDataSingleton?.getDashboardInfoLiveData(RPMID)?.mainCollect(lifecycleScope) {
            if (!hasRPM) {
                return@mainCollect
            }
            mDashboardChartDataSingleton?.getDashboardInfo(RPMID)?.also { mDashboardCircle.setDataInfo(it) }
        }
        // Mirror of the first collector with the test inverted: it runs only when hasRPM is false.
        mDashboardChartDataSingleton?.getDashboardDataLiveData(SpeedID)?.mainCollect(lifecycleScope) {
            if (hasRPM) {
                return@mainCollect
            }
            if (mDashboardChartDataSingleton?.isDashboardDataValid(SpeedID) == false) {
                return@mainCollect
            }
            val newValue = mDashboardChartDataSingleton?.getDashboardCurrentData(SpeedID)
            if (newValue != null) {
                mDashboardCircle.updateProgress(newValue)
                mDashboardCircle.setValue("${newValue.toInt()}")
            }
        }
        mDashboardChartDataSingleton?.getDashboardInfoLiveData(SpeedID)?.mainCollect(lifecycleScope) {
            if (hasRPM) {
                return@mainCollect
            }
            mDashboardChartDataSingleton?.getDashboardInfo(SpeedID)?.also { mDashboardCircle.setDataInfo(it) }
        }
    }

    /**
     * Binds the views, builds the dashboard wrappers, sets the initial connection layout and
     * installs every click handler. It must run before initRecycler and initObserver, which use
     * the lateinit fields assigned here.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initFenveLioHomeUI() {
        /***
         * title
         * **/
        mVin = mViewBinding.obd2Vin
        mLight = mViewBinding.obd2Light
        mTryNow = mViewBinding.obd2TryNow
        mConnect = mViewBinding.obd2Connect

        mUser = mViewBinding.userHeader
        mSubscribe = mViewBinding.obd2Subscribe
        mCarInfo = mViewBinding.obd2CarInfo

        mCarImage = mViewBinding.obd2CarImage

        // disconnect
        mDashboardLayout = mViewBinding.dashboardLayout
        mDisconnectLayout = mViewBinding.disconnectLayout
        mDisconnectTextView = mViewBinding.tvDisconnect
        mDisconnectTextViewLayout = mViewBinding.tvDisconnectLayout
        mDisconnectAnim = mViewBinding.animDisconnect

        // dashboard
        mDashboardCircle = DashboardCircle(mCarImage, "{}")
        mDashboardVoltage = DashboardLottie(mViewBinding.lavVoltage,
            mViewBinding.tvVoltageValue, mViewBinding.tvVoltageUnit, mViewBinding.tvVoltageName, "{}"
        )
        mDashboardIntake = DashboardLottie(mViewBinding.lavIntake,
            mViewBinding.tvIntakeValue, mViewBinding.tvIntakeUnit, mViewBinding.tvIntakeName, "{}"
        )
        mDashboardCoolant = DashboardLottie(mViewBinding.lavCoolant,
            mViewBinding.tvCoolantValue, mViewBinding.tvCoolantUnit, mViewBinding.tvCoolantName, "{}"
        )

        YSDashboardChartDataAndroid.instance?.getDashboardDataLiveData("P0001")
            ?.mainCollect(lifecycleScope) {
            }
        YSDashboardChartDataAndroid.instance?.getDashboardInfoLiveData("P0001")
            ?.mainCollect(lifecycleScope) {
            }

        // Loads the looping animation synchronously on the calling thread. value is null if the
        // asset fails to load, and then the listener below never swaps animations.
        val composition: LottieComposition? =
            LottieCompositionFactory.fromAssetSync(context, "homepage_exit_data2.json").value
        // Once the current disconnect animation reaches its end (progress 1), it is replaced by
        // the looping composition. Then all update listeners are removed so the swap happens only
        // once.
        mDisconnectAnim.addAnimatorUpdateListener { animation ->
            val progress = animation.animatedValue as Float
            if (progress == 1f && composition != null) {
                mDisconnectAnim.setComposition(composition)
                mDisconnectAnim.repeatMode = ValueAnimator.RESTART
                mDisconnectAnim.repeatCount = ValueAnimator.INFINITE
                mDisconnectAnim.playAnimation()
                mDisconnectAnim.removeAllUpdateListeners()
            }
        }

        // Sets the initial layout from the live connection state instead of waiting for an event.
        if (YSConnectManager.shared.connectDelegate?.isConnected == true) {
            val disconnectLayoutTypeEvent = EventbusDisconnectLayoutType()
            disconnectLayoutTypeEvent.disconnectLayoutType = DisconnectLayoutType.kTypeConnect
            setDisconnectLayoutState(disconnectLayoutTypeEvent)
        } else {
            val disconnectLayoutTypeEvent = EventbusDisconnectLayoutType()
            disconnectLayoutTypeEvent.disconnectLayoutType = DisconnectLayoutType.kTypeDisconnect
            setDisconnectLayoutState(disconnectLayoutTypeEvent)
        }

        // Reloads the avatar only when the emission is true. Glide uses the application context,
        // so the request is not tied to this fragment's lifecycle.
        LoginModel.userInfoChangeLiveData.mainCollect(lifecycleScope) {
            if (it) {
                Glide.with(Utils.getApp()).load(LoginModel.userInfo?.headimgurl).centerCrop()
                    .placeholder(com.talmedex.ysbase.R.drawable.img_avatar_logo)
                    .into(mUser)
            }
        }

        mTryNow.onClick {
            if (!UIMainFragment.isDemo) {
                YSDataReport.shared.debugLogEvent("pricing_homepage", null)
            }
            // setNowReturnCode is called on a new worker thread, not on the UI thread.
            thread {
                setNowReturnCode(UIConfig.BT_USER + 2L)
            }
        }

        mLight.onClick {
            FlashLightUtil.onSwitch()
            // Reads the flashlight state after the toggle, so the icon matches the new state.
            setFlashStatus()
        }

        mConnect.gone()
        mCarInfo.visible()
        // Tears down both transports first. After a 100 ms delay on the UI thread it shows
        // loading, advances the connect index, marks the status CONNECTING and starts a new
        // attempt. The listener receives the index that was current after the advance.
        mConnect.clickNoRepeat {
            YSBluetoothConnect.shared.disconnect()
            YSTCPConnect.shared.disconnect()
            ThreadUtils.runOnUiThreadDelayed({
                YSLuaManager.getInstance().showLoading("")
                YSConnectManager.shared.nextConnectIndex()
                YSConnectManager.shared.connectStatus = YSConnectStatus.CONNECTING
                val index = YSConnectManager.shared.connectIndex
                YSConnectManager.shared.connectDelegate?.connect(
                    UIOBDockerHomePageFragmentConnectListener(
                        this,
                        index
                    )
                )
            }, 100)
        }

        mUser.onClick {
            setUserAvatar()
        }

        // Three cases. In demo mode it exits and posts a back event with resultCode -101. When
        // connected it disconnects, posts the disconnect-click event handled below and may push an
        // offer page. Otherwise it only exits and plays the animation.
        mDisconnectLayout.onClick {
            if (UIMainFragment.isDemo) {
                YSCarInfoAndroid.shared().setIsHomeExit(true)
                setNowReturnCode(UIConfig.ID_BACK)
                mDisconnectAnim.playAnimation()
                EventBus.getDefault().post(EventbusBackFromDiag().apply { resultCode = -101 })
            } else if (YSConnectManager.shared.connectDelegate?.isConnected == true) {
                YSConnectManager.shared.connectDelegate?.disconnect()
                val event = EventbusOBDDisconnectClick()
                EventBus.getDefault().post(event)
                LimitedTimeOfferManager.instance.triggerPage(EntryTrigger.GENERAL, ::pushToStack)
            } else {
                YSCarInfoAndroid.shared().setIsHomeExit(true)
                setNowReturnCode(UIConfig.ID_BACK)
                mDisconnectAnim.playAnimation()
            }
        }

        mCarImage.onClick {
            gotoDashboard()
        }
        mViewBinding.layoutCarInfo.onClick {
            gotoDashboard()
        }
    }

    /***
     * ui
     * ****/
    private fun initObserver() {
        // Replaces the adapter's list with the delegate's list on every change signal.
        mDelegate?.mListChangeLiveData?.mainCollect(lifecycleScope) {
            mAdapter.setList(mDelegate?.mList)
        }

        /***
         * change car
         * ***/
        mViewBinding.tvChangeCar.gone()
        mDelegate?.isShowChangeCar?.mainCollect(lifecycleScope) {
            if (it) {
                mViewBinding.tvChangeCar.visible()
            } else {
                mViewBinding.tvChangeCar.gone()
            }
        }
        mViewBinding.tvChangeCar.clickNoRepeat {
            // Return code 0 goes to the change-car flow.
            setNowReturnCode(0L)
        }

        // The VIN text is only replaced when non-empty, so a blank value keeps the previous VIN. A
        // brand of "FenveLio" shows the model view without changing its text.
        YSCarInfoAndroid.shared().vinLiveData.mainCollect(lifecycleScope) {
            if (it.isNotEmpty()) {
                mVin.text = "VIN:$it"
            }
            // A specific brand string makes the model view visible but leaves its previous text in
            // place.
            val mStrBrand = YSCarInfoAndroid.shared().carInfoStruct.m_strBrand
            if (mStrBrand.isNotEmpty()) {
                mViewBinding.obd2Model.visible()
                if (mStrBrand != "FenveLio") mViewBinding.obd2Model.text = mStrBrand
            }
        }

        // Each car info change reruns initData, which resets the list and rebinds the dashboards.
        YSCarInfoAndroid.shared().carInfoLiveData.mainCollect(lifecycleScope) {
            initData()
        }

        YSCarInfoAndroid.shared().voltageLiveData.mainCollect(lifecycleScope) {
            // The raw value is divided by 10000 and rounded half-up to one decimal. For example
            // 125000 gives "12.5" and 123456 gives "12.3", shown as "12.3V\n Voltage".
            val a = BigDecimal("${it.toFloat() / 10000}").setScale(1, BigDecimal.ROUND_HALF_UP).toString()
            val string = SpannableString("${a}V\n Voltage")
            // Colors only the value part. The end index removes the length of "\n Voltage", so for
            // "12.5V\n Voltage" it covers "12.5V".
            string.setSpan(
                ForegroundColorSpan(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_F6D13A)),
                0,
                string.length - "\n Voltage".length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mViewBinding.obd2Voltage.text = string
        }

        mMainViewModel.carResultLiveData.mainCollect(lifecycleScope) {
        }
    }

    /***
     * recycler
     * **/
    private fun initRecycler() {
        mRecycler = mViewBinding.obd2HomeItem
        mAdapter = UIOBDockerHomeItemAdapter()
        mRecycler.vertical().adapter = mAdapter
        // The item is cast to UIOBDockerHomeFunBean, so every entry in the adapter must be of that
        // type.
        mAdapter.setOnItemClickListener { _, view, position ->
            val item = mAdapter.data[position] as UIOBDockerHomeFunBean
            LogTool.writeDebug(TAG, "${item.iconName}被点击了")
            if (UIMainFragment.isDemo){
                // In demo mode, ids BT_USER through BT_USER+3 map to analytics event names. Any
                // other id maps to "" and nothing is logged.
                when(item.id){
                    UIConfig.BT_USER.toLong() -> "demo_obd2_diagnose"
                    UIConfig.BT_USER + 1L -> "demo_enhanced"
                    UIConfig.BT_USER + 2L -> "demo_service"
                    UIConfig.BT_USER + 3L -> "demo_mods"
                    else -> {""}
                }.let {
                    if (it.isNotEmpty()) {
                        YSDataReport.shared.debugLogEvent(it, null)
                    }
                }
            }
            // Runs in every mode, so each tap leaves with the item's id as the return code.
            setNowReturnCode(item.id)
        }
    }

    /***
     * oper
     * **/
    fun setUserAvatar() {
        // Runs on a worker thread because the loop blocks. It calls Show(false) again and again
        // until it returns ID_BACK, and only then continues.
        thread {
            val uiProfile = UIProfileDelegate()
            while (uiProfile.Show(false) != UIConfig.ID_BACK) {
            }

            // Reloads the root page only if the main fragment is still reachable through its weak
            // reference and a delegate exists.
            mDelegate?.also { checkDelegate ->
                UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()
                    ?.loadRootFragmentFuncEngine(
                        checkDelegate,
                        selfIsNative
                    )
            }

            // When forceStop is set after the profile flow, this page also leaves with ID_BACK.
            if (forceStop) {
                setNowReturnCode(UIConfig.ID_BACK)
            }
        }
    }

    private fun setFlashStatus() {
        if (FlashLightUtil.isOff()) {
            mLight.setImageResource(com.talmedex.ysbase.R.drawable.ic_light)
        } else {
            mLight.setImageResource(com.talmedex.ysbase.R.drawable.ic_fenvelio_light_on)
        }
    }

    private fun setTextViewStyles(textView: TextView) {
        // A vertical gradient from y=0 to y=100 px with the same color at both ends. CLAMP keeps
        // that color beyond 100 px, so the text is drawn in one color.
        val textShader = LinearGradient(
            0f,
            0f,
            0f,
            100f,
            intArrayOf(
                ColorUtils.getColor(com.talmedex.ysbase.R.color.color_F6D13A),
                ColorUtils.getColor(com.talmedex.ysbase.R.color.color_F6D13A)
            ),
            null,
            Shader.TileMode.CLAMP
        )
        textView.paint.shader = textShader
        // Changing the paint's shader alone does not redraw the view, so invalidate forces one.
        textView.invalidate()
    }

    /**
     * tempIsRight remembers whether the last check found demo mode or a mechanic user. The method
     * returns early when that has not changed. For example, starting from false, a mechanic login
     * reaches the last line and stores true, and the next call returns early.
     */
    private fun refreshUI() {
        if (UIMainFragment.isDemo || LoginModel.userInfo?.isMechanic() == true) {
            if (tempIsRight) return
        } else {
            if (!tempIsRight) return
        }

        tempIsRight = UIMainFragment.isDemo || LoginModel.userInfo?.isMechanic() == true
    }

    private var tempIsRight = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setDisconnectLayoutState(disconnectLayoutTypeEvent: EventbusDisconnectLayoutType) {
        when (disconnectLayoutTypeEvent.disconnectLayoutType) {
            DisconnectLayoutType.kTypeConnect -> {
                // Connected state: the dashboards and car info are shown, the plain car image is
                // hidden, and the connect button and the disconnect animation are removed.
                mDashboardLayout.visible()
                mViewBinding.layoutCarInfo.visible()
                mViewBinding.ivCarImage.gone()

                mConnect.gone()
                mCarInfo.visible()
                mDisconnectTextViewLayout.visible()
                mDisconnectAnim.gone()
            }

            DisconnectLayoutType.kTypeDisconnect -> {
                mConnect.visible()
                mCarInfo.gone()
                mDisconnectTextViewLayout.gone()
                mDisconnectAnim.visible()
                // Demo mode stops here, so the dashboards stay visible even when disconnected.
                if (UIMainFragment.isDemo) return
                mDashboardLayout.gone()
                mViewBinding.layoutCarInfo.gone()
                mViewBinding.ivCarImage.visible()
                mViewBinding.ivCarImage.alpha = 0.3f
            }

            else -> {}
        }
    }

    /***
     * update ui
     * **/
    private fun upDateInfo(dl: DashboardLottie) {
        mDashboardChartDataSingleton?.getDashboardInfo(dl.getId())
            ?.also { dl.setDataInfo(it) }
    }

    /***
     * life
     * **/
    override fun initData() {
        mAdapter.setList(mDelegate?.mList)
        // The first ID is passed as the RPM channel and the second as the speed channel of the
        // circle dashboard.
        initInfoDataAndObserve("P0001", "P0002")
        initInfoDataAndObserve("P0003", mDashboardVoltage)
        initInfoDataAndObserve("P0004", mDashboardIntake)
        initInfoDataAndObserve("P0005", mDashboardCoolant)
    }

    /**
     * Order matters. initFenveLioHomeUI assigns the lateinit views, and initRecycler creates
     * mAdapter. Both must come before initObserver, whose collectors use mVin and mAdapter.
     */
    override fun initView() {
        // Reading the lazy property creates the ViewModel now, before the observers below use it.
        mMainViewModel // init

        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (!UIMainFragment.isDemo) YSDataReport.shared.logEvent("connect_homepage")
        initFenveLioHomeUI()
        initRecycler()
        initObserver()
        if (!UIMainFragment.isDemo) {
            // Outside demo mode, sends the current car info to the ViewModel on each view setup.
            mMainViewModel.editCar(YSCarInfoAndroid.shared().carInfoStruct)
        }

        // Each horizontal fling on the car image switches the circle between its two channels and
        // re-runs the setup. The circleObserving guard stops that call from adding collectors
        // twice.
        myGestureDetector = MyGestureDetector {
            hasRPM = !hasRPM
            initInfoDataAndObserve("P0001", "P0002")
        }
        gestureDetector = GestureDetector(requireContext(), myGestureDetector!!)
        // Passes every touch on the car image to the detector and returns the detector's result as
        // the consumed flag.
        mCarImage.setOnTouchListener { v, event -> gestureDetector!!.onTouchEvent(event) }

        activity?.also { activity ->
            prepareReviewInfo(activity, null)
        }

        // Does nothing when no promotion is loaded. Otherwise it builds the offer page through
        // ARouter with the promotion's fields as extras and pushes it onto the root container.
        mViewBinding.layoutEntry.onClick {
            val promotionBean = LimitedTimeOfferManager.instance.promotionBean
            if (promotionBean != null) {
                val fragment =
                    ARouter.getInstance().build("/app/main/LimitedTimeOfferFragment")
                        .withString("PromotionNameKey", promotionBean.name)
                        .withString(
                            "PromotionOfferKey",
                            promotionBean.nameHighlight
                        )
                        .withString("PayTextKey", promotionBean.payText)
                        .withInt("IncludesTypeKey", promotionBean.type)
                        .navigation() as LimitedTimeOfferFragment
                pushToStack(com.fenvelio.fenvelio.R.id.root_layout, fragment)
            }
        }
        // Decides once whether the entry is shown, and starts the pre-countdown only if it is.
        showEntry(true)
        // Each countdown tick rewrites the timer text.
        LimitedTimeOfferManager.instance.millisUntilFinished.mainCollect(lifecycleScope) {
            updateUI(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered in onDestroy, the counterpart of the guarded register in initView.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on a background thread. The dialog is built there, but show() is posted to the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onDownloadVehicleMessage(event: EventbusDownloadVehicle) {
        val dialogFragment = UIOBDockerDownloadDialog()
        dialogFragment.setType(FenveLioDownloadDialogType.kTypeEnhanced)
        dialogFragment.setDownloadSize(event.downloadSize)
        dialogFragment.setOutCancel(false)
        // Shared by both buttons, so only the first tap on either button dismisses the dialog.
        var isFirstClick = true
        dialogFragment.downloadClick = {
            if (isFirstClick) {
                isFirstClick = false
                dialogFragment.dismiss()
            }
        }
        dialogFragment.cancelClick = {
            if (isFirstClick) {
                isFirstClick = false
                dialogFragment.dismiss()
            }
        }

        ThreadUtils.runOnUiThread {
            try {
                dialogFragment.show(bindingActivity.supportFragmentManager, "DownloadDialog")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Posted by the disconnect tap when connected. It drops every BLE device, stops scanning and
     * ignores any scan-cancel error, releases classic Bluetooth connections and turns off cellular
     * data use.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusOBDDisconnectClick) {
        BleManager.getInstance().disconnectAllDevice()
        try {
            BleManager.getInstance().cancelScan()
        } catch (e: Exception) {
        }
        BTManager.getInstance().releaseAllConnections()

        YSNetworkConfigAndroid.getInstance().SetIsUseCellularData(false)

        val disconnectLayoutTypeEvent = EventbusDisconnectLayoutType()
        disconnectLayoutTypeEvent.disconnectLayoutType = DisconnectLayoutType.kTypeDisconnect
        // Switches to the disconnected layout directly instead of posting another event.
        setDisconnectLayoutState(disconnectLayoutTypeEvent)
    }

    private fun openDownloadDialog() {
        // The "key" argument selects the service variant of the download dialog.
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

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Re-checks the demo or mechanic state each time the page becomes visible.
        refreshUI()
    }

    /***
     * eventbus
     * **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusConnectSuccess) {
        // Re-checks the user state and then switches to the connected layout.
        refreshUI()
        val disconnectLayoutTypeEvent = EventbusDisconnectLayoutType()
        disconnectLayoutTypeEvent.disconnectLayoutType = DisconnectLayoutType.kTypeConnect
        EventBus.getDefault().post(setDisconnectLayoutState(disconnectLayoutTypeEvent))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusUnitsSuccess) {
        upDateInfo(mDashboardIntake)
        upDateInfo(mDashboardCoolant)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusDownloadFailed) {
        val dialog = UIOBDockerDownloadFailedDialog()
        // Tapping OK on the failure dialog leaves with return code BT_USER+1.
        dialog.okClick = {
            setNowReturnCode(UIConfig.BT_USER + 1L)
        }
        dialog.show(childFragmentManager)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusTriggerSuccess) {
        // Re-checks whether the entry should show, without starting the countdown again.
        showEntry(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusCountDown) {
        onCountDownFinished()
    }

    /**
     * Shows the entry only while the offer manager allows it. promotionBean is force-unwrapped
     * here, so it must be set whenever isShowEntry() is true.
     */
    private fun showEntry(needStarCountDownTimer: Boolean) {
        if (LimitedTimeOfferManager.instance.isShowEntry()) {
            mViewBinding.layoutEntry.visible()
            mViewBinding.tvLimitedOff.text =
                LimitedTimeOfferManager.instance.promotionBean!!.nameHighlight
                    .replace("%", "%\n")
            if (needStarCountDownTimer) LimitedTimeOfferManager.instance.startPreCountDown()
        } else {
            mViewBinding.layoutEntry.gone()
        }
    }

    private fun updateUI(millisUntilFinished: Long) {
        // Minutes are not capped at 60. For example, 125000 ms gives "0 2 : 0 5", and 3700000 ms
        // gives 61 minutes and 40 seconds, shown as "6 1 : 4 0".
        val second = (millisUntilFinished / 1000) % 60
        val minute = (millisUntilFinished / 1000) / 60
        val second_s = (second / 10).toString()
        val second_g = (second % 10).toString()
        val minute_s = (minute / 10).toString()
        val minute_g = (minute % 10).toString()
        val limitedTime = "$minute_s $minute_g : $second_s $second_g"

        mViewBinding.tvLimitedTime.text = limitedTime
    }

    private fun onCountDownFinished() {
        // Hides the entry once the countdown event arrives. It stays hidden until showEntry runs
        // again.
        mViewBinding.layoutEntry.gone()
    }

}
