/*
 * Handles the callbacks of one Bluetooth connect attempt. Most callbacks first check that this
 * attempt's index still matches the manager's and that the status is still CONNECTING, so late
 * callbacks from an older attempt do nothing. A notify success makes the shared Bluetooth
 * connector the active link and starts the ELM327 handshake. A connect success loads the adapter
 * info and opens the main UI. Failures retry while the retry counters allow, then open adapter
 * selection.
 */
package com.draremex.porsche_project.fragment

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.YSAllConnectBluetoothAndroid
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import com.blankj.utilcode.util.ThreadUtils
import com.draremex.porsche_project.fragment.HomeFragment.Companion.TAG
import com.talmedex.eventBus.EventbusOBDDisconnectClick
import com.talmedex.ysconnect.YSBleReadWriteCharacteristicAndService
import com.talmedex.ysconnect.YSBluetoothConnect
import com.talmedex.ysconnect.YSConnectManager
import com.talmedex.ysconnect.YSConnectResultInterface
import com.talmedex.ysconnect.YSConnectSavedBean
import com.talmedex.ysconnect.YSConnectStatus
import com.talmedex.ysconnect.bluetooth.YSBluetoothBean
import com.talmedex.ysstorage.DSUtils
import org.greenrobot.eventbus.EventBus

/**
 * The two lambdas are the navigation targets. The saved bean supplies the characteristic and
 * service values. The temporary bean is the device handed to the connector on notify success and
 * on every retry. The index tags this attempt.
 */
