/*
 * Shows a live vehicle dashboard. The dashboard is built from gauge, speed, text and bar-chart
 * wrappers around the views of FragmentDashboardBinding, and each wrapper is tied to one dashboard
 * id such as "P0003". initView must run first: it creates every wrapper, wires taps to a detail
 * screen and sets up a blurred overlay with an upgrade button. initData then subscribes each
 * wrapper to YSDashboardChartDataAndroid, which supplies the display info, a validity flag and the
 * current or accumulated values for an id. The overlay is shown or hidden from the login state,
 * and it is re-checked whenever an EventbusRefreshUserInfo event arrives.
 */
package cn.selranix.youshengpad2.ui.dashboard

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.YSDashboardChartDataAndroid
import cn.selranix.youshengpad2.ui.func.PricingTabEnum
import cn.selranix.youshengpad2.ui.func.SourceTagEnum
import cn.selranix.youshengpad2.ui.func.UIPricingDelegate
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.databinding.FragmentDashboardBinding
import com.fenvelio.fenvelio.R
import com.talmedex.LoginModel
import com.talmedex.eventBus.EventbusRefreshUserInfo
import com.talmedex.flow.mainCollect
import eightbitlab.com.blurview.RenderScriptBlur
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/***************************************************************************************************
 * 文件描述: dashboard主页面
 **************************************************************************************************/
@Route(path = FragmentDashboard.AROUTE_KEY)
class FragmentDashboard: UIDiagBaseFragment() {
    /**
     * Always 0 and held in a lazy; getLayoutId returns it, while every view this class touches is
     * reached through the inflated binding below.
     */
    val tempLayoutId: Int by lazy { 0 }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    /**
     * Inflated once, on first access, with the fragment's layoutInflater, so getViewBinding hands
     * out the same binding instance every time.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentDashboardBinding.inflate(layoutInflater)
    }

    override fun getViewBinding(): ViewBinding {
        return this.tempViewBinding
    }

    /**
     * Casts the base class's viewBinding to the concrete type; this holds only while that value is
     * the binding returned by getViewBinding.
     */
    val mViewBinding: FragmentDashboardBinding by lazy { viewBinding as FragmentDashboardBinding }
    /**
     * Nullable and used only through safe calls, so a null instance leaves every widget without
     * info or data and raises no error.
     */
    internal val mDashboardChartDataSingleton: YSDashboardChartDataAndroid? by lazy {
        YSDashboardChartDataAndroid.instance
    }

    /**
     * Null when the base delegate is null; any non-null base delegate is cast to
     * DashboardDelegate.
     */
    internal val mDelegate: DashboardDelegate?
        get() = if (mBaseDelegate == null) null else mBaseDelegate as DashboardDelegate

    /**
     * The wrappers below are assigned in initView, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mDashboardCircle: DashboardCircle
    private lateinit var mDashboardSpeed: DashboardSpeed
    private lateinit var mDashboardVoltage: DashboardLottie
    private lateinit var mDashboardIntake: DashboardLottie
    private lateinit var mDashboardCoolant: DashboardLottie
    private lateinit var mDashboardLoad: DashboardLottie
    private lateinit var mDashboardGauge: DashboardLottie
    private lateinit var mDashboardFuelInput: DashboardLottie
    private lateinit var mDashboardPedal: DashboardText
    private lateinit var mDashboardVAC: DashboardText
    private lateinit var mDashboardMAP: DashboardText
    private lateinit var mDashboardEOT: DashboardText
    private lateinit var mDashboardTorque: DashboardText
    private lateinit var mDashboardChart: DashboardChart

    companion object {
        internal val TAG: String by lazy { FragmentDashboard::class.java.simpleName }
        const val AROUTE_KEY = "/app/main/FragmentDashboard"
    }

    /**
     * Pairs each wrapper with its id: P0006 feeds the bar chart, P000A to P000E feed the plain
     * text readouts, and the rest feed the animated gauges. These ids must match the ones the tap
     * handlers in initView pass to click.
     */
    override fun initData() {
        observeLottie("P0001", mDashboardCircle)
        observeLottie("P0002", mDashboardSpeed)
        observeLottie("P0003", mDashboardVoltage)
        observeLottie("P0004", mDashboardIntake)
        observeLottie("P0005", mDashboardCoolant)
        observeAllData("P0006", mDashboardChart)
        observeLottie("P0007", mDashboardLoad)
        observeLottie("P0008", mDashboardGauge)
        observeLottie("P0009", mDashboardFuelInput)
        observeText("P000A", mDashboardTorque)
        observeText("P000B", mDashboardPedal)
        observeText("P000C", mDashboardVAC)
        observeText("P000D", mDashboardMAP)
        observeText("P000E", mDashboardEOT)
    }

