/*
 * Shows a full-screen bottom sheet that lists scanned OBD adapters and connects to the one the
 * user taps. The caller registers a listener with setDismissClick and feeds scan results through
 * updateBluetooth, which filters them into homeAdapter. A tap closes any open Bluetooth or TCP
 * link, advances the shared YSConnectManager index, marks it CONNECTING and starts a connection
 * with an anonymous callback. The callbacks compare their captured index and the manager's status
 * to ignore stale attempts. Notify success hands the link to ELM327 setup, connect success saves a
 * connection record, and failures retry before resetting the row and sending a debug report.
 */
package com.draremex.porsche_project.ui.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.YSAllConnectBluetoothAndroid
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid

import com.base.jetpackmvvm.ext.util.toJson
import com.blankj.utilcode.util.ThreadUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.ext.init
import com.draremex.porsche_project.ui.adapter.FenveLioBluetoothAdapter
import com.draremex.porsche_project.ui.bean.FenveLioBluetoothWrapBean
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talmedex.eventBus.EventbusOBDDisconnectClick
import com.talmedex.utils.FastClickUtils
import com.talmedex.ysconnect.OBDAdapterBean
import com.talmedex.ysconnect.WIFIConfig
import com.talmedex.ysconnect.YSBleReadWriteCharacteristicAndService
import com.talmedex.ysconnect.YSBluetoothConnect
import com.talmedex.ysconnect.YSConnectManager
import com.talmedex.ysconnect.YSConnectResultInterface
import com.talmedex.ysconnect.YSConnectSavedBean
import com.talmedex.ysconnect.YSConnectStatus
import com.talmedex.ysconnect.YSTCPConnect
import com.talmedex.ysconnect.bluetooth.YSBluetoothBean
import com.talmedex.ysdatareport.YSDataReport
import com.talmedex.ysstorage.DSUtils

import org.greenrobot.eventbus.EventBus

class FenveLioBluetoothSelectDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * Computed on first use from the class's simple name and shared by every log call here.
         */
        private val TAG: String by lazy { FenveLioBluetoothSelectDialog::class.java.simpleName }
    }
    /**
     * Builds the payload for failure reports from names and scan types only. A null argument
     * leaves its key out, so with both lists null the map holds at most "item" and
     * "connect_bluetooth".
     */
    fun debugInfo(item: OBDAdapterBean?, tempYSBluetoothBean: YSBluetoothBean?, obdockerbluetoothDevices: MutableList<FenveLioBluetoothWrapBean>?, obdockerbluetoothUnknownDevices: MutableList<FenveLioBluetoothWrapBean>?): Map<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            if (item != null) {
                put("item", mapOf("name" to item.name, "spp" to item.spp, "ble" to item.ble, "wifi" to item.wifi))
            }

            tempYSBluetoothBean?.run {
                val scanType = tempYSBluetoothBean.scanType
                val bluetoothDevice = tempYSBluetoothBean.bluetoothDevice
                val bleDevice = tempYSBluetoothBean.bleDevice
                put("connect_bluetooth", mapOf("scanType" to scanType?.name, "sppname" to bluetoothDevice?.name, "blename" to bleDevice?.name))
            }
            obdockerbluetoothDevices?.let {
                put("obdockerbluetoothDevices", it.map { item ->
                    val scanType = item.ysBluetoothBean.scanType
                    val bluetoothDevice = item.ysBluetoothBean.bluetoothDevice
                    val bleDevice = item.ysBluetoothBean.bleDevice
                    mapOf("scanType" to scanType?.name, "sppname" to bluetoothDevice?.name, "blename" to bleDevice?.name)
                })
            }
            obdockerbluetoothUnknownDevices?.let {
                put("obdockerbluetoothUnknownDevices", it.map { item ->
                    val scanType = item.ysBluetoothBean.scanType
                    val bluetoothDevice = item.ysBluetoothBean.bluetoothDevice
                    val bleDevice = item.ysBluetoothBean.bleDevice
                    mapOf("scanType" to scanType?.name, "sppname" to bluetoothDevice?.name, "blename" to bleDevice?.name)
                })
            }
        }
    }
    /**
     * Created with an empty list so the click listener and updateBluetooth can refer to it before
     * any view exists; updateBluetooth swaps in the filtered rows.
     */
    var homeAdapter: FenveLioBluetoothAdapter = FenveLioBluetoothAdapter(ArrayList())
    var recyclerView: RecyclerView? = null
    var outs: View? = null
    var dialogDismissListener: FenveLioDialogDismissListener? = null
    /**
     * Cleared in onDismiss; no code here sets it to true.
     */
    var isReadyShow : Boolean = false
    /**
     * Only read when building debugInfo reports; nothing in this class assigns it.
     */
    var item: OBDAdapterBean? = null
    /**
     * The unfiltered lists from the last updateBluetooth call, kept only so failure reports can
     * include them.
     */
    var obdockerbluetoothDevices: MutableList<FenveLioBluetoothWrapBean>? = null
    var obdockerbluetoothUnknownDevices: MutableList<FenveLioBluetoothWrapBean>? = null

    /**
     * Refreshes one row. It does nothing once the fragment is detached, and it defers through post
     * while the RecyclerView is computing layout, because RecyclerView throws if an adapter is
     * notified during layout.
     */
    fun notifyDataSetChangedSafely(position: Int) {
        if (isAdded) {
            if (recyclerView?.isComputingLayout == true) {
                    recyclerView?.post {   homeAdapter.notifyItemChanged(position) }
            } else {
                homeAdapter.notifyItemChanged(position)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置BottomSheetDialog的主题和样式
        setStyle(STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme)
    }
    @SuppressLint("MissingInflatedId")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(
            R.layout.dialog_fenvelio_bluetooth_dialog,
            container,
            false
        )
        //获取 RecyclerView 实例
        recyclerView = view.findViewById<View>(R.id.recycler_view) as RecyclerView
        //初始化 RecyclerView 线性布局
        recyclerView?.init(LinearLayoutManager(context), homeAdapter)
        //直接绑定点击事件，无需再单独设置 RecyclerView 的点击事件
        homeAdapter.setOnItemClickListener { adapter, view, position ->
            if (FastClickUtils.isFastClick()) {
                return@setOnItemClickListener
            }
            // Allows only one attempt at a time: if any row is connecting or selected, every tap
            // is ignored. For example, while row 2 has isConnecting true, tapping row 0 does
            // nothing.
            for (temp in adapter.data as List<FenveLioBluetoothWrapBean>) {
                if (temp.isConnecting || temp.isSelect) {
                    return@setOnItemClickListener
                }
            }
            val bean  = adapter.data[position] as FenveLioBluetoothWrapBean
            val ysBluetoothConnect = YSBluetoothConnect.shared
            // Both transports are closed first so the new attempt does not compete with an open
            // link.
            ysBluetoothConnect.disconnect()
            YSTCPConnect.shared.disconnect()

            val ysConnectManager = YSConnectManager.shared
            // Starts a new attempt. The new index is captured in nowConnectIndex, so callbacks
            // still arriving from an earlier attempt see a different manager index and return
            // early.
            ysConnectManager.nextConnectIndex()
            val nowConnectIndex = ysConnectManager.connectIndex
            ysConnectManager.connectStatus = YSConnectStatus.CONNECTING
            // 定义回调类，用于处理连接结果
            val ysConnectResultInterface =  object: YSConnectResultInterface() {
                // Always returns the captured value, and retry reuses this object, so retried
                // attempts keep the same index.
                override val connectIndex: Long
                    get() = nowConnectIndex
                // Rebuilt from the tapped bean's four UUID strings on every read.
                override val readWriteCharacteristicAndService: YSBleReadWriteCharacteristicAndService
                    get() = YSBleReadWriteCharacteristicAndService(bean.ysBluetoothBean.bleNotifyCharacteristicString, bean.ysBluetoothBean.bleNotifyServiceString, bean.ysBluetoothBean.bleWriteCharacteristicString, bean.ysBluetoothBean.bleWriteServiceString)
                /*
                 * 连接成功或失败回调
                 */
                override fun onConnectSuccess() {
                    // 检查连接索引是否匹配
                    if (this.connectIndex != YSConnectManager.shared.connectIndex) {
                        LogTool.writeDebug(
                            TAG,
                            "onConnectSuccess ConnectIndex not match"
                        )
                        return
                    }
                    // 检查连接状态是否为正在连接
                    if (YSConnectManager.shared.connectStatus != YSConnectStatus.CONNECTING) {
                        LogTool.writeDebug(
                            TAG,
                            "onConnectSuccess ConnectStatus not match CONNECTING"
                        )
                        return
                    }
                    LogTool.writeImportant(TAG, "Connect success")
                    // 创建新的连接保存对象，用于记录连接信息
                    val newYSConnectSavedBean = YSConnectSavedBean()
                    // 获取连接委托对象
                    val connectDelegate = YSConnectManager.shared.connectDelegate
                    // 设置连接名称、蓝牙连接标志、传统蓝牙连接标志、特定协议连接标志
                    newYSConnectSavedBean.name = connectDelegate?.name ?: ""
                    // All transport flags start false and at most one is set below; isTCP always
                    // stays false on this path.
                    newYSConnectSavedBean.isBle = false
                    newYSConnectSavedBean.isSPP = false
                    newYSConnectSavedBean.isTCP = false
                    // 根据连接类型设置连接标识
                    if (bean.ysBluetoothBean.connectType?.isClassic() == true) {
                        // 如果连接类型为传统蓝牙，则获取蓝牙设备并设置其地址作为连接标识
                        val bluetoothDevice = bean.ysBluetoothBean.bluetoothDevice
                        newYSConnectSavedBean.uuid = bluetoothDevice?.address ?: ""
                        newYSConnectSavedBean.isSPP = true // 设置传统蓝牙连接标志为true
                    } else if (bean.ysBluetoothBean.connectType?.isBLE() == true) {
                        // 如果连接类型为 BLE，则获取蓝牙设备并设置其 ID 作为连接标识
                        val bleDevice = bean.ysBluetoothBean.bleDevice
                        newYSConnectSavedBean.uuid = bleDevice?.mac ?: ""
                        newYSConnectSavedBean.isBle = true // 设置 BLE 连接标志为 true
                    }
                    // 设置配置信息
                    val adapterBean = bean.ysBluetoothBean.obdAdapterBean
                    // Falls back to 0 when the bean has no adapter.
                    newYSConnectSavedBean.config = adapterBean?.config ?: 0L
                    // 设置读写特征和服务信息
                    newYSConnectSavedBean.readCharacteristic = bean.ysBluetoothBean.bleNotifyCharacteristicString
                    newYSConnectSavedBean.readService = bean.ysBluetoothBean.bleNotifyServiceString
                    newYSConnectSavedBean.writeCharacteristic = bean.ysBluetoothBean.bleWriteCharacteristicString
                    newYSConnectSavedBean.writeService = bean.ysBluetoothBean.bleWriteServiceString
                    // 设置 WiFi 配置信息
                    val adapterBean2 = bean.ysBluetoothBean.obdAdapterBean
                    newYSConnectSavedBean.wifiConfig = adapterBean2?.wifiConfig ?: mutableListOf<WIFIConfig>()
                    // 将连接信息保存到持久化存储中
                    val dsUtils = DSUtils
                    // Overwrites the one stored record under this key with the new connection as
                    // JSON.
                    dsUtils.putString("LastConnectBluetoothBean", newYSConnectSavedBean.toJson())

                    // The delegate here is the YSBluetoothConnect instance set in onNotifySuccess.
                    // Its deviceKey picks the stored adapter string, read with an empty default,
                    // which is passed to YSCarInfoAndroid.
                    YSConnectManager.shared.connectDelegate?.deviceKey?.let { deviceKey ->
                        // 确保设备密钥不为空
                        if (deviceKey.isNotEmpty()) {
                            val adapterInfo = dsUtils.getString(deviceKey,"")
                            // 更新适配器信息
                            YSCarInfoAndroid.shared().setAdapterInfo(adapterInfo)
                        }
                    }
                    // The listener is told only after the record is saved and the adapter info is
                    // updated.
                    dialogDismissListener?.connectSuccess()
                }
                override fun onConnectFailed() {
                    LogTool.writeImportant(TAG, "Connect failed")
                    // 检查连接索引是否匹配
                    if (this.connectIndex != YSConnectManager.shared.connectIndex) {
                        LogTool.writeDebug(
                            TAG,
                            "onConnectFailed ConnectIndex not match"
                        )
                        return
                    }
                    // 检查连接状态是否为正在连接
                    if (YSConnectManager.shared.connectStatus != YSConnectStatus.CONNECTING) {
                        LogTool.writeDebug(
                            TAG,
                            "onConnectFailed ConnectStatus not match CONNECTING"
                        )
                        return
                    }
                    // 如果重试机制可用，则不执行其他操作，直接返回
                    if (this.retry()) {
                        return
                    }
                    // Clearing the flag lets the click guard accept taps again.
                    bean.isConnecting = false
                    notifyDataSetChangedSafely(position)
                    dialogDismissListener?.onConnectFailed()

                    YSDataReport.shared.debugLogEvent("connect_fail_ble_connect_failed", debugInfo(item, bean.ysBluetoothBean, obdockerbluetoothDevices,obdockerbluetoothUnknownDevices))

                }
                // Unlike the other callbacks, this one does not check the index or status, so it
                // posts the event and uploads logs for any attempt.
                override fun onDisconnect() {
                    EventBus.getDefault().post(EventbusOBDDisconnectClick())
                    LogTool.uploadAllLog()
                }
                override fun onNotifySuccess() {
                    LogTool.writeDebug(TAG,"spp+ble onNotifySuccess")
                    // 检查连接索引是否匹配
                    if (this.connectIndex != YSConnectManager.shared.connectIndex) {
                        LogTool.writeDebug(
                            TAG,
                            "onNotifySuccess ConnectIndex not match"
                        )
                        return
                    }
                    // 检查连接状态是否为正在连接
                    if (YSConnectManager.shared.connectStatus != YSConnectStatus.CONNECTING) {
                        LogTool.writeDebug(
                            TAG,
                            "onNotifySuccess ConnectStatus not match CONNECTING"
                        )
                        return
                    }
                    // 设置全局蓝牙连接接口代理
                    YSAllConnectBluetoothAndroid.instance?.ysConnectInterface = YSBluetoothConnect.shared
                    // 设置 YSConnectManager 的连接委托为 YSBluetoothConnect 单例
                    YSConnectManager.shared.connectDelegate = YSBluetoothConnect.shared
                    // 将蓝牙连接对象设置为当前连接对象
                    YSBluetoothConnect.shared.ysBluetoothBean = bean.ysBluetoothBean
                    // 开始 ELM327 连接
                    YSBluetoothConnect.shared.connectELM327()
                }
                // Follows the same path as onConnectFailed and reports under the same event name.
                override fun onNotifyFailed() {
                    LogTool.writeDebug(TAG,"spp+ble onNotifyFailed")
                    if (this.connectIndex != YSConnectManager.shared.connectIndex) {
                        LogTool.writeDebug(
                            TAG,
                            "onNotifySuccess ConnectIndex not match"
                        )
                        return
                    }
                    if (YSConnectManager.shared.connectStatus != YSConnectStatus.CONNECTING) {
                        LogTool.writeDebug(
                            TAG,
                            "onNotifySuccess ConnectStatus not match CONNECTING"
                        )
                        return
                    }
                    if (this.retry()) {
                        return
                    }
                    bean.isConnecting = false
                    notifyDataSetChangedSafely(position)
                    dialogDismissListener?.onConnectFailed()

                    YSDataReport.shared.debugLogEvent("connect_fail_ble_connect_failed", debugInfo(item, bean.ysBluetoothBean, obdockerbluetoothDevices,obdockerbluetoothUnknownDevices))
                }
                override fun onConnectELM327Success() {
                    LogTool.writeDebug(TAG,"spp+ble onConnectELM327Success")
                }
                // This callback has no index or status check; it goes straight to retry, then
                // resets the row and reports.
                override fun onConnectELM327Failed() {
                    LogTool.writeDebug(TAG,"spp+ble onConnectELM327Failed")
                    if (this.retry()) {
                        return
                    }
                    bean.isConnecting = false
                    notifyDataSetChangedSafely(position)
                    dialogDismissListener?.onConnectFailed()
                    YSDataReport.shared.debugLogEvent("connect_fail_ble_elm327_failed", debugInfo(item, bean.ysBluetoothBean, obdockerbluetoothDevices,obdockerbluetoothUnknownDevices))
                }
                // Uses up sppRetryCount first, then bleRetryCount. Each retry reconnects the same
                // bean with this callback after 1000 ms on the UI thread. For example, with counts
                // of 2 and 1, failures 1 to 3 retry and failure 4 returns false.
                override fun retry():Boolean {
                    if (bean.ysBluetoothBean == null) {
                        return false
                    }
                    if (sppRetryCount > 0) {
                        sppRetryCount -= 1
                        ThreadUtils.runOnUiThreadDelayed({
                            YSBluetoothConnect.shared.connect(bean.ysBluetoothBean, this)
                        }, 1000)
                        return true
                    } else if (bleRetryCount > 0) {
                        bleRetryCount -= 1
                        ThreadUtils.runOnUiThreadDelayed({
                            YSBluetoothConnect.shared.connect(bean.ysBluetoothBean, this)
                        }, 1000)
                        return true
                    } else {
                        return false
                    }
                }
            }

            // Logs the classic device name, which may be null for a BLE-only device.
            LogTool.writeImportant(TAG,"Connect to ${bean.ysBluetoothBean.bluetoothDevice?.name}")
            // 开始连接指定的蓝牙设备
            ysBluetoothConnect.connect(bean.ysBluetoothBean, ysConnectResultInterface)
            // Marked after connect is called. From then on, the guard above blocks every other tap
            // until a failure path clears it.
            bean.isConnecting = true
            notifyDataSetChangedSafely(position)
        }
        return view
    }

    /**
     * The listener runs before the base dismissal, and isReadyShow is cleared last.
     */
    override fun onDismiss(dialog: DialogInterface) {
        dialogDismissListener?.onDismiss()
        LogTool.writeDebug(TAG,"catch dismiss")
        super.onDismiss(dialog)
        isReadyShow = false
    }

    /**
     * The dialog window exists by onStart, so the full-screen size, bottom gravity and slide
     * animation are applied here on each start.
     */
    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {
            val layoutParams: WindowManager.LayoutParams = attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.windowAnimations = R.style.BottomAnimationDialog
            attributes = layoutParams
        }

    }
    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setDismissClick(dismissListener: FenveLioDialogDismissListener) {
        dialogDismissListener = dismissListener;
    }

    /**
     * Keeps a device only if one of its scan types matches an enabled transport. For example, with
     * isSPP true and isBLE false, a device whose scanType has only BLE is dropped. Known devices
     * are listed first, then unknown ones, each with isUnknownOBD set to match. The count is
     * returned at once, while the list itself is posted to the adapter.
     */
    fun updateBluetooth(bluetoothDevices: MutableList<FenveLioBluetoothWrapBean>,bluetoothUnknownDevices: MutableList<FenveLioBluetoothWrapBean>, isSPP : Boolean, isBLE: Boolean): Int {
        obdockerbluetoothDevices = bluetoothDevices
        obdockerbluetoothUnknownDevices = bluetoothUnknownDevices
        val devices = mutableListOf<FenveLioBluetoothWrapBean>()
        for (item in bluetoothDevices) {
            if (item.ysBluetoothBean == null) {
                continue
            }
            val isSPPAlive = isSPP && item.ysBluetoothBean.scanType?.hasClassic() == true
            val isBLEAlive = isBLE && item.ysBluetoothBean.scanType?.hasBLE() == true
            if (!isBLEAlive && !isSPPAlive) {
                continue
            }
            // The flag is written onto the caller's own bean, so it also changes the stored lists
            // used in reports.
            item.isUnknownOBD = false
            devices.add(item)
        }
        for (item in bluetoothUnknownDevices) {
            if (item.ysBluetoothBean == null) {
                continue
            }
            val isSPPAlive = isSPP && item.ysBluetoothBean.scanType?.hasClassic() == true
            val isBLEAlive = isBLE && item.ysBluetoothBean.scanType?.hasBLE() == true
            if (!isBLEAlive && !isSPPAlive) {
                continue
            }
            item.isUnknownOBD = true
            devices.add(item)
        }
        LogTool.writeDebug(TAG,"updateBluetooth ${devices.size}")
        // setList is posted to the main thread, so this method can be called from any thread.
        ThreadUtils.runOnUiThread {
            homeAdapter.setList(devices)
        }
        return devices.size
    }
}
