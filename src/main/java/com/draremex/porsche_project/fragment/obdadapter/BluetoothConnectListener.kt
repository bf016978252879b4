/*
 * Handles the outcome callbacks of one Bluetooth OBD adapter connection attempt started from the
 * automatic adapter-selection fragment, for both classic (SPP) and BLE links. Every callback
 * except onConnectELM327Success and onDisconnect first checks two things: that its own connect
 * index still equals the manager's current index, and that the manager is still CONNECTING.
 * Callbacks from superseded or finished attempts are therefore only logged. A notify success hands
 * the shared Bluetooth connection to the manager and starts the ELM327 step, while a connect
 * success saves the adapter's settings as JSON and signals the selection dialog. Each failure
 * first calls retry(), which reschedules the same connect with this listener, and only when
 * retries run out does it report a debug event and open the fragment's failure dialog.
 */
package com.draremex.porsche_project.fragment.obdadapter

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.YSAllConnectBluetoothAndroid
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import com.base.jetpackmvvm.ext.util.toJson
import com.blankj.utilcode.util.ThreadUtils
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.talmedex.eventBus.EventbusOBDDisconnectClick
import com.talmedex.ysconnect.OBDAdapterBean
import com.talmedex.ysconnect.YSBleReadWriteCharacteristicAndService
import com.talmedex.ysconnect.YSBluetoothConnect
import com.talmedex.ysconnect.YSConnectManager
import com.talmedex.ysconnect.YSConnectResultInterface
import com.talmedex.ysconnect.YSConnectSavedBean
import com.talmedex.ysconnect.YSConnectStatus
import com.talmedex.ysconnect.bluetooth.YSBluetoothBean
import com.talmedex.ysdatareport.YSDataReport
import com.talmedex.ysstorage.DSUtils
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

/**
 * The bean is held in a Ref.ObjectRef and its element is read on every access, so a bean
 * reassigned by the holder after construction is what later callbacks and retries see.
 */