    /**
     * Seeds the chart's info, then collects two streams. On each data emission the emitted value
     * itself is ignored, and the whole data list for the id is re-read from the singleton and
     * appended with addValueAll. On each info emission the info is re-read and assigned.
     */
    private fun observeAllData(dashboardID: String, item: DashboardChart) {
        mDashboardChartDataSingleton?.getDashboardInfo(dashboardID)?.let {
            item.dataInfo = it
        }
        mDashboardChartDataSingleton?.getDashboardDataLiveData(dashboardID)?.mainCollect(lifecycleScope) {
            // Compares with false so that a null singleton does not return early, yet the safe
            // call below still does nothing in that case.
            if (mDashboardChartDataSingleton?.isDashboardDataValid(dashboardID) == false)
                return@mainCollect
            mDashboardChartDataSingleton?.getDashboardDatas(dashboardID)?.let { datas ->
                item.addValueAll(datas)
            }
        }
        mDashboardChartDataSingleton?.getDashboardInfoLiveData(dashboardID)?.mainCollect(lifecycleScope) {
            mDashboardChartDataSingleton?.getDashboardInfo(dashboardID)?.let {
                item.dataInfo = it
            }
        }

    }

    /**
     * Unlike the chart, this pushes the current value at once when the id is already valid, so the
     * gauge does not stay blank until the first emission.
     */
    private fun observeLottie(dashboardID: String, item: DataDashboardInterface) {
        mDashboardChartDataSingleton?.getDashboardInfo(dashboardID)?.let {
            item.setDataInfo(it)
        }
        if (mDashboardChartDataSingleton?.isDashboardDataValid(dashboardID) == true) {
            setLottieData(dashboardID, item)
        }
        mDashboardChartDataSingleton?.getDashboardDataLiveData(dashboardID)?.mainCollect(lifecycleScope) {
            if (mDashboardChartDataSingleton?.isDashboardDataValid(dashboardID) == false)
                return@mainCollect
            setLottieData(dashboardID, item)
        }
        mDashboardChartDataSingleton?.getDashboardInfoLiveData(dashboardID)?.mainCollect(lifecycleScope) {
            mDashboardChartDataSingleton?.getDashboardInfo(dashboardID)?.let {
                item.setDataInfo(it)
            }
        }
    }

    /**
     * Same sequence as observeLottie (info, immediate value if valid, then both streams), but it
     * writes through setTextData.
     */
    private fun observeText(dashboardID: String, item: DashboardText) {
        mDashboardChartDataSingleton?.getDashboardInfo(dashboardID)?.let {
            item.setDataInfo(it)
        }
        if (mDashboardChartDataSingleton?.isDashboardDataValid(dashboardID) == true) {
            setTextData(dashboardID, item)
        }
        mDashboardChartDataSingleton?.getDashboardDataLiveData(dashboardID)?.mainCollect(lifecycleScope) {
            if (mDashboardChartDataSingleton?.isDashboardDataValid(dashboardID) == false)
                return@mainCollect
            setTextData(dashboardID, item)
        }
        mDashboardChartDataSingleton?.getDashboardInfoLiveData(dashboardID)?.mainCollect(lifecycleScope) {
            mDashboardChartDataSingleton?.getDashboardInfo(dashboardID)?.let {
                item.setDataInfo(it)
            }
        }

    }

    /**
     * Passes the raw value to the progress animation and shows a whole-number label; toInt
     * truncates toward zero, so 87.6 gives "87" and -3.9 gives "-3".
     */
    private fun setLottieData(dashboardID: String, item: DataDashboardInterface) {
        mDashboardChartDataSingleton?.getDashboardCurrentData(dashboardID)?.let {
            item.updateProgress(it)
            item.setValue(it.toInt().toString())
        }
    }

