package cn.selranix.youshengpad2.ui.obd2homenewpage

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.youshengpad2.ui.YSNetworkConfigAndroid
import cn.selranix.youshengpad2.ui.YSUploadManager
import cn.selranix.youshengpad2.ui.componenttest.ComponentTestFragment
import cn.selranix.youshengpad2.ui.functioncheck.adapter.FunctionCheckIdentificationAdapter
import cn.selranix.youshengpad2.ui.functioncheck.widgets.DividerItemDecoration
import cn.selranix.youshengpad2.ui.limitedtime.LimitedTimeOfferManager
import cn.selranix.youshengpad2.ui.obd2homenewpage.dialogs.HomeTabSelectType
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.SizeUtils
import com.draremex.porsche_project.databinding.FragmentHomeObd2NewBinding
import com.talmedex.LoginModel
import com.talmedex.eventBus.DisconnectLayoutType
import com.talmedex.eventBus.EventbusConnectSuccess
import com.talmedex.eventBus.EventbusDisconnectLayoutType
import com.talmedex.eventBus.EventbusHomeConnect
import com.talmedex.eventBus.EventbusOBDDisconnectClick
import com.talmedex.log.YsprotocolLog
import com.talmedex.ysconnect.YSBleReadWriteCharacteristicAndService
import com.talmedex.ysconnect.YSConnectManager
import com.talmedex.ysconnect.YSConnectResultInterface
import com.talmedex.ysconnect.YSConnectType
import com.talmedex.ysluacore.lua.YSLuaManager
import com.talmedex.ysstorage.DSUtils

import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@Route(path = "/app/func_engine_jni/FenveLioHomeNewPage")
class UIOBDockerNewHomePageFragment : UIDiagBaseFragment() {

    companion object {
        private val TAG by lazy { UIOBDockerNewHomePageFragment::class.java.simpleName }
    }

    private val functionCheckIdentificationAdapter = FunctionCheckIdentificationAdapter()
    private lateinit var mConnect: Button

    private var tempIsRight = false

    private lateinit var mConnectState: LottieAnimationView

    private lateinit var mCheck: ImageView

    private lateinit var mDashboardLayout: ConstraintLayout

    private lateinit var mCarInfo: ConstraintLayout

    /**
     * Changed only in setDisconnectLayoutState, so it mirrors the shown layout.
     */
    private var isConnect = false