internal class BluetoothConnectListener(
    private val tempYSBluetoothBean: Ref.ObjectRef<YSBluetoothBean>,
    private val fragment: FenveLioSelectOBDAdapterAutomaticFragment,
    private val item: OBDAdapterBean,
    private val nowConnectIndex: Long
) : YSConnectResultInterface() {

    /**
     * Returns the index fixed at construction; every retry passes this same listener, so retried
     * attempts keep the same index.
     */
    override val connectIndex: Long get() {
        return nowConnectIndex
    }

    /**
     * Built anew on each read from the current bean, in the order notify characteristic, notify
     * service, write characteristic, write service.
     */
    override val readWriteCharacteristicAndService: YSBleReadWriteCharacteristicAndService get() {
        return YSBleReadWriteCharacteristicAndService(
            tempYSBluetoothBean.element.bleNotifyCharacteristicString,
            tempYSBluetoothBean.element.bleNotifyServiceString,
            tempYSBluetoothBean.element.bleWriteCharacteristicString,
            tempYSBluetoothBean.element.bleWriteServiceString
        )
    }

    override fun onConnectELM327Failed() {
        LogTool.writeDebug(
            FenveLioSelectOBDAdapterAutomaticFragment.TAG,
            "spp+ble onConnectELM327Failed"
        )
        // A different manager index means a newer attempt has started, so this stale callback must
        // not retry or show a dialog over the current one.
        if (nowConnectIndex != YSConnectManager.shared.connectIndex) {
            LogTool.writeDebug(
                FenveLioSelectOBDAdapterAutomaticFragment.TAG,
                "onConnectELM327Failed ConnectIndex not match"
            )
            return
        }
        // Only an attempt still in the CONNECTING state may retry or report failure; any other
        // state means it has already ended.
        if (YSConnectManager.shared.connectStatus != YSConnectStatus.CONNECTING) {
            LogTool.writeDebug(
                FenveLioSelectOBDAdapterAutomaticFragment.TAG,
                "onConnectELM327Failed ConnectStatus not match CONNECTING"
            )

            return
        }
        // A true result means a reconnect is already scheduled, so this failure is not final and
        // nothing is reported yet.
        if (retry()) return

        // Reached only once retries are used up; sends the adapter item, the current bean and both
        // of the fragment's device lists as a debug event.
        YSDataReport.shared.debugLogEvent(
            "connect_fail_ble_elm327_failed",
            fragment.debugInfo(
                item,
                tempYSBluetoothBean.element,
                fragment.obdockerbluetoothDevices,
                fragment.obdockerbluetoothUnknownDevices
            )
        )
        // The dialog message carries the shared connection's name and the name of the callback
        // that failed, with the current time as its timestamp.
        fragment.bluetoothConnectFailDialog(
            MainViewModel.ConnectEventUploadParam(
                "蓝牙设备连接失败 SPP模式+BLE模式 ${YSBluetoothConnect.shared
                    .name} spp onConnectELM327Failed",
                System.currentTimeMillis(),
                2
            )
        )


    }

    override fun onConnectELM327Success() {
        LogTool.writeDebug(
            FenveLioSelectOBDAdapterAutomaticFragment.TAG,
            "spp+ble onConnectELM327Success"
        )
    }

    /**
     * Uses the same guard, retry and report sequence as onConnectELM327Failed, but also writes an
     * important-level log before the checks, so even stale failures are recorded.
     */
    override fun onConnectFailed() {
        LogTool.writeDebug(
            FenveLioSelectOBDAdapterAutomaticFragment.TAG,
            "spp+ble onConnectFailed"
        )
        LogTool.writeImportant(FenveLioSelectOBDAdapterAutomaticFragment.TAG, "Connect Failed")
        if (nowConnectIndex != YSConnectManager.shared.connectIndex) {
            LogTool.writeDebug(
                FenveLioSelectOBDAdapterAutomaticFragment.TAG,
                "onConnectFailed ConnectIndex not match"
            )
            return
        }
        if (YSConnectManager.shared.connectStatus != YSConnectStatus.CONNECTING) {
            LogTool.writeDebug(
                FenveLioSelectOBDAdapterAutomaticFragment.TAG,
                "onConnectFailed ConnectStatus not match CONNECTING"
            )
            return
        }
        if (retry()) return

        YSDataReport.shared.debugLogEvent(
            "connect_fail_ble_connect_failed",
            fragment.debugInfo(
                item,
                tempYSBluetoothBean.element,
                fragment.obdockerbluetoothDevices,
                fragment.obdockerbluetoothUnknownDevices
            )
        )
        fragment.bluetoothConnectFailDialog(
            MainViewModel.ConnectEventUploadParam(
                "蓝牙设备连接失败 SPP模式+BLE模式 ${YSBluetoothConnect.shared
                    .name} onConnectFailed",
                System.currentTimeMillis(),
                2
            )
        )
    }

    override fun onConnectSuccess() {
        LogTool.writeDebug(
            FenveLioSelectOBDAdapterAutomaticFragment.TAG,
            "Connect spp+ble onConnectSuccess"
        )
        // This log is written before the index and status checks, so a stale success is logged
        // too.
        LogTool.writeImportant(FenveLioSelectOBDAdapterAutomaticFragment.TAG, "Connect success ")

        if (nowConnectIndex != YSConnectManager.shared.connectIndex) {
            LogTool.writeDebug(
                FenveLioSelectOBDAdapterAutomaticFragment.TAG,
                "onConnectSuccess ConnectIndex not match"
            )
            return
        }
        if (YSConnectManager.shared.connectStatus != YSConnectStatus.CONNECTING) {
            LogTool.writeDebug(
                FenveLioSelectOBDAdapterAutomaticFragment.TAG,
                "onConnectSuccess ConnectStatus not match CONNECTING"
            )
            return
        }

        // All three transport flags start false so that at most one is set below; a connect type
        // that is neither classic nor BLE leaves every flag false and the uuid at the bean's
        // default.
        val lastConnectBluetoothBean = YSConnectSavedBean()
        lastConnectBluetoothBean.name = YSConnectManager.shared.connectDelegate?.name.orEmpty()
        lastConnectBluetoothBean.isBle = false
        lastConnectBluetoothBean.isSPP = false
        lastConnectBluetoothBean.isTCP = false
        // Classic links are saved under the Bluetooth device address and BLE links under the BLE
        // device's mac; a null device gives an empty uuid.
        if (tempYSBluetoothBean.element.connectType?.isClassic() == true) {
            lastConnectBluetoothBean.uuid = tempYSBluetoothBean.element.bluetoothDevice?.address.orEmpty()
            lastConnectBluetoothBean.isSPP = true
        } else if (tempYSBluetoothBean.element.connectType?.isBLE() == true) {
            lastConnectBluetoothBean.uuid = tempYSBluetoothBean.element.bleDevice?.mac.orEmpty()
            lastConnectBluetoothBean.isBle = true

        }
        // A missing adapter config falls back to 0 and a missing wifi config to an empty list, so
        // the saved bean has a value for both.
        lastConnectBluetoothBean.config = tempYSBluetoothBean.element.obdAdapterBean?.config ?: 0
        lastConnectBluetoothBean.readCharacteristic = tempYSBluetoothBean.element.bleNotifyCharacteristicString
        lastConnectBluetoothBean.readService = tempYSBluetoothBean.element.bleNotifyServiceString
        lastConnectBluetoothBean.writeCharacteristic = tempYSBluetoothBean.element.bleWriteCharacteristicString
        lastConnectBluetoothBean.writeService = tempYSBluetoothBean.element.bleWriteServiceString
        lastConnectBluetoothBean.wifiConfig = tempYSBluetoothBean.element.obdAdapterBean?.wifiConfig ?: arrayListOf()

        // Saved under the fixed key LastConnectBluetoothBean, which replaces any previously saved
        // connection.
        DSUtils.putString("LastConnectBluetoothBean", lastConnectBluetoothBean.toJson())

        // The delegate's deviceKey names another stored string, which is passed to setAdapterInfo;
        // a null or empty key skips this step, and a missing stored value passes an empty string.
        val key = YSConnectManager.shared.connectDelegate?.deviceKey
        if (key?.isNotEmpty() == true) {
            YSCarInfoAndroid.shared()
                .setAdapterInfo(DSUtils.getString(key, ""))
        }

        // Notifies the selection dialog's dismiss listener, if one is set, that the connection
        // succeeded.
        fragment.obdockerbluetoothSelectDialog.dialogDismissListener?.connectSuccess()
    }

    /**
     * There is no index or status check here, so a disconnect from any attempt posts the event and
     * uploads all logs.
     */
    override fun onDisconnect() {
        EventBus.getDefault().post(EventbusOBDDisconnectClick())
        LogTool.uploadAllLog()
    }

    /**
     * Notify setup failure follows the same guard, retry and report path as the other failure
     * callbacks.
     */
    override fun onNotifyFailed() {
        LogTool.writeDebug(
            FenveLioSelectOBDAdapterAutomaticFragment.TAG,
            "spp+ble onNotifyFailed"
        )
        if (nowConnectIndex != YSConnectManager.shared.connectIndex) {
            LogTool.writeDebug(
                FenveLioSelectOBDAdapterAutomaticFragment.TAG,
                "onNotifyFailed ConnectIndex not match"
            )
            return
        }
        if (YSConnectManager.shared.connectStatus != YSConnectStatus.CONNECTING) {
            LogTool.writeDebug(
                FenveLioSelectOBDAdapterAutomaticFragment.TAG,
                "onNotifyFailed ConnectStatus not match CONNECTING"
            )
            return
        }
        if (retry()) return

        YSDataReport.shared.debugLogEvent(
            "connect_fail_ble_connect_failed",
            fragment.debugInfo(
                item,
                tempYSBluetoothBean.element,
                fragment.obdockerbluetoothDevices,
                fragment.obdockerbluetoothUnknownDevices
            )
        )
        fragment.bluetoothConnectFailDialog(
            MainViewModel.ConnectEventUploadParam(
                "蓝牙设备连接失败 SPP模式+BLE模式 ${YSBluetoothConnect.shared.name} onNotifyFailed",
                System.currentTimeMillis(),
                2
            )
        )
    }

    /**
     * Only after notifications are enabled does this switch the app-wide connection over to the
     * shared Bluetooth connection.
     */
    override fun onNotifySuccess() {
        LogTool.writeDebug(
            FenveLioSelectOBDAdapterAutomaticFragment.TAG,
            "spp+ble onNotifySuccess"
        )
        if (nowConnectIndex != YSConnectManager.shared.connectIndex) {
            LogTool.writeDebug(
                FenveLioSelectOBDAdapterAutomaticFragment.TAG,
                "onNotifySuccess ConnectIndex not match"
            )
            return
        }
        if (YSConnectManager.shared.connectStatus != YSConnectStatus.CONNECTING) {
            LogTool.writeDebug(
                FenveLioSelectOBDAdapterAutomaticFragment.TAG,
                "onNotifySuccess ConnectStatus not match CONNECTING"
            )
            return
        }

        // The shared connection becomes both the UI-side interface and the manager's delegate, and
        // it is given the current bean before connectELM327() is called.
        YSAllConnectBluetoothAndroid.instance
            ?.ysConnectInterface = YSBluetoothConnect.shared
        YSConnectManager.shared.connectDelegate = YSBluetoothConnect.shared
        YSBluetoothConnect.shared.ysBluetoothBean = tempYSBluetoothBean.element
        YSBluetoothConnect.shared.connectELM327()
    }

    /**
     * Classic retries are spent before BLE ones: each call decrements one positive counter and
     * schedules connect with this listener on the UI thread after 1000 ms. For example, with
     * sppRetryCount 1 and bleRetryCount 2 there are three rescheduled attempts, and the fourth
     * failure gets false and is reported.
     */
    override fun retry(): Boolean {
        // With no bean there is nothing to reconnect to, so the failure is treated as final.
        if (tempYSBluetoothBean.element == null) return false
        if (sppRetryCount > 0) {
            sppRetryCount = sppRetryCount - 1
            ThreadUtils.runOnUiThreadDelayed(
                {
                    // The bean is read when the delay ends, not when the retry was scheduled.
                    YSBluetoothConnect.shared.connect(tempYSBluetoothBean.element,
                        this@BluetoothConnectListener)
                },
                1_000
            )
            return true
        }
        if (bleRetryCount > 0) {
            bleRetryCount = bleRetryCount - 1
            ThreadUtils.runOnUiThreadDelayed(
                {
                    YSBluetoothConnect.shared.connect(tempYSBluetoothBean.element,
                        this@BluetoothConnectListener)
                },
                1_000
            )
            return true
        }
        // Both counters are at zero, so the caller goes on to report the failure.
        return false
    }
}
