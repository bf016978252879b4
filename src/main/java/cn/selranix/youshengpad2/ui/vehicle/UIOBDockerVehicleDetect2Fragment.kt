/*
 * Drives a vehicle-detection screen whose progress and task text come from a delegate, and handles
 * lost connections. initView subscribes to the delegate's progress, running-task and reconnect
 * streams. A reconnect request disconnects the current link, releases the delegate's
 * needReconnectSemaphore and shows FenveLioReconnectDialog. Tapping the dialog calls reconnect,
 * which connects through YSConnectManager with a callback object. On success the dialog is
 * dismissed, the disconnect and home-exit flags are cleared and nowReturnCode becomes 1; if
 * showing the dialog throws, home exit is flagged and nowReturnCode becomes -1.
 */
package cn.selranix.youshengpad2.ui.vehicle

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ThreadUtils
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFenvelioVehicleDetect2Binding
import com.draremex.porsche_project.ui.dialog.FenveLioReconnectDialog
import com.talmedex.eventBus.EventbusOBDDisconnectClick
import com.talmedex.flow.mainCollect
import com.talmedex.ysconnect.YSBleReadWriteCharacteristicAndService
import com.talmedex.ysconnect.YSConnectManager
import com.talmedex.ysconnect.YSConnectResultInterface
import com.talmedex.ysluacore.lua.YSLuaManager

import cn.selranix.logtool.LogTool

import org.greenrobot.eventbus.EventBus

/**
 * OBD版本 车辆检测
 */
@Route(path = UIOBDockerVehicleDetect2Fragment.AROUTE_KEY)
class UIOBDockerVehicleDetect2Fragment : UIDiagBaseFragment() {

    companion object {
        const val AROUTE_KEY = "/app/func_engine_jni/fenvelio_vehicle_detect_2"

        private val TAG by lazy { UIOBDockerVehicleDetect2Fragment::class.java.simpleName }
    }

    init {
        returnCodeType = UIConfig.STYLE_UNBLOCK
    }

    override fun getLayoutId() = tempLayoutId

    /**
     * getLayoutId returns this 0, and the view is supplied by the binding that getViewBinding
     * returns.
     */
    val tempLayoutId: Int by lazy { 0 }

    /**
     * Inflated once on first access, so getViewBinding and mViewBinding share the same binding
     * instance.
     */
    val tempViewBinding: ViewBinding by lazy { FragmentFuncEngineJniFenvelioVehicleDetect2Binding.inflate(layoutInflater) }

    override fun getViewBinding(): ViewBinding = tempViewBinding

    private val mViewBinding by lazy { getViewBinding() as FragmentFuncEngineJniFenvelioVehicleDetect2Binding }

    /**
     * A null mBaseDelegate gives null, but a delegate of another type throws ClassCastException.
     */
    private val mDelegate get() = mBaseDelegate as UIOBDockerVehicleDetect2Delegate?

    private fun reconnect(
        connectSuccess: (() -> Unit)? = null,
        connectFailed: (() -> Unit)? = null
    ) {
        // If connectDelegate is null nothing runs, so neither connectSuccess nor connectFailed
        // fires and the dialog stays as it is.
        YSConnectManager.shared.connectDelegate?.connect(object : YSConnectResultInterface() {
            override val connectIndex: Long get() = 0L

            //是否错误已触发回调
            var isDisconnect = false

            override fun onConnectSuccess() {
                if (isDisconnect) return
                connectSuccess?.invoke()
            }

            // Notify success only asks the delegate to finish connecting without the ready check;
            // connectSuccess is invoked from onConnectSuccess.
            override fun onNotifySuccess() {
                if (isDisconnect) return
                YSConnectManager.shared.connectDelegate?.connectSuccessSkipReadyCheck()
            }

            override fun onNotifyFailed() {
                if (isDisconnect) return
                isDisconnect = true
                connectFailed?.invoke()
            }

            override fun onConnectELM327Success() {
            }

            override fun onConnectFailed() {
                if (isDisconnect) return
                isDisconnect = true
                connectFailed?.invoke()
            }

            override fun onConnectELM327Failed() {
                if (isDisconnect) return
                isDisconnect = true
                connectFailed?.invoke()
            }

            // Not guarded by isDisconnect, so each disconnect posts the event, dismisses the Lua
            // loading view and uploads all logs.
            override fun onDisconnect() {
                EventBus.getDefault().post(EventbusOBDDisconnectClick())
                YSLuaManager.getInstance().dismissLoading()
                LogTool.uploadAllLog()
            }

            // Retries reuse this same object through connect(this), so isDisconnect carries over.
            // For example, with sppRetryCount 2 and bleRetryCount 1 there are three retries, each
            // one second apart, and the fourth call returns false.
            override fun retry(): Boolean {
                return if (sppRetryCount > 0) {
                    sppRetryCount--
                    // reconnect after a one-second delay
                    ThreadUtils.runOnUiThreadDelayed({ YSConnectManager.shared.connectDelegate?.connect(this) }, 1000)
                    true
                } else if (bleRetryCount > 0) {
                    bleRetryCount--
                    ThreadUtils.runOnUiThreadDelayed({ YSConnectManager.shared.connectDelegate?.connect(this) }, 1000)
                    true
                } else {
                    false
                }
            }

            // Fixed read and write identifiers are used when the delegate supplies no
            // characteristic and service pair.
            override val readWriteCharacteristicAndService: YSBleReadWriteCharacteristicAndService get() {
                return YSConnectManager.shared.connectDelegate?.notifyWriteCharacteristicAndService
                    ?: YSBleReadWriteCharacteristicAndService(
                        readCharacteristic = "0000FFF1",
                        readService = "0000FFF0",
                        writeCharacteristic = "0000FFF2",
                        writeService = "0000FFF0"
                    )
            }
        })
    }

    val reconnectDialog = FenveLioReconnectDialog()
    override fun initView() {
        reconnectDialog.reconnectClick = {
            reconnect(connectSuccess = {
                try {
                    reconnectDialog.dismissAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                YSCarInfoAndroid.shared().SetIsBluetoothDisconnect(false)
                YSCarInfoAndroid.shared().setIsHomeExit(false)
                nowReturnCode = 1
            }, connectFailed = {
                reconnectDialog.type = FenveLioReconnectDialog.ReconnectType.NOT_CONNECT
            })
        }
        mDelegate?.apply {
            progressLiveData.mainCollect(lifecycleScope) {
                mViewBinding.tvProgress.text = it.toString()
            }
            runningTaskLiveData.mainCollect(lifecycleScope) {
                mViewBinding.tvContent.text = it
            }
            needReconnectLiveData.mainCollect(lifecycleScope) {
                // An already shown dialog means a reconnect is in progress, so repeated emissions
                // neither disconnect again nor release the semaphore twice.
                if (childFragmentManager.findFragmentByTag(FenveLioReconnectDialog.showTag) != null) {
                    return@mainCollect
                }
                try {
                    YSConnectManager.shared.connectDelegate?.disconnect()
                    // The semaphore is released before the dialog is shown, so if show throws it
                    // has still been released.
                    this.needReconnectSemaphore.release()
                    reconnectDialog.show(childFragmentManager, FenveLioReconnectDialog.showTag)
                } catch (e: Exception) {
                    e.printStackTrace()
                    YSCarInfoAndroid.shared().setIsHomeExit(true)
                    nowReturnCode = -1
                }
            }
        }
    }

    /**
     * Left empty because all wiring happens in initView.
     */
    override fun initData() {
    }
}