    /**
     * Hands the current value to the text wrapper unchanged, so any formatting is left to
     * DashboardText.setValue.
     */
    private fun setTextData(dashboardID: String, item: DashboardText) {
        mDashboardChartDataSingleton?.getDashboardCurrentData(dashboardID)?.let {
            item.setValue(it)
        }
    }

    /**
     * The isRegistered check keeps a repeated initView from registering twice, which EventBus
     * rejects with an exception.
     */
    override fun initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        mDashboardCircle = DashboardCircle(mViewBinding.lavDashboardCircle, "{}")
        mDashboardSpeed = DashboardSpeed(mViewBinding.lavMph, "{}")
        mDashboardVoltage = DashboardLottie(
            mViewBinding.lavVoltage,
            mViewBinding.tvVoltageValue,
            mViewBinding.tvVoltageUnit,
            mViewBinding.tvVoltageName,
            "{}",
        )
        mDashboardIntake = DashboardLottie(
            mViewBinding.lavIntake,
            mViewBinding.tvIntakeValue,
            mViewBinding.tvIntakeUnit,
            mViewBinding.tvIntakeName,
            "{}",
        )
        mDashboardCoolant = DashboardLottie(
            mViewBinding.lavCoolant,
            mViewBinding.tvCoolantValue,
            mViewBinding.tvCoolantUnit,
            mViewBinding.tvCoolantName,
            "{}",
        )
        mDashboardLoad = DashboardLottie(
            mViewBinding.lavLoad,
            mViewBinding.tvLoadValue,
            mViewBinding.tvLoadUnit,
            mViewBinding.tvLoadName,
            "{}",
        )
        mDashboardGauge = DashboardLottie(
            mViewBinding.lavGauge,
            mViewBinding.tvGaugeValue,
            mViewBinding.tvGaugeUnit,
            mViewBinding.tvGaugeName,
            "{}",
        )
        mDashboardFuelInput = DashboardLottie(
            mViewBinding.lavFuelInput,
            mViewBinding.tvFuelInputValue,
            mViewBinding.tvFuelInputUnit,
            mViewBinding.tvFuelInputName,
            "{}",
        )
        // The text readouts take only value, unit and name views and no animation view.
        mDashboardTorque = DashboardText(
            mViewBinding.tvTorqueValue,
            mViewBinding.tvTorqueUnit,
            mViewBinding.tvTorqueName,
        )
        mDashboardPedal = DashboardText(
            mViewBinding.tvPedalValue,
            mViewBinding.tvPedalUnit,
            mViewBinding.tvPedalName,
        )
        mDashboardVAC = DashboardText(
            mViewBinding.tvVACValue,
            mViewBinding.tvVACUnit,
            mViewBinding.tvAVCName,
        )
        mDashboardMAP = DashboardText(
            mViewBinding.tvMAPValue,
            mViewBinding.tvMAPUnit,
            mViewBinding.tvMAPName,
        )
        mDashboardEOT = DashboardText(
            mViewBinding.tvEOTValue,
            mViewBinding.tvEOTUnit,
            mViewBinding.tvEOTName,
        )
        mDashboardChart = DashboardChart(mViewBinding.barChart)