class HomeFragmentGotoConnectListener(
    private val gotoUIMain: () -> Unit,
    private val gotoSelectAdapterFragment: () -> Unit,
    private val lastConnectBluetoothBean: YSConnectSavedBean,
    private val tempBluetoothBean: YSBluetoothBean,
    private val nowConnectIndex: Long,
) : YSConnectResultInterface() {
    /**
     * The callbacks below compare this value with YSConnectManager.shared.connectIndex to tell
     * whether this attempt is still the current one.
     */
    override val connectIndex: Long get() {
        return nowConnectIndex
    }

    /**
     * Builds a new object on each read, passing the saved read characteristic, read service, write
     * characteristic and write service in that order.
     */
    override val readWriteCharacteristicAndService: YSBleReadWriteCharacteristicAndService get() {
        return YSBleReadWriteCharacteristicAndService(
            lastConnectBluetoothBean.readCharacteristic,
            lastConnectBluetoothBean.readService,
            lastConnectBluetoothBean.writeCharacteristic,
            lastConnectBluetoothBean.writeService
        )
    }

    /**
     * Unlike the other failure callbacks, this one has no index or status check, so it retries or
     * navigates even for an attempt that is no longer current.
     */
    override fun onConnectELM327Failed() {
        LogTool.writeDebug(TAG, "spp+ble onConnectELM327Failed")
        if (retry()) {
            return
        }
        this@HomeFragmentGotoConnectListener.gotoSelectAdapterFragment.invoke()

    }

    override fun onConnectELM327Success() {
        LogTool.writeDebug(TAG, "spp+ble onConnectELM327Success")
    }

    override fun onConnectFailed() {
        LogTool.writeDebug(TAG, "spp+ble onConnectFailed")
        LogTool.writeImportant(
            TAG,
            "Connect Failed "
        )
        // Drops stale results. For example, if this listener holds index 3 and a newer attempt has
        // moved the manager to 4, the failure is ignored and no retry starts.
        if (this.connectIndex != YSConnectManager.shared.connectIndex) {
            LogTool.writeDebug(TAG, "onConnectFailed ConnectIndex not match")
            return
        }
        // A failure that arrives after the status has left CONNECTING, such as after a disconnect,
        // is ignored.
        if (YSConnectManager.shared.connectStatus != YSConnectStatus.CONNECTING) {
            LogTool.writeDebug(TAG, "onConnectFailed ConnectStatus not match CONNECTING")
            return
        }
        if (retry()) {
            return
        }
        this@HomeFragmentGotoConnectListener.gotoSelectAdapterFragment.invoke()

    }

    override fun onConnectSuccess() {
        LogTool.writeDebug(TAG, "Connect spp+ble onConnectSuccess")
        LogTool.writeImportant(
            TAG,
            "Connect success "
        )
        if (this.connectIndex != YSConnectManager.shared.connectIndex) {
            LogTool.writeDebug(TAG, "onConnectSuccess ConnectIndex not match")
            return
        }
        if (YSConnectManager.shared.connectStatus != YSConnectStatus.CONNECTING) {
            LogTool.writeDebug(TAG, "onConnectSuccess ConnectStatus not match CONNECTING")
            return
        }
        // If the delegate or key is null, or the key is empty, adapterInfo stays unchanged.
        // Otherwise it is set to the stored string for that key, with an empty default.
        val deviceKey = YSConnectManager.shared.connectDelegate?.deviceKey
        deviceKey?.let {
            if (it.isNotEmpty()) {
                YSCarInfoAndroid.shared().adapterInfo = DSUtils.getString(it, "")
            }
        }

        this@HomeFragmentGotoConnectListener.gotoUIMain()


    }

    /**
     * Has no index or status guard, so any disconnect posts the event and uploads the logs.
     */
    override fun onDisconnect() {
        EventBus.getDefault().post(EventbusOBDDisconnectClick())
        LogTool.uploadAllLog()
    }

    override fun onNotifyFailed() {
        LogTool.writeDebug(TAG, "spp+ble onNotifyFailed")
        if (this.connectIndex != YSConnectManager.shared.connectIndex) {
            LogTool.writeDebug(TAG, "onNotifySuccess ConnectIndex not match")
            return
        }
        if (YSConnectManager.shared.connectStatus != YSConnectStatus.CONNECTING) {
            LogTool.writeDebug(TAG, "onNotifySuccess ConnectStatus not match CONNECTING")
            return
        }
        if (retry()) {
            return
        }
        this@HomeFragmentGotoConnectListener.gotoSelectAdapterFragment.invoke()

    }

    override fun onNotifySuccess() {
        LogTool.writeDebug(TAG, "spp+ble onNotifySuccess")
        if (this.connectIndex != YSConnectManager.shared.connectIndex) {
            LogTool.writeDebug(TAG, "onNotifySuccess ConnectIndex not match")
            return
        }
        if (YSConnectManager.shared.connectStatus != YSConnectStatus.CONNECTING) {
            LogTool.writeDebug(TAG, "onNotifySuccess ConnectStatus not match CONNECTING")
            return
        }

        // Sets the UI interface, the manager delegate and the device bean before connectELM327, so
        // the handshake runs on the shared connector with this device.
        YSAllConnectBluetoothAndroid.instance?.ysConnectInterface =
            YSBluetoothConnect.Companion.shared
        YSConnectManager.shared.connectDelegate =
            YSBluetoothConnect.shared
        YSBluetoothConnect.shared.ysBluetoothBean =
            tempBluetoothBean
        YSBluetoothConnect.shared.connectELM327()
    }

    // Schedules another connect attempt after a second while SPP or BLE retries remain
    override fun retry(): Boolean {
        // SPP retries are used before BLE retries. For example, counts of 1 and 2 allow three more
        // attempts. Each one runs 1000 ms later on the UI thread and passes this listener, so it
        // keeps the same index. Once both counts are zero, the method returns false and the
        // callers navigate to adapter selection.
        if (sppRetryCount > 0) {
            sppRetryCount -= 1
            ThreadUtils.runOnUiThreadDelayed({
                YSBluetoothConnect.shared.connect(tempBluetoothBean, this)
            }, 1000)
            return true
        }
        if (bleRetryCount > 0) {
            bleRetryCount -= 1
            ThreadUtils.runOnUiThreadDelayed({
                YSBluetoothConnect.shared.connect(tempBluetoothBean, this)
            }, 1000)
            return true
        }
        return false
    }

}
