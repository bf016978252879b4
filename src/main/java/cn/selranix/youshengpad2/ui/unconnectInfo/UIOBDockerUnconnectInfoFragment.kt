/*
 * Hosts a connection screen: the fragment embeds a child fragment found by route path, wires the
 * child's back and start callbacks, and on start runs one connection attempt through the shared
 * YSConnectManager. connect tears down both the Bluetooth and the TCP link, then after 100 ms
 * marks the manager CONNECTING, advances its connect index and passes a callback object to the
 * current connect delegate. That callback keeps the index of its own attempt, so most of its
 * results are logged and dropped once a newer attempt has started. Failures open an adapter fault
 * dialog and upload logs, while onConnectSuccess posts layout and connect events and sets the
 * return code to UIConfig.ID_OK.
 */
package cn.selranix.youshengpad2.ui.unconnectInfo

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.YSUploadManager
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ThreadUtils
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFuncBinding
import com.draremex.porsche_project.ui.dialog.SelectOBDAdapterFaultDialog
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.fenvelio.fenvelio.R
import com.talmedex.eventBus.DisconnectLayoutType
import com.talmedex.eventBus.EventbusConnectSuccess
import com.talmedex.eventBus.EventbusDisconnectLayoutType
import com.talmedex.eventBus.EventbusOBDDisconnectClick
import com.talmedex.log.YsprotocolLog
import com.talmedex.ysconnect.YSBleReadWriteCharacteristicAndService
import com.talmedex.ysconnect.YSBluetoothConnect
import com.talmedex.ysconnect.YSConnectManager
import com.talmedex.ysconnect.YSConnectResultInterface
import com.talmedex.ysconnect.YSConnectStatus
import com.talmedex.ysconnect.YSTCPConnect
import com.talmedex.ysluacore.lua.YSLuaManager
import org.greenrobot.eventbus.EventBus

// 连接页面
@Route(path = UIOBDockerUnconnectInfoFragment.AROUTE_KEY)
class UIOBDockerUnconnectInfoFragment : UIDiagBaseFragment() {
    companion object {
        /**
         * Lazy, so the class name is looked up once; it serves as the log tag and as the dialog
         * tag.
         */
        private val TAG: String by lazy {
            UIOBDockerUnconnectInfoFragment::class.java.simpleName
        }
        const val AROUTE_KEY = "/app/func_engine_jni/ui_unconnect_info"
    }

    /**
     * Casts the base delegate to this screen's delegate type on each read; it is null when
     * mBaseDelegate is null.
     */
    private val mDelegate: UIOBDockerUnconnectInfoDelegate?
        get() = mBaseDelegate as UIOBDockerUnconnectInfoDelegate?

    private val mMainViewModel by lazy {
        ViewModelProvider(this)[MainViewModel::class.java]
    }

    /**
     * Built through ARouter on first use and cast, so initView configures the same instance that
     * it then places in the layout.
     */
    private val fenveLioUnconnectInfoFragment: FenveLioUnconnectInfoFragment by lazy {
        ARouter.getInstance()
            .build("/app/func_engine_jni/unconnect_info")
            .navigation() as FenveLioUnconnectInfoFragment
    }

    /**
     * getLayoutId returns this 0, while the view itself comes from the binding below.
     */
    val tempLayoutId: Int by lazy { 0 }
    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineJniFuncBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    override fun initData() {
    }

    override fun initView() {
        // 提前创建 ViewModel
        mMainViewModel.let {
        }
        // Back in the child only stores ID_BACK in nowReturnCode; nothing else happens here.
        fenveLioUnconnectInfoFragment.onBackClickListener = {
            nowReturnCode = UIConfig.ID_BACK
        }
        // The child's start action calls connect, which can run again while an earlier attempt is
        // still pending; the connect index keeps the two attempts apart.
        fenveLioUnconnectInfoFragment.onConnectToStart = {
            connect()
        }
        // Copies the delegate's type into the child before it is shown; this is skipped when no
        // delegate is set.
        mDelegate?.let {
            fenveLioUnconnectInfoFragment.type = it.type
        }
        // Shows the child in R.id.root_layout through the base class's replaceFragment.
        replaceFragment(R.id.root_layout, fenveLioUnconnectInfoFragment)
    }