        // The back button only sets the return code ID_BACK; the navigation itself depends on how
        // that code is consumed.
        mViewBinding.titleView.run {
            setTitle(StringUtils.getString(R.string.app_dashboard))
            setBackImageListener {
                setNowReturnCode(UIConfig.ID_BACK)
            }
        }
        // The circle and speed taps take their title from the wrapper's getName, while the others
        // use whatever text the name TextView shows at tap time, i.e. the last info applied.
        mViewBinding.lavDashboardCircle.onClick {
            click(mDashboardCircle.getName(), "P0001")
        }
        mViewBinding.lavMph.onClick {
            click(mDashboardSpeed.getName(), "P0002")
        }
        mViewBinding.itemVoltage.onClick {
            click(mViewBinding.tvVoltageName.text.toString(), "P0003")
        }
        mViewBinding.itemIntake.onClick {
            click(mViewBinding.tvIntakeName.text.toString(), "P0004")
        }
        mViewBinding.itemCoolant.onClick {
            click(mViewBinding.tvCoolantName.text.toString(), "P0005")
        }
        mViewBinding.itemLoad.onClick {
            click(mViewBinding.tvLoadName.text.toString(), "P0007")
        }
        mViewBinding.itemGauge.onClick {
            click(mViewBinding.tvGaugeName.text.toString(), "P0008")
        }
        mViewBinding.itemFuelInput.onClick {
            click(mViewBinding.tvFuelInputName.text.toString(), "P0009")
        }
        mViewBinding.itemTorque.onClick {
            click(mViewBinding.tvTorqueName.text.toString(), "P000A")
        }
        mViewBinding.itemPedal.onClick {
            click(mViewBinding.tvPedalName.text.toString(), "P000B")
        }
        mViewBinding.itemVAC.onClick {
            click(mViewBinding.tvAVCName.text.toString(), "P000C")
        }
        mViewBinding.itemMAP.onClick {
            click(mViewBinding.tvMAPName.text.toString(), "P000D")
        }
        mViewBinding.itemEOT.onClick {
            click(mViewBinding.tvEOTName.text.toString(), "P000E")
        }

        // Both views come from the activity window, not this fragment's binding; decorView!!
        // throws if the fragment has no activity, and root_scrollview must exist there for the
        // blur setup below.
        val decorView = activity?.window?.decorView
        val windowBackground = decorView?.findViewById<ViewGroup>(R.id.root_scrollview)
        val windowBackground1 = decorView!!.background

        // Only writes a debug log.
        mViewBinding.blurView.clickNoRepeat {
            LogTool.writeDebug(TAG,"askfjh")
        }
        mViewBinding.btnGoNow.background = context?.let { ContextCompat.getDrawable(it, com.talmedex.ysbase.R.drawable.shape_rect_r10_f6d13a_background) }

        // Shows the pricing screen on a new thread, calling Show(false) again and again until it
        // returns ID_BACK. It then asks the main fragment to reload the root with this fragment's
        // delegate, but only if the weak reference is still alive. Finally it leaves this screen
        // when forceStop is set.
        mViewBinding.btnGoNow.clickNoRepeat {
            thread {
                val delegate = UIPricingDelegate()
                delegate.sourceTag = SourceTagEnum.FromOBD2Dashboard
                delegate.initTab = PricingTabEnum.OBD2Pro
                while (true) {
                    if (delegate.Show(false) == UIConfig.ID_BACK) {
                        break
                    }
                }
                mDelegate?.run {
                    UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.loadRootFragmentFuncEngine(this, this@FragmentDashboard.selfIsNative)
                }
                if (forceStop) {
                    setNowReturnCode(UIConfig.ID_BACK)
                }
            }
        }

        // Blurs the root_scrollview content under the overlay at radius 5, using the window's
        // background to clear each frame; context!! and windowBackground!! throw if either is
        // missing.
        mViewBinding.blurView.setupWith(windowBackground!!, RenderScriptBlur(context!!))
            .setFrameClearDrawable(windowBackground1)
            .setBlurRadius(5f)

        // Sets the overlay's first visibility; later changes come only from onMessageEvent.
        refreshUI()
    }


    /**
     * Pairs with the registration in initView, so the destroyed fragment no longer receives
     * user-info events.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so refreshUI can change view visibility directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusRefreshUserInfo) {
        refreshUI()
    }

    /**
     * Hides the overlay in demo mode or for OBD2Pro users and shows it otherwise, including when
     * userInfo is null.
     */
    private fun refreshUI() {
        if(UIMainFragment.isDemo||LoginModel.userInfo?.isOBD2Pro()==true){
            mViewBinding.blurView.gone()
        }else{
            mViewBinding.blurView.visible()
        }
    }

    /**
     * Builds the detail fragment through ARouter with the "Title" and "dashboardID" extras and
     * pushes it into R.id.root_layout; the cast requires navigation to return a
     * FragmentDashboardDetail.
     */
    private fun click(title: String, dashboardID: String) {
        pushToStack(
            R.id.root_layout,
            (ARouter.getInstance()
                .build("/app/main/FragmentDashboardDetail")
                .withString("Title", title)
                .withString("dashboardID", dashboardID)
                .navigation()) as FragmentDashboardDetail)
    }

}