    private fun reconnect(connectSuccess : (() ->Unit)? = null) {
        YSLuaManager.getInstance().showLoading("")
        val connectListener = object : YSConnectResultInterface() {

            // Set by the first failure callback and never cleared in this listener, so any later
            // success or failure callback on the same listener is ignored, retries included.
            var isDisconnect: Boolean = false

            override val connectIndex: Long
                get() = 0

            override val readWriteCharacteristicAndService: YSBleReadWriteCharacteristicAndService
                get() =
                    YSBleReadWriteCharacteristicAndService("0000FFF1", "0000FFF0", "0000FFF2", "0000FFF0")

            override fun retry(): Boolean {
                when {
                    // SPP retries are used up before BLE ones; each retry reconnects with this
                    // same listener after 1000 ms. With counts 2 and 1 there are up to three more
                    // attempts. Returning false ends retrying.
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
                // The view changes run on the main thread whatever thread calls back. Loading is
                // dismissed without waiting for them.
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
                // Cellular data use is switched on only for WIFI connections.
                if (YSConnectManager.shared.connectDelegate?.connectType == YSConnectType.WIFI) {
                    YSNetworkConfigAndroid.getInstance().SetIsUseCellularData(true)
                }
                EventBus.getDefault().post(EventbusConnectSuccess())
                YSLuaManager.getInstance().dismissLoading()
                // connectSuccess runs only on this path, not on onConnectELM327Success.
                connectSuccess?.invoke()
            }

            override fun onDisconnect() {
                // Unlike the other callbacks this skips the isDisconnect check, so it still posts
                // and uploads all logs after a failure was reported.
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
        if ((UIMainFragment.isDemo || LoginModel.userInfo?.isMechanic == false) && tempIsRight) {
            return
        }
        // Becomes true for demo mode or a mechanic. Once true, it stays true while in demo mode or
        // for a non-mechanic user, because of the early return. With a null userInfo both
        // isMechanic checks are false.
        tempIsRight = UIMainFragment.isDemo || LoginModel.userInfo?.isMechanic == true
    }

    private fun saveHomeTabSelectConfig(index: HomeTabSelectType) {
        // The tab index is saved together with the VIN read at this moment, so the two stay
        // paired.
        DSUtils.putInt("home_tab_select_index", index.value)
        DSUtils.putString(
            "home_tab_select_vin", YSCarInfoAndroid.shared().GetVIN()
        )
    }

    /**
     * Also called directly from the connect listener inside runOnUiThread, so the views are
     * touched on the main thread either way.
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
                    // In demo mode this returns before isConnect is cleared and
                    // EventbusHomeConnect(false) is posted, so both keep their previous state.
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
                // The connected state resets the disconnect animation asset to frame 0.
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

    private fun setupClickListeners(view: View, popWindow: PopupWindow) {
        view.findViewById<LinearLayout>(com.fenvelio.fenvelio.R.id.ll_refresh).clickNoRepeat {
            YSLuaManager.getInstance().showLoading("")
            // The code sent is the enum ordinal, so reordering UIConfig.FunctionType changes it.
            setNowReturnCode(UIConfig.FunctionType.FenveLio_ReFuncCheck.ordinal)
        }
        view.findViewById<LinearLayout>(com.fenvelio.fenvelio.R.id.ll_hide).setOnClickListener {
            popWindow.dismiss()
        }
        view.findViewById<View>(com.fenvelio.fenvelio.R.id.view13).setOnClickListener {
            popWindow.dismiss()
        }
    }

    private fun setupRecyclerView(view: View) {
        val rvAdapter = view.findViewById<RecyclerView>(com.fenvelio.fenvelio.R.id.rv_adapter)
        rvAdapter.adapter = functionCheckIdentificationAdapter
        // With a null mDelegate the adapter keeps its current list.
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
        if (LimitedTimeOfferManager.instance.isShowEntry) {
            mViewBinding.layoutEntry.visible()
            // promotionBean is asserted non-null whenever isShowEntry is true; a null here throws.
            // A line break follows each "%", e.g. "50%OFF" becomes "50%\nOFF".
            mViewBinding.tvLimitedOff.text =
                LimitedTimeOfferManager.instance.promotionBean!!.nameHighlight
                    .replace("%", "%\n")
            // 刷新就重新开始倒计时
            if (needStarCountDownTimer) {
                // The pre-countdown restarts only when requested; otherwise the running one
                // continues.
                LimitedTimeOfferManager.instance.startPreCountDown()
            }
        } else {
            mViewBinding.layoutEntry.gone()
        }
    }

    private fun toAdvancedTab() {
        mViewBinding.apply {
            // Page 1 is the advanced tab; false switches without a scroll animation.
            viewPager.setCurrentItem(1, false)
            llAdvancedTab.setBackgroundResource(com.talmedex.ysbase.R.drawable.shape_rect_tr8_f7f9fc_background)
            val advancedTabParams = llAdvancedTab.layoutParams
            // The selected tab gets the larger height value, 55f against 46.45f for the other tab.
            advancedTabParams.height = SizeUtils.dp2px(55f)
            llAdvancedTab.layoutParams = advancedTabParams
            llObd2Tab.setBackgroundResource(com.talmedex.ysbase.R.drawable.shape_rect_tl8_d6dce0_background)
            val obd2TabParams = llObd2Tab.layoutParams
            obd2TabParams.height = SizeUtils.dp2px(46.45f)
            llObd2Tab.layoutParams = obd2TabParams
            // The left separator is hidden, the right one shown, and the indicators swap to mark
            // the advanced tab.
            ivTabPartingLineLeft.gone()
            ivTabPartingLineRight.visible()
            ivAdvancedIndicator.visible()
            ivObd2Indicator.gone()
        }
    }
}
