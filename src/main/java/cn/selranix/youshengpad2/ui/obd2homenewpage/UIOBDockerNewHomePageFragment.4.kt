package cn.selranix.youshengpad2.ui.obd2homenewpage

import android.annotation.SuppressLint
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ScreenUtils
import com.talmedex.eventBus.DisconnectLayoutType
import com.talmedex.eventBus.EventbusBackFromDiag
import com.talmedex.eventBus.EventbusDisconnectLayoutType
import com.talmedex.eventBus.EventbusOBDDisconnectClick
import com.talmedex.flow.mainCollect
import com.talmedex.ysconnect.YSConnectManager
import com.talmedex.ysdatareport.YSDataReport
import cn.selranix.youshengpad2.common.ui.adapter.CommonFragmentAdapter
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.youshengpad2.ui.YSDashboardChartDataAndroid
import cn.selranix.youshengpad2.ui.dashboard.DashboardCircle
import cn.selranix.youshengpad2.ui.dashboard.DashboardLottie
import cn.selranix.youshengpad2.ui.limitedtime.EntryTrigger
import cn.selranix.youshengpad2.ui.limitedtime.LimitedTimeOfferManager
import cn.selranix.youshengpad2.ui.obd2homenewpage.pages.AdvancedTabFragment
import cn.selranix.youshengpad2.ui.obd2homenewpage.pages.Obd2TabFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus

@Route(path = "/app/func_engine_jni/FenveLioHomeNewPage")
class UIOBDockerNewHomePageFragment : UIDiagBaseFragment() {

    companion object {
        internal val TAG by lazy { "[OBD][OBDHomePageFragment]" }
    }

    private val fragmentList = mutableListOf<Fragment>()

    private lateinit var mDashboardLayout: ConstraintLayout
    private lateinit var mConnectState: LottieAnimationView

    private lateinit var mVin: TextView

    private lateinit var mDashboardCircle: DashboardCircle
    private lateinit var mDashboardVoltage: DashboardLottie
    private lateinit var mDashboardIntake: DashboardLottie
    private lateinit var mDashboardCoolant: DashboardLottie

    private lateinit var mUser: ImageView
    private lateinit var mSubscribe: ConstraintLayout
    private lateinit var mCheck: ImageView
    private lateinit var mCarInfo: ConstraintLayout
    private lateinit var mConnect: Button
    private lateinit var mCarImage: LottieAnimationView
    private lateinit var mTryNow:TextView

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
        // Both collectors use the key "P0001" and run on lifecycleScope, so they stop when this
        // fragment's lifecycle ends.
        YSDashboardChartDataAndroid.instance?.getDashboardDataLiveData("P0001")
            ?.mainCollect(lifecycleScope, DashboardDataCollector("P0001"))
        YSDashboardChartDataAndroid.instance?.getDashboardInfoLiveData("P0001")
            ?.mainCollect(lifecycleScope, DashboardInfoCollector("P0001"))
        
        //一开始就开始加载离开界面的加载动画
        var composition = LottieCompositionFactory.fromAssetSync(context, "homepage_exit_data2.json").value

        // The first layout state follows the current link; a null delegate gives the disconnected
        // layout.
        if (YSConnectManager.shared.connectDelegate?.isConnected() == true) {
            setDisconnectLayoutState(EventbusDisconnectLayoutType().apply {
                disconnectLayoutType = DisconnectLayoutType.kTypeConnect
            })
        } else {
            setDisconnectLayoutState(EventbusDisconnectLayoutType().apply {
                disconnectLayoutType = DisconnectLayoutType.kTypeDisconnect
            })
        }

        // The check button is hidden in demo mode and shown otherwise.
        if (UIMainFragment.isDemo){
            mCheck.gone()
        }else{
            mCheck.visible()
        }
        mCheck.onClick {
            initPopWindow(mConnectState)
        }

        mTryNow.onClick {
            // Demo sessions send no pricing event; the pricing check still runs, on a new thread
            // rather than the main thread.
            if (!UIMainFragment.isDemo){
                YSDataReport.shared.debugLogEvent("pricing_homepage", null)
            }
            thread(start = true, block = PricingCheckRunnable(this))
        }
        // At start the connect button is hidden and the car info panel is shown, whatever the link
        // state.
        mConnect.gone()
        mCarInfo.visible()


        mConnect.clickNoRepeat {
            reconnect()
        }

        mUser.onClick {
            setUserAvatar()
        }

        // The disconnect animation is loaded before any click so the first tap can play it
        // straight away.
        mConnectState.setAnimation("connect_page/disconnect/data.json")
        mConnectState.onClick {
            mConnectState.playAnimation()
            // In demo mode there is no real link to close, so the page marks a home exit and
            // returns with result code -101.
            if (UIMainFragment.isDemo) {
                YSCarInfoAndroid.shared().setIsHomeExit(true)
                setNowReturnCode(UIConfig.ID_BACK)
                EventBus.getDefault().post(EventbusBackFromDiag().apply {
                    resultCode = -101
                })
            } else {
                // A null delegate counts as disconnected here, so this branch also covers a
                // missing connection manager.
                if (YSConnectManager.shared.connectDelegate?.isConnected() == true) {
                    // The swap waits for the running progress to equal exactly 1f. Removing all
                    // update listeners afterwards keeps the swap from running again on later
                    // frames.
                    mConnectState.addAnimatorUpdateListener { it ->
                        if ((it.animatedValue as Float) == 1f) {
                            mConnectState.setAnimation("connect_page/exit/data.json")
                            mConnectState.repeatCount = LottieDrawable.INFINITE
                            mConnectState.removeAllUpdateListeners()
                        }
                    }
                    // The listener above is attached before disconnecting, so the exit animation
                    // takes over once the disconnect animation ends.
                    YSConnectManager.shared.connectDelegate?.disconnect()
                    EventBus.getDefault().post(EventbusOBDDisconnectClick())
                    LimitedTimeOfferManager.instance.triggerPage(EntryTrigger.GENERAL, DisconnectOfferCallback(this))
                } else {
                    // Unlike the connected branch, this one starts the looping wait animation
                    // itself, then leaves the page with ID_BACK.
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

        val fm:Obd2TabFragment=createOBD2TabFragment()
        val av:AdvancedTabFragment=createAdvancedTabFragment()

        // The list order sets the ViewPager page indices: the OBD2 tab is page 0 and the advanced
        // tab is page 1, matching the changeTab calls below.
        fragmentList.add(fm)
        fragmentList.add(av)
        // Both tab fragments get the support state so each can update once the value arrives.
        mDelegate?.setSupportLiveData?.mainCollect(lifecycleScope,SupportTabCollector(fm,av))
        var mFragmentAdapter = CommonFragmentAdapter(this, fragmentList)

        mViewBinding.viewPager.adapter=mFragmentAdapter

        val binding = mViewBinding
        binding.llObd2Tab.onClick {
            changeTab(0)
        }
        binding.llAdvancedTab.onClick {
            changeTab(1)
        }

        // Swiping is off, so pages change only through the two tab clicks.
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
}
