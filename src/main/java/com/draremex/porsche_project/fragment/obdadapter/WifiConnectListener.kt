/*
 * Handles the outcome of one TCP connection attempt to an OBD adapter. Every failure callback
 * first turns cellular data use off, then drops the event if the attempt is stale. Otherwise it
 * reports the failure and opens one of the fragment's failure dialogs. onNotifySuccess makes
 * YSTCPConnect the shared connect interface and delegate, allows cellular data, and calls
 * connectELM327. onConnectSuccess stores the adapter as JSON under "LastConnectBluetoothBean" and
 * informs the selection dialog's listener. State is shared through YSConnectManager.shared and the
 * fragment's wifiNameList.
 */
package com.draremex.porsche_project.fragment.obdadapter

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.YSAllConnectBluetoothAndroid
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.youshengpad2.ui.YSNetworkConfigAndroid
import com.base.jetpackmvvm.ext.util.toJson
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.talmedex.eventBus.EventbusOBDDisconnectClick
import com.talmedex.ysconnect.OBDAdapterBean
import com.talmedex.ysconnect.YSBleReadWriteCharacteristicAndService
import com.talmedex.ysconnect.YSConnectManager
import com.talmedex.ysconnect.YSConnectResultInterface
import com.talmedex.ysconnect.YSConnectSavedBean
import com.talmedex.ysconnect.YSConnectStatus
import com.talmedex.ysconnect.YSTCPConnect
import com.talmedex.ysdatareport.YSDataReport
import com.talmedex.ysstorage.DSUtils
import org.greenrobot.eventbus.EventBus

/**
 * Callback for one Wi-Fi (TCP) connection attempt of the automatic page. Like
 * BluetoothConnectListener, events of a superseded attempt (another connect index, or a status
 * other than CONNECTING) are dropped, except onDisconnect.
 */