    /**
     * Builds a fresh dialog on every call, so each failure creates its own instance.
     */
    fun bluetoothFailDialog() {
        val selectOBDAdapterFaultDialog = SelectOBDAdapterFaultDialog()

        // 要传递过去的数据
        val bundle = Bundle()
        // Passes the fault kind to the dialog as its "type" argument.
        bundle.putString("type", "bluetooth_fault")
        // 设置参数
        selectOBDAdapterFaultDialog.arguments = bundle

        // show
        try {
            // show can throw, for example once the fragment manager has saved its state; the
            // exception is printed and no dialog appears.
            selectOBDAdapterFaultDialog.show(childFragmentManager, TAG)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 连接
    private fun connect() {
        // The loading view stays up until one of the callbacks below dismisses it.
        YSLuaManager.getInstance().showLoading("")
        // Both transports are disconnected first, so the new attempt starts with no open link.
        YSBluetoothConnect.shared.disconnect()
        YSTCPConnect.shared.disconnect()
        // The 100 ms delay runs the new attempt on the UI thread after the disconnect calls.
        ThreadUtils.runOnUiThreadDelayed({
            YSConnectManager.shared.connectStatus = YSConnectStatus.CONNECTING
            // Advancing the index marks callbacks of earlier attempts as stale; the new value is
            // read right after, so if 4 becomes 5, this callback keeps 5.
            YSConnectManager.shared.nextConnectIndex()
            val nowConnectIndex = YSConnectManager.shared.connectIndex
            val tmpResultInterface: YSConnectResultInterface =
                object : YSConnectResultInterface() {
                    // Loading is dismissed before the checks, so even a stale callback hides the
                    // loading view of the current attempt.
                    override fun onConnectFailed() {
                        YSLuaManager.getInstance()
                            .dismissLoading()
                        // Stale-attempt guard: if the user started again and the shared index
                        // moved from 5 to 6, this attempt's failure is logged and ignored.
                        if (connectIndex != YSConnectManager.shared.connectIndex) {
                            LogTool.writeDebug(
                                TAG,
                                "onConnectFailed ConnectIndex not match"
                            )
                            return
                        }
                        // The failure is also ignored whenever the shared status is anything other
                        // than CONNECTING.
                        if (YSConnectManager.shared.connectStatus !== YSConnectStatus.CONNECTING) {
                            LogTool.writeDebug(
                                TAG,
                                "onConnectFailed ConnectStatus not match CONNECTING"
                            )
                            return
                        }
                        bluetoothFailDialog()
                        LogTool.uploadLog(YsprotocolLog.LogType.Important)
                    }

                    // Runs without index or status checks: it posts EventbusOBDDisconnectClick,
                    // hides loading and uploads all logs.
                    override fun onDisconnect() {
                        EventBus.getDefault().post(EventbusOBDDisconnectClick())
                        YSLuaManager.getInstance()
                            .dismissLoading()
                        LogTool.uploadAllLog()
                    }

                    // The ELM327 path has no index or status checks. It posts the connected layout
                    // type and reports the delegate name, or an empty string when there is no
                    // delegate, but it neither sets nowReturnCode nor posts
                    // EventbusConnectSuccess.
                    override fun onConnectELM327Success() {
                        YSLuaManager.getInstance()
                            .dismissLoading()
                        ThreadUtils.runOnUiThread({
                            EventBus.getDefault()
                                .post(
                                    EventbusDisconnectLayoutType().apply {
                                        disconnectLayoutType = DisconnectLayoutType.kTypeConnect
                                    }
                                )
                            YSUploadManager.shared.reportOBDConnectLog(
                                YSConnectManager.shared.connectDelegate?.name
                                    ?: ""
                            )
                        })
                    }

                    // Unlike onConnectFailed, this shows the fault dialog without checking whether
                    // the attempt is still current.
                    override fun onConnectELM327Failed() {
                        YSLuaManager.getInstance()
                            .dismissLoading()
                        bluetoothFailDialog()
                        LogTool.uploadLog(YsprotocolLog.LogType.Important)
                    }

                    // Uses the same two guards as onConnectFailed before anything is posted.
                    override fun onConnectSuccess() {
                        YSLuaManager.getInstance()
                            .dismissLoading()
                        if (connectIndex != YSConnectManager.shared.connectIndex) {
                            LogTool.writeDebug(
                                TAG,
                                "onConnectSuccess ConnectIndex not match"
                            )
                            return
                        }
                        if (YSConnectManager.shared.connectStatus !== YSConnectStatus.CONNECTING) {
                            LogTool.writeDebug(
                                TAG,
                                "onConnectSuccess ConnectStatus not match CONNECTING"
                            )
                            return
                        }
                        // The layout event and the connect report run on the UI thread, while the
                        // return code and EventbusConnectSuccess below are set on the calling
                        // thread and may come before that block.
                        ThreadUtils.runOnUiThread({
                            EventBus.getDefault()
                                .post(
                                    EventbusDisconnectLayoutType().apply {
                                        disconnectLayoutType = DisconnectLayoutType.kTypeConnect
                                    }
                                )
                            YSUploadManager.shared.reportOBDConnectLog(
                                YSConnectManager.shared.connectDelegate?.name
                                    ?: ""
                            )
                        })
                        nowReturnCode = UIConfig.ID_OK
                        EventBus.getDefault().post(EventbusConnectSuccess())
                    }

                    // Retry budget: sppRetryCount is used up first, then bleRetryCount. Each
                    // accepted retry schedules the delegate's connect again with this same
                    // callback after 1000 ms, so the attempt keeps its index.
                    override fun retry(): Boolean {
                        if (sppRetryCount > 0) {
                            sppRetryCount = sppRetryCount - 1
                            ThreadUtils.runOnUiThreadDelayed(
                                {
                                    YSConnectManager.shared.connectDelegate
                                        ?.connect(this)
                                },
                                1000
                            )
                            return true
                        }
                        if (bleRetryCount > 0) {
                            bleRetryCount = bleRetryCount - 1
                            ThreadUtils.runOnUiThreadDelayed(
                                {
                                    YSConnectManager.shared.connectDelegate
                                        ?.connect(this)
                                },
                                1000
                            )
                            return true
                        }
                        // Returns false once both counters are zero or below.
                        return false
                    }

                    // Each read returns a new object built from the same four fixed identifier
                    // strings.
                    override val readWriteCharacteristicAndService:
                            YSBleReadWriteCharacteristicAndService get() {
                        return YSBleReadWriteCharacteristicAndService(
                            "0000FFF1",
                            "0000FFF0",
                            "0000FFF2",
                            "0000FFF0"
                        )
                    }

                    // Always the index captured when this attempt started, never the live shared
                    // value.
                    override val connectIndex: Long get() {
                        return nowConnectIndex
                    }

                    // When notification setup succeeds for the current, still CONNECTING attempt,
                    // control passes to the delegate's connectSuccessSkipReadyCheck.
                    override fun onNotifySuccess() {
                        if (connectIndex != YSConnectManager.shared.connectIndex) {
                            LogTool.writeDebug(
                                TAG,
                                "onNotifySuccess ConnectIndex not match"
                            )
                            return
                        }
                        if (YSConnectManager.shared.connectStatus !== YSConnectStatus.CONNECTING) {
                            LogTool.writeDebug(
                                TAG,
                                "onNotifySuccess ConnectStatus not match CONNECTING"
                            )
                            return
                        }
                        YSConnectManager.shared
                            .connectDelegate
                            ?.connectSuccessSkipReadyCheck()
                    }

                    // Uses the same guards, fault dialog and log upload as onConnectFailed.
                    override fun onNotifyFailed() {
                        YSLuaManager.getInstance()
                            .dismissLoading()
                        if (connectIndex != YSConnectManager.shared.connectIndex) {
                            LogTool.writeDebug(
                                TAG,
                                "onNotifySuccess ConnectIndex not match"
                            )
                            return
                        }
                        if (YSConnectManager.shared.connectStatus !== YSConnectStatus.CONNECTING) {
                            LogTool.writeDebug(
                                TAG,
                                "onNotifySuccess ConnectStatus not match CONNECTING"
                            )
                            return
                        }
                        bluetoothFailDialog()
                        LogTool.uploadLog(YsprotocolLog.LogType.Important)
                    }
                }
            // If no connect delegate is set, no connect call is made.
            YSConnectManager.shared.connectDelegate
                ?.connect(tmpResultInterface)
        }, 100)
    }
}
