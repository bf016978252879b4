package cn.selranix.youshengpad2.ui.obd2homenewpage

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.lifecycle.lifecycleScope
import cn.wandersnail.bluetooth.BTManager
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.YSDashboardChartDataAndroid
import cn.selranix.youshengpad2.ui.YSNetworkConfigAndroid
import cn.selranix.youshengpad2.ui.dashboard.DashboardCircle
import cn.selranix.youshengpad2.ui.dashboard.DashboardLottie
import cn.selranix.youshengpad2.ui.func.UIProfileDelegate
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.ui.dialog.FenveLioNetworkErrorDialog
import com.clj.fastble.BleManager
import com.talmedex.eventBus.DisconnectLayoutType
import com.talmedex.eventBus.EventbusConnectSuccess
import com.talmedex.eventBus.EventbusCountDown
import com.talmedex.eventBus.EventbusDisconnectLayoutType
import com.talmedex.eventBus.EventbusDownloadFailed
import com.talmedex.eventBus.EventbusOBDDisconnectClick
import com.talmedex.eventBus.EventbusTriggerSuccess
import com.talmedex.eventBus.EventbusUnitsSuccess
import com.talmedex.flow.mainCollect
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/app/func_engine_jni/FenveLioHomeNewPage")
class UIOBDockerNewHomePageFragment : UIDiagBaseFragment() {

    private var hasRPM = false
    private lateinit var mDashboardCircle: DashboardCircle
    private lateinit var mDashboardIntake: DashboardLottie
    private lateinit var mDashboardCoolant: DashboardLottie

    companion object {
        private val TAG by lazy { UIOBDockerNewHomePageFragment::class.java.simpleName }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusOBDDisconnectClick) {
        BleManager.getInstance().disconnectAllDevice()
        // Any failure here is ignored so that d.E().s(), the cellular-data reset and the layout
        // switch still run.
        try {
            BleManager.getInstance().cancelScan()
        } catch (e: Exception) {}
        BTManager.getInstance().releaseAllConnections()
        // After a manual disconnect, cellular data is turned off until something sets it again.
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
        refreshUI()
    }

    // 显示个人资料页，等待用户返回后再回到首页
    fun setUserAvatar() {
        thread {
            val delegate = UIProfileDelegate()
            // Runs on a worker thread because this loop blocks: the profile page is shown again
            // until it returns ID_BACK.
            while (delegate.Show(false) != UIConfig.ID_BACK) {
            }
            // Reloads the root function-engine fragment only after the profile loop ends, and only
            // when both getMDelegate() and the main fragment reference are non-null.
            mDelegate?.let { UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.loadRootFragmentFuncEngine(it, this@UIOBDockerNewHomePageFragment.selfIsNative) }
            // Even after the reload, a forced stop makes this page report ID_BACK.
            if (forceStop) {
                nowReturnCode = UIConfig.ID_BACK
            }
        }
    }

    private fun initInfoDataAndObserve(rpm: String, mph: String) {
        // hasRPM decides whether the rpm or mph feed drives mDashboardCircle. All four collectors
        // stay registered, and each drops updates for the feed that is not active.
        val temNameAndUnit = if (hasRPM) rpm else mph
        mDashboardChartDataSingleton?.getDashboardInfo(temNameAndUnit)?.let { mDashboardCircle.setDataInfo(it) }

        mDashboardChartDataSingleton?.getDashboardDataLiveData(rpm)?.let {
            it.mainCollect(this.lifecycleScope) { _ ->
                if (!hasRPM) return@mainCollect

                // Uses the key chosen when this method ran, not rpm, to decide whether the data is
                // valid.
                if (mDashboardChartDataSingleton?.isDashboardDataValid(temNameAndUnit) == false) return@mainCollect
                mDashboardChartDataSingleton?.getDashboardCurrentData(rpm)?.let { v ->
                    mDashboardCircle.updateProgress(v.toDouble())
                    // The progress arc gets the full value, while the label shows it cut by
                    // toInt().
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
                if (mDashboardChartDataSingleton?.isDashboardDataValid(temNameAndUnit) == false) return@mainCollect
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusConnectSuccess) {
        refreshUI()
        EventBus.getDefault().post(EventbusDisconnectLayoutType().apply {
            disconnectLayoutType = DisconnectLayoutType.kTypeConnect
        }.let { setDisconnectLayoutState(it) })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusUnitsSuccess) {
        // A unit change redraws all three dashboards.
        upDateInfo(mDashboardIntake)
        upDateInfo(mDashboardCoolant)
        upDateInfo(mDashboardCircle)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusDownloadFailed) {
        val dialog = FenveLioNetworkErrorDialog()
        // Choosing to go on from the dialog posts the same failed event object again.
        dialog.goNext = { EventBus.getDefault().post(event) }
        dialog.show(childFragmentManager, "FenveLioNetworkErrorDialog")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusTriggerSuccess) {
        showEntry(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusCountDown) {
        onCountDownFinished()
    }

    class MyGestureDetector(var callBack: () -> Unit) : GestureDetector.SimpleOnGestureListener() {
        private val MIN_DISTANCE = 25
        /**
         * A fling of more than 25 px in either horizontal direction fires the same callback. For
         * example, x 100 to 70 fires (30), but 100 to 80 does not (20). A null start event fires
         * nothing. The fling is always consumed.
         */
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