internal class WifiConnectListener(
    private val fragment: FenveLioSelectOBDAdapterAutomaticFragment,
    private val nowConnectIndex: Long,
    private val item: OBDAdapterBean
) : YSConnectResultInterface() {

    /**
     * Fixed when the listener is built; isCurrent compares it with the manager's index at each
     * event.
     */
    override val connectIndex: Long get() {
        return nowConnectIndex
    }

    private fun isCurrent(event: String): Boolean {
        // Example: a listener built for index 4 ignores events after the manager has moved on to
        // index 5.
        if (nowConnectIndex != YSConnectManager.shared.connectIndex) {
            LogTool.writeDebug(FenveLioSelectOBDAdapterAutomaticFragment.TAG, "$event ConnectIndex not match")
            return false
        }
        if (YSConnectManager.shared.connectStatus != YSConnectStatus.CONNECTING) {
            LogTool.writeDebug(FenveLioSelectOBDAdapterAutomaticFragment.TAG, "$event ConnectStatus not match CONNECTING")
            return false
        }
        return true
    }

    /** Reports the SSIDs seen for this attempt, then clears them. */
    private fun reportWifiFailed() {
        // Copying into a set merges repeated SSIDs, e.g. ["A","A","B"] becomes {"A","B"}. The
        // reported collection is also separate from the list that is cleared next.
        val wifiList = mutableSetOf<String>()
        wifiList.addAll(fragment.wifiNameList)
        fragment.wifiNameList.clear()
        YSDataReport.shared.debugLogEvent("connect_fail_wifi_connect_failed", mutableMapOf<String, Any>("wifi" to wifiList))
    }

    override fun onConnectFailed() {
        LogTool.writeImportant(FenveLioSelectOBDAdapterAutomaticFragment.TAG, "wifi onConnectFailed")
        // This runs before the staleness check, so even a superseded attempt turns cellular data
        // use off.
        YSNetworkConfigAndroid.getInstance().SetIsUseCellularData(false)
        if (!isCurrent("onConnectFailed")) return
        reportWifiFailed()
        fragment.bluetoothConnectFailDialog(
            MainViewModel.ConnectEventUploadParam(
                "WIFI设备连接失败 ${YSConnectManager.shared.connectDelegate?.name} tcp onConnectFailed",
                System.currentTimeMillis(),
                2
            )
        )
    }

    override fun onConnectSuccess() {
        LogTool.writeImportant(FenveLioSelectOBDAdapterAutomaticFragment.TAG, "Connect tcp success")
        if (!isCurrent("onConnectSuccess")) return
        val savedBean = YSConnectSavedBean().apply {
            // The name is always "wifi" and the uuid is empty. The transport flags mark TCP only,
            // and the rest comes from the adapter entry being connected.
            name = "wifi"
            uuid = ""
            isBle = false
            isSPP = false
            isTCP = true
            config = item.config
            readCharacteristic = item.readCharacteristic
            readService = item.readService
            writeCharacteristic = item.writeCharacteristic
            writeService = item.writeService
            wifiConfig = item.wifiConfig
        }
        DSUtils.putString("LastConnectBluetoothBean", savedBean.toJson())
        // Adapter info is loaded only when the delegate has a non-empty deviceKey. It is read from
        // the DSUtils string stored under that key, defaulting to "".
        val key = YSConnectManager.shared.connectDelegate?.deviceKey
        if (key?.isNotEmpty() == true) {
            YSCarInfoAndroid.shared().setAdapterInfo(DSUtils.getString(key, ""))
        }
        // If the selection dialog has no dismiss listener, a success has no further effect here.
        fragment.obdockerbluetoothSelectDialog.dialogDismissListener?.connectSuccess()
    }

    /**
     * Only logs, with no staleness check.
     */
    override fun onConnectELM327Success() {
        LogTool.writeDebug(FenveLioSelectOBDAdapterAutomaticFragment.TAG, "wifi onConnectELM327Success")
    }

    override fun onConnectELM327Failed() {
        LogTool.writeDebug(FenveLioSelectOBDAdapterAutomaticFragment.TAG, "wifi onConnectELM327Failed")
        YSNetworkConfigAndroid.getInstance().SetIsUseCellularData(false)
        if (!isCurrent("onConnectELM327Failed")) return
        YSDataReport.shared.debugLogEvent("connect_fail_wifi_elm327_failed")
        fragment.bluetoothCommunicationFailDialog(
            MainViewModel.ConnectEventUploadParam(
                "WIFI设备连接失败 ${YSConnectManager.shared.connectDelegate?.name} tcp onConnectELM327Failed",
                System.currentTimeMillis(),
                2
            )
        )
    }

    override fun onNotifySuccess() {
        LogTool.writeDebug(FenveLioSelectOBDAdapterAutomaticFragment.TAG, "wifi onNotifySuccess")
        if (!isCurrent("onNotifySuccess")) return
        // The shared connect interface and the manager's delegate both point at the TCP connection
        // before connectELM327 is called.
        YSAllConnectBluetoothAndroid.instance?.ysConnectInterface = YSTCPConnect.shared
        YSConnectManager.shared.connectDelegate = YSTCPConnect.shared
        YSNetworkConfigAndroid.getInstance().SetIsUseCellularData(true)
        YSTCPConnect.shared.connectELM327()
    }

    override fun onNotifyFailed() {
        LogTool.writeDebug(FenveLioSelectOBDAdapterAutomaticFragment.TAG, "wifi onNotifyFailed")
        YSNetworkConfigAndroid.getInstance().SetIsUseCellularData(false)
        if (!isCurrent("onNotifyFailed")) return
        reportWifiFailed()
        fragment.bluetoothConnectFailDialog(
            MainViewModel.ConnectEventUploadParam(
                "WIFI设备连接失败 ${YSConnectManager.shared.connectDelegate?.name} tcp onNotifyFailed",
                System.currentTimeMillis(),
                2
            )
        )
    }

    /**
     * Always false, whatever the failure.
     */
    override fun retry(): Boolean {
        return false
    }

    /**
     * Runs with no staleness check, so a disconnect from any attempt posts the event on the
     * default EventBus and uploads all logs.
     */
    override fun onDisconnect() {
        EventBus.getDefault().post(EventbusOBDDisconnectClick())
        LogTool.uploadAllLog()
    }

    override val readWriteCharacteristicAndService: YSBleReadWriteCharacteristicAndService get() {
        // Builds a new object with the same fixed ids on every read.
        return YSBleReadWriteCharacteristicAndService("0000FFF1", "0000FFF0", "0000FFF2", "0000FFF0")
    }
}
