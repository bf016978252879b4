/*
 * Lists the configured OBD adapters, followed by a generic Wi-Fi entry, a generic Bluetooth entry,
 * a blank spacer and a "no adapter" row. It lets the user select one row and then connects to it.
 * The connect button finds the selected row and, 100 ms later, takes either a Bluetooth path or a
 * Wi-Fi path. The Bluetooth path checks permissions, scans, and then connects, shows a device
 * picker or shows a failure dialog. The Wi-Fi path opens the system Wi-Fi settings and a confirm
 * dialog that starts a TCP connect. Both paths advance YSConnectManager's shared connect index and
 * status, and the scan-end runnable compares them with the values it captured so that a superseded
 * scan does nothing. connectTextEnum blocks list clicks and tab switching while a connection is in
 * progress, and jumpToDiag marks the connection CONNECTED and hands an EntryInfo to
 * jumpToDiagListener.
 */
package com.draremex.porsche_project.fragment.obdadapter

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import androidx.annotation.MainThread
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import cn.selranix.youshengpad2.ui.YSUploadManager
import cn.selranix.ysandroidsdk.EntryInfo
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.launcher.ARouter
import com.base.jetpackmvvm.ext.util.getWifiManager
import com.base.jetpackmvvm.ext.util.isLocationEnabled
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.base.jetpackmvvm.ext.view.disable
import com.base.jetpackmvvm.ext.view.disableAlpha
import com.base.jetpackmvvm.ext.view.enable
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.normalAlpha
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentFenvelioSelectAdapterAutomaticBinding
import com.draremex.porsche_project.ext.NetworkCallbackImpl
import com.draremex.porsche_project.ext.NetworkType
import com.draremex.porsche_project.fragment.CreateFeedbackFenvelioFragment
import com.draremex.porsche_project.ui.bean.FenveLioBluetoothWrapBean
import com.draremex.porsche_project.ui.bean.FenveLioOBDAdapter2Bean
import com.draremex.porsche_project.ui.dialog.LocationAndBluetoothPermissionsDialog
import com.draremex.porsche_project.ui.dialog.FenveLioBluetoothSelectDialog
import com.draremex.porsche_project.ui.dialog.FenveLioDialogDismissListener
import com.draremex.porsche_project.ui.dialog.SelectOBDAdapterBaseFaultDialog
import com.draremex.porsche_project.ui.dialog.SelectOBDAdapterFaultDialog
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.clj.fastble.BleManager
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.talmedex.Constants
import com.talmedex.dialog.SelectAdapterHintDialog
import com.talmedex.flow.mainCollect
import com.talmedex.log.YsprotocolLog
import com.talmedex.ysconnect.OBDAdapterBean
import com.talmedex.ysconnect.OBDAdapterConfig
import com.talmedex.ysconnect.YSBluetoothConnect
import com.talmedex.ysconnect.YSConnectManager
import com.talmedex.ysconnect.YSConnectStatus
import com.talmedex.ysconnect.YSTCPConnect
import com.talmedex.ysconnect.bluetooth.YSBluetoothBean
import com.talmedex.ysconnect.bluetooth.YSBluetoothScanType
import com.talmedex.ysdatareport.YSDataReport
import com.talmedex.ysluacore.lua.YSLuaManager
import com.talmedex.ysnetwork.entity.FeedbackFuncType
import kotlin.concurrent.thread
import kotlin.jvm.internal.Ref

class FenveLioSelectOBDAdapterAutomaticFragment:
    DiagBaseFragment() {
    companion object {
        /**
         * Lazily taken from the class's simple name and used as the log tag and as the show tag of
         * the fault and Wi-Fi dialogs.
         */
        val TAG by lazy { FenveLioSelectOBDAdapterAutomaticFragment::class.simpleName!! }
    }
    /**
     * Returned by getLayoutId.
     */
    val tempLayoutId: Int by lazy { R.layout.fragment_fenvelio_select_adapter_automatic }
    /**
     * Inflated once, on first access, from this fragment's layoutInflater, so every getViewBinding
     * call returns the same binding object.
     */
    val tempViewBinding: ViewBinding by lazy { FragmentFenvelioSelectAdapterAutomaticBinding.inflate(layoutInflater) }
    /**
     * Casts the shared lazy binding, so this refers to the same views that getViewBinding hands to
     * the base class.
     */
    private val mViewBinding by lazy { getViewBinding() as FragmentFenvelioSelectAdapterAutomaticBinding }
    private val mMainViewModel by lazy {
        ViewModelProvider(this).get(
            MainViewModel::class.java
        )
    }
    /**
     * Wires up everything on screen: the network observer, the Bluetooth picker's callbacks, the
     * list data and its clicks, the connect button and the search box. The search filter captures
     * the local lists built here.
     */
    override fun initView() {
        // Reading the lazy property forces the view model to be created now instead of on the
        // first failure report.
        mMainViewModel
        // Each emission is a map of networks; the Wi-Fi flag is true if any entry has networkType
        // WIFI, and setConnectWifi re-reads the SSID every time.
        NetworkCallbackImpl.networkInfoLiveData.mainCollect(this.lifecycleScope) {
            setConnectWifi(it.any { v -> v.value.networkType == NetworkType.WIFI })
            LogTool.writeDebug(TAG, "networkInfoLiveData: ${it}")
        }
        // The same dialog instance is reused for every scan, so these callbacks are registered
        // once here and serve all later connection attempts.
        obdockerbluetoothSelectDialog.setDismissClick(object : FenveLioDialogDismissListener {
            override fun connectSuccess() {
                // The success callback is posted to the UI thread. Each step has its own try, so a
                // failure dismissing the dialog or popping the fragment still lets jumpToDiag run.
                ThreadUtils.runOnUiThread {
                    try {
                        obdockerbluetoothSelectDialog.dismiss()
                    } catch (e: Exception) {
                        // Ignore
                    }
                    try {
                        popToStack()
                    } catch (e: Exception) {
                        // Ignore
                    }
                    try {
                        jumpToDiag()
                    } catch (e: Exception) {
                        // Ignore
                    }
                }
            }

            override fun onConnectFailed() {
                // A failed connect from the picker uploads the important-level log.
                LogTool.uploadLog(YsprotocolLog.LogType.Important)
            }

            override fun onDismiss() {
                // Closing the picker without connecting returns the button, list and search box to
                // their idle, enabled state.
                setConnectTextViewStatue(ConnectTextEnum.NotConnect)
            }
        })
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mViewBinding.recyclerView.adapter = adapter
        // Holds the full list shown when the search box is empty: the configured adapters first,
        // then the two generic entries, the blank spacer and the no-adapter row, in that order.
        val resultDatas = java.util.ArrayList<FenveLioOBDAdapter2Bean>()
        val data01 = OBDAdapterConfig.share.obdAdapter2List.map {
            // Only the second argument is computed: it is true for a configured adapter whose name
            // is "BLANK", and that is what the click handler later reads as isBlank.
            FenveLioOBDAdapter2Bean(it, it.name == "BLANK", false, false)
        }
        resultDatas.addAll(data01)
        // Generic Wi-Fi entry. Only its wifi flag is set, so the connect button routes it to
        // connectWifiAdapter with the default Wi-Fi config.
        resultDatas.add(
            FenveLioOBDAdapter2Bean(OBDAdapterBean().apply {
                name = StringUtils.getString(R.string.app_other_wifi_adapter)
                iconName = "img_other"
                config = 4278190080L
                wifi = true
                wifiConfig = OBDAdapterConfig.defaultWifiConfig
            }, false, false, true)
        )
        // Generic Bluetooth entry. Both spp and ble are set, so at scan end a device found by
        // either classic or BLE scanning can be chosen for it.
        resultDatas.add(
            FenveLioOBDAdapter2Bean(OBDAdapterBean().apply {
                name = StringUtils.getString(R.string.app_other_bluetooth_adapter)
                iconName = "img_other"
                ble = true
                spp = true
                keyword = "-"
                config = 4278190080L
                // The match block and the fixed read/write service and characteristic ids are
                // handed to the connect layer with the item; their use is inside that layer.
                matchBlock = AdapterMatchBlock
                readCharacteristic = "0000FFF1"
                readService = "0000FFF0"
                writeCharacteristic = "0000FFF2"
                writeService = "0000FFF0"
            }, false, false, true)
        )
        // Spacer row: the click handler returns early for blank rows and the selection loop skips
        // them.
        resultDatas.add(FenveLioOBDAdapter2Bean(OBDAdapterBean().apply {
            name = "BLANK"
        }, true, false, false))
        // Recognised by its iconName rather than its localized name; tapping it closes this
        // fragment instead of selecting it.
        resultDatas.add(FenveLioOBDAdapter2Bean(OBDAdapterBean().apply {
            name = StringUtils.getString(R.string.app_dont_have_adapter)
            iconName = "img_no_adapter"
        }, false, false, false))
        adapter.submitList(resultDatas)
        adapter.setOnItemClickListener { adapter, view, position ->
            if (connectTextEnum == ConnectTextEnum.Connecting) return@setOnItemClickListener
            var data = adapter.getItem(position) as FenveLioOBDAdapter2Bean
            if (data.isBlank) return@setOnItemClickListener
            if (data.obdAdapterBean.iconName == "img_no_adapter") {
                popToStack()
                return@setOnItemClickListener
            }
            // Single selection: every other non-blank row that is selected is cleared, and only
            // rows that really changed are redrawn.
            for (index in 0 until adapter.itemCount) {
                data = adapter.getItem(index) as FenveLioOBDAdapter2Bean
                if (data.isBlank) continue
                if (index != position && data.isSelect) {
                    data.isSelect = false
                    adapter.notifyItemChanged(index)
                }
            }
            // `data` was overwritten inside the loop, so the clicked row is fetched again before
            // it is marked selected.
            data = adapter.getItem(position) as FenveLioOBDAdapter2Bean
            data.isSelect = true
            adapter.notifyItemChanged(position)
            // Now that one row is selected, this puts the connect button in its enabled look.
            canGoToNext()
        }
        adapter.clickHint = { any, view ->
            if(any.obdAdapterBean.name == StringUtils.getString(R.string.app_other_wifi_adapter) || any.obdAdapterBean.name == StringUtils.getString(R.string.app_other_bluetooth_adapter)){
                // The tapped view's position on screen is used to place the hint, shifted by fixed
                // offsets.
                val (x, y) = IntArray(2).also { view.getLocationOnScreen(it) }.let { it[0] to it[1] }
                val dialog = SelectAdapterHintDialog().setContent("Adapter with ELM/STN/MIC ICs")
                    .setCommonGravity(Gravity.CENTER)
                    .setCommonOutCancel(true)
                    .setCommonWidth((SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) * 0.8).toInt()).setButtonXY(x - 500,y - 30)
                try {
                    // Nothing is shown if the fragment has no activity, and any error from show is
                    // swallowed.
                    activity?.supportFragmentManager?.let {
                        dialog.show(
                            it,
                            "MoreTitleDialog"
                        )
                    }
                } catch (e: Exception) {
                    // nothing
                }
            }
        }
        // Nothing is selected yet, so the button starts dimmed.
        canGoToNext()
        mViewBinding.tvGotoNextClick.clickNoRepeat {
            // Takes the first selected row; with single selection that is the only one, and with
            // none selected the click does nothing.
            var item: FenveLioOBDAdapter2Bean? = null
            for (index in 0 until adapter.itemCount) {
                val data = adapter.getItem(index) as FenveLioOBDAdapter2Bean
                if (data.isSelect) {
                    item = data
                    break
                }
            }
            item?.let {
                YSDataReport.shared.logEvent("unconnect_connect_try")
                YSDataReport.shared.debugLogEvent("connect_try", mutableMapOf(
                    "name" to it.obdAdapterBean.name,
                    "isspp" to it.obdAdapterBean.spp,
                    "isble" to it.obdAdapterBean.ble,
                    "iswifi" to it.obdAdapterBean.wifi
                ))
                LogTool.writeImportant(
                    TAG, "Try connect ${it.obdAdapterBean.name}"
                )
                // The choice runs after 100 ms. spp or ble wins over wifi, so a row that has only
                // wifi set goes to the Wi-Fi path, and a row with none of the three flags does
                // nothing.
                ThreadUtils.runOnUiThreadDelayed({
                    if (it.obdAdapterBean.spp || it.obdAdapterBean.ble) {
                        connectBluetoothAdapter(it.obdAdapterBean)
                    } else if (it.obdAdapterBean.wifi) {
                        connectWifiAdapter(it.obdAdapterBean)
                    }
                }, 100)
            }
        }
        mViewBinding.etSearch.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Spaces are removed and the key is lowercased, e.g. " Ab C" becomes "abc".
                // Adapter names get the same treatment before the contains check.
                val key = s?.toString()?.replace(" ", "")?.lowercase() ?: ""
                // A non-empty key searches only the configured adapters, so the generic entries,
                // the spacer and the no-adapter row are hidden while searching. For example, "OBD
                // Link" becomes "obdlink" and matches the key "dlin".
                val filtered = if(key.isEmpty()){
                    resultDatas
                }else{
                    data01.filter {
                        it.obdAdapterBean.name?.replace(" ", "")?.lowercase()?.contains(key) == true
                    }
                }
                adapter.submitList(filtered)
            }

        })
    }

    /**
     * Created along with the fragment, before initView runs, so the click handlers and canGoToNext
     * always have an adapter.
     */
    val adapter = FenveLioSelectOBDAdapterAutomaticAdapter()
    /**
     * Written only inside setConnectTextViewStatue's UI-thread block. It blocks list clicks and
     * tab switching while its value is Connecting.
     */
    private var connectTextEnum = ConnectTextEnum.NotConnect
    private var isConnectWifi = false
    private var wifiName = ""

    /**
     * Collects every non-empty SSID that has been read. Being a set, a name that is read
     * repeatedly is stored once.
     */
    internal val wifiNameList = mutableSetOf<String>()

    /**
     * Cleared before each scan and passed to ConnectScanCallback with this fragment. At scan end
     * these lists are handed to the picker dialog and searched for a device before the unknown
     * list.
     */
    internal var obdockerbluetoothDevices = mutableListOf<FenveLioBluetoothWrapBean>()
    /**
     * Searched only after every device in the first list has been checked.
     */
    internal var obdockerbluetoothUnknownDevices = mutableListOf<FenveLioBluetoothWrapBean>()
    /**
     * One picker instance lives for the whole fragment. The isAdded and isReadyShow checks at scan
     * end keep it from being shown twice.
     */
    internal val obdockerbluetoothSelectDialog = FenveLioBluetoothSelectDialog()
    private val obdockerbluetoothSelectDialogTAG = "obdockerbluetoothSelectDialogTAG"

    /**
     * Invoked by jumpToDiag with the OBD2 default-entry EntryInfo. If it is null, the connection
     * is still marked complete but no navigation happens.
     */
    var jumpToDiagListener : ((type: EntryInfo) -> (Unit))? = null

    /**
     * Scans the list for the first selected row and sets the button's look from that. It must be
     * called after any change to isSelect.
     */
    internal fun canGoToNext() {
        var data: FenveLioOBDAdapter2Bean? = null
        for (index in 0 until adapter.itemCount) {
            val tmp = adapter.getItem(index) as FenveLioOBDAdapter2Bean
            if (tmp.isSelect) {
                data = tmp
                break
            }
        }
        if (data == null) {
            mViewBinding.tvGotoNextClick.disableAlpha()
            mViewBinding.tvGotoNext.disable()
        } else {
            mViewBinding.tvGotoNextClick.normalAlpha()
            mViewBinding.tvGotoNext.normalAlpha()
        }
    }

    /**
     * Clears every row's selection and redraws each row, whether or not it was selected, then
     * updates the button.
     */
    @MainThread
    internal fun clearAllItemState() {
        var tmp: FenveLioOBDAdapter2Bean
        for (i in 0 until adapter.itemCount) {
            tmp = adapter.getItem(i) as FenveLioOBDAdapter2Bean
            tmp.isSelect = false
            adapter.notifyItemChanged(i)
        }
        canGoToNext()
    }

    /**
     * Shared failure handling for a scan or connect that found no usable device: it resets the
     * button, moves the status back to SCAN_FINISHED, reports the failure through the view model
     * and uploads the important log.
     */
    @MainThread
    internal fun bluetoothConnectFailDialog(connectEventUploadParam: MainViewModel.ConnectEventUploadParam) {
        setConnectTextViewStatue(ConnectTextEnum.NotConnect)
        YSConnectManager.shared.connectStatus = YSConnectStatus.SCAN_FINISHED
        YSDataReport.shared.logEvent("unconnect_connect_fail")
        mMainViewModel.reportOBDBlueToothConnectFaultLog(connectEventUploadParam)
        // The dialog is obtained by route path. Its support button opens the feedback screen
        // preset to the Connection type, pushed into root_layout.
        val dialog = ARouter.getInstance()
            .build("/app/main/SelectOBDAdapterBaseFaultDialog")
            .withBoolean("hasConnectFaultDialog", true)
            .navigation() as SelectOBDAdapterBaseFaultDialog
        dialog.setNeedSupportClickListener {
            ARouter.getInstance()
                .build("/app/main/CreateFeedbackFenvelioFragment")
                .withInt("FEEDBACK_TYPE", FeedbackFuncType.Connection.ordinal)
                .navigation()
                .let {it as CreateFeedbackFenvelioFragment}
                .let {
                    pushToStack(R.id.root_layout, it)
                }
        }
        LogTool.uploadLog(YsprotocolLog.LogType.Important)
        try {
            // Errors from show, such as the fragment no longer being attached, are swallowed, so
            // the failure is still reported even when no dialog appears.
            dialog.show(childFragmentManager, TAG)
        } catch (e: Exception) {
            // Ignore
        }
    }

    @MainThread
    internal fun bluetoothCommunicationFailDialog(connectEventUploadParam: MainViewModel.ConnectEventUploadParam) {
        setConnectTextViewStatue(ConnectTextEnum.NotConnect)
        YSConnectManager.shared.connectStatus = YSConnectStatus.SCAN_FINISHED
        YSDataReport.shared.logEvent("unconnect_connect_fail")
        mMainViewModel.reportOBDBlueToothConnectFaultLog(connectEventUploadParam)
        val dialog = ARouter.getInstance()
            .build("/app/main/SelectOBDAdapterBaseFaultDialog")
            .withBoolean("hasConnectFaultDialog", true)
            .navigation() as SelectOBDAdapterBaseFaultDialog
        dialog.setNeedSupportClickListener {
            ARouter.getInstance()
                .build("/app/main/CreateFeedbackFenvelioFragment")
                .withInt("FEEDBACK_TYPE", FeedbackFuncType.Connection.ordinal)
                .navigation()
                .let {it as CreateFeedbackFenvelioFragment}
                .let {
                    pushToStack(R.id.root_layout, it)
                }
        }
        LogTool.uploadLog(YsprotocolLog.LogType.Important)
        try {
            dialog.show(childFragmentManager, TAG)
        } catch (e: Exception) {
            // Ignore
        }
    }

    /**
     * Checks permissions and whether Bluetooth is on, then runs one scan. When the scan ends, the
     * number of candidates from the picker decides the next step: 0 fails, 1 connects directly,
     * and more than one shows the picker.
     */
    private fun connectBluetoothAdapter(
        item: OBDAdapterBean,
    ) {
        val bluetoothScanPermissionGranted =
            XXPermissions.isGranted(Utils.getApp(), Permission.Group.BLUETOOTH)
        val locationEnabled = isLocationEnabled(Utils.getApp())
        // Location counts as granted only when fine-location permission is held and the device's
        // location services are switched on.
        val locationGranted =
            XXPermissions.isGranted(Utils.getApp(), Manifest.permission.ACCESS_FINE_LOCATION) && locationEnabled
        if(bluetoothScanPermissionGranted && locationGranted) {
            LogTool.writeImportant(TAG, "bluetooth enable: ${BleManager.getInstance().isBlueEnable()}")
            // With Bluetooth off, this returns before any status or UI change and only re-requests
            // the permissions, with ConnectPermissionCallback handling the result.
            if(!BleManager.getInstance().isBlueEnable()){
                YSDataReport.shared.debugLogEvent("connect_fail_not_enable_bluetooth", null)
                ToastUtils.showLong(R.string.app_need_enable_bluetooth)
                XXPermissions.with(this).permission(Manifest.permission.ACCESS_FINE_LOCATION).permission(
                    Permission.Group.BLUETOOTH
                ).request(ConnectPermissionCallback())
                return
            }
            setConnectTextViewStatue(ConnectTextEnum.Connecting)

            // Emptied so devices from an earlier scan can't be counted in this one.
            obdockerbluetoothDevices.clear()
            obdockerbluetoothUnknownDevices.clear()
            // Filled after the scan starts; the scan listener runs it when scanning ends
            val mRunnable = Ref.ObjectRef<Runnable>()
            // Both transports are dropped before a new attempt so only one connection is active.
            YSBluetoothConnect.shared.disconnect()
            YSTCPConnect.shared.disconnect()
            // Advancing the index first gives this attempt its own number, which the scan-end
            // runnable and the connect listener compare against the current index.
            YSConnectManager.shared.nextConnectIndex()
            val index = YSConnectManager.shared.connectIndex
            YSConnectManager.shared.connectStatus = YSConnectStatus.SCANNING
            YSBluetoothConnect.shared.startScan(
                YSBluetoothScanType.BOTH,
                ConnectScanCallback(mRunnable, item, this@FenveLioSelectOBDAdapterAutomaticFragment, index)
            )
            mRunnable.element =  Runnable {
                // A newer attempt has advanced the index since this scan began, so this result is
                // dropped.
                if(index != YSConnectManager.shared.connectIndex){
                    LogTool.writeDebug(TAG, "Scan end ConnectIndex not match")
                    return@Runnable
                }
                // The status was changed elsewhere, for example to NOT_CONNECTED or CONNECTING, so
                // this scan end is no longer in charge.
                if(YSConnectManager.shared.connectStatus != YSConnectStatus.SCANNING){
                    LogTool.writeDebug(TAG, "Scan end ConnectStatus not match SCANNING")
                    return@Runnable
                }
                YSConnectManager.shared.connectStatus = YSConnectStatus.SCAN_FINISHED
                // The picker is filled with both lists and the item's spp/ble flags, and the count
                // it returns drives the choice below.
                val count = obdockerbluetoothSelectDialog.updateBluetooth(
                    obdockerbluetoothDevices,
                    obdockerbluetoothUnknownDevices,
                    item.spp,
                    item.ble
                )

                for (device in obdockerbluetoothDevices) {
                    LogTool.writeDebug(TAG, "Scan end device:${device.ysBluetoothBean}")
                }
                for (device in obdockerbluetoothUnknownDevices) {
                    LogTool.writeDebug(TAG, "Scan end unknown device:${device.ysBluetoothBean}")
                }

                LogTool.writeDebug(TAG, "Scan end count:${count}")
                when (count) {
                    0 -> {
                        // The reason text, the timestamp and the code 1 go into the view model's
                        // failure report.
                        bluetoothConnectFailDialog(MainViewModel.ConnectEventUploadParam("未发现蓝牙设备 SPP模式+BLE模式", System.currentTimeMillis(), 1))
                        YSBluetoothConnect.shared.stopScan()
                        LogTool.writeImportant(TAG, "Scan end SPP or BLE not found ")
                        YSDataReport.shared.debugLogEvent("connect_fail_ble_scan_no_obd", null)
                        YSConnectManager.shared.connectStatus = YSConnectStatus.NOT_CONNECTED
                    }
                    1 -> {
                        YSConnectManager.shared.connectStatus = YSConnectStatus.SCAN_FINISHED
                        YSBluetoothConnect.shared.stopScan()
                        // Holds the device chosen for a single-candidate scan; the connect
                        // listener receives this same holder.
                        var tempYSBluetoothBean = Ref.ObjectRef<YSBluetoothBean>()
                        // Takes the first device, known devices before unknown ones, whose scan
                        // type fits the item. Within one device the classic (SPP) check is made
                        // before the BLE check.
                        for (device in obdockerbluetoothDevices + obdockerbluetoothUnknownDevices) {
                            if(item.spp && device.ysBluetoothBean.scanType?.hasClassic() == true) {
                                tempYSBluetoothBean.element = device.ysBluetoothBean
                                break
                            }
                            if(item.ble && device.ysBluetoothBean.scanType?.hasBLE() == true) {
                                tempYSBluetoothBean.element = device.ysBluetoothBean
                                break
                            }
                        }
                        // A count of 1 with no device that fits the item's flags is treated like
                        // finding nothing, and the device lists go into the debug event.
                        if(tempYSBluetoothBean.element == null) {
                            YSDataReport.shared.debugLogEvent("connect_fail_ble_not_found", debugInfo(item, null, obdockerbluetoothDevices, obdockerbluetoothUnknownDevices))
                            bluetoothConnectFailDialog(MainViewModel.ConnectEventUploadParam("未发现蓝牙设备 SPP模式+BLE模式", System.currentTimeMillis(), 1))
                            YSBluetoothConnect.shared.stopScan()
                            LogTool.writeImportant(TAG, "Scan end SPP or BLE not found ")
                            YSConnectManager.shared.connectStatus = YSConnectStatus.NOT_CONNECTED
                            return@Runnable
                        }
                        // The listener gets the holder, this fragment, the item and the attempt
                        // index, so a late callback from an old attempt can be recognised by its
                        // index.
                        val listener = BluetoothConnectListener(tempYSBluetoothBean, this@FenveLioSelectOBDAdapterAutomaticFragment, item, index)
                        LogTool.writeImportant(
                            TAG,
                            "Connect to ${tempYSBluetoothBean.element.bluetoothDevice?.name ?: ""}"
                        )
                        YSConnectManager.shared.connectStatus = YSConnectStatus.CONNECTING
                        YSBluetoothConnect.shared.connect(
                            tempYSBluetoothBean.element,
                            listener
                        )
                    }
                    else -> {
                        // Several candidates: the status stays SCAN_FINISHED until the user picks
                        // a device in the dialog.
                        YSConnectManager.shared.connectStatus = YSConnectStatus.SCAN_FINISHED
                        ThreadUtils.runOnUiThread {
                            try {
                                // The dialog is shown only if the activity has no fragment under
                                // its tag, it isn't added and no show is pending.
                                if (activity!!.supportFragmentManager.findFragmentByTag(
                                        obdockerbluetoothSelectDialogTAG
                                    ) == null
                                    && !obdockerbluetoothSelectDialog.isAdded
                                    && !obdockerbluetoothSelectDialog.isReadyShow
                                ) {
                                    // Set before show, so a second call that arrives before the
                                    // dialog is added skips it.
                                    obdockerbluetoothSelectDialog.isReadyShow = true
                                    obdockerbluetoothSelectDialog.item = item
                                    obdockerbluetoothSelectDialog.show(
                                        activity!!.supportFragmentManager,
                                        obdockerbluetoothSelectDialogTAG
                                    )
                                }
                            } catch (e: Exception) {
                                // Ignore
                            }
                        }
                    }
                }
            }
        }else{
            // Both flags are sent with the event. Location is asked for first, and the Bluetooth
            // dialog appears only once location is fine, so the user sees at most one dialog per
            // tap.
            YSDataReport.shared.debugLogEvent("connect_fail_permission", mutableMapOf("location" to locationGranted, "bluetooth" to bluetoothScanPermissionGranted))
            if(!locationGranted){
                LogTool.writeImportant(TAG, "No location permission")
                showLocationDialog()
            }
            if(locationGranted && !bluetoothScanPermissionGranted){
                LogTool.writeImportant(TAG, "No bluetooth permission")
                showBluetoothDialog()
            }
        }
    }

    /**
     * Builds the payload for debug events. A key is present only when its argument is non-null,
     * and each device is reduced to its scan type name and its SPP and BLE device names.
     */
    internal fun debugInfo(
        item: OBDAdapterBean? = null,
        tempYSBluetoothBean: YSBluetoothBean? = null,
        obdockerbluetoothDevices: MutableList<FenveLioBluetoothWrapBean>? = null,
        obdockerbluetoothUnknownDevices: MutableList<FenveLioBluetoothWrapBean>? = null
    ): Map<String, Any> {
        val data = mutableMapOf<String, Any>()
        if(item != null) {
            data["item"] = mapOf("name" to item.name, "spp" to item.spp, "ble" to item.ble, "wifi" to item.wifi)
        }
        if (tempYSBluetoothBean != null) {
            data["connect_bluetooth"] = mapOf("scanType" to tempYSBluetoothBean.scanType?.name, "sppname" to tempYSBluetoothBean.bluetoothDevice?.name, "blename" to tempYSBluetoothBean.bleDevice?.name)
        }
        if (obdockerbluetoothDevices != null) {
            data["obdockerbluetoothDevices"] = obdockerbluetoothDevices.map {
                mapOf("scanType" to it.ysBluetoothBean.scanType?.name, "sppname" to it.ysBluetoothBean.bluetoothDevice?.name, "blename" to it.ysBluetoothBean.bleDevice?.name)
            }
        }
        if (obdockerbluetoothUnknownDevices != null) {
            data["obdockerbluetoothUnknownDevices"] = obdockerbluetoothUnknownDevices.map {
                mapOf("scanType" to it.ysBluetoothBean.scanType?.name, "sppname" to it.ysBluetoothBean.bluetoothDevice?.name, "blename" to it.ysBluetoothBean.bleDevice?.name)
            }
        }
        return data
    }

    /**
     * Starts a Wi-Fi attempt. The confirm dialog appears at once, and the system Wi-Fi settings
     * open on top of it about 1.1 s later: 100 ms before the loading view is shown, then 1000 ms
     * before it is hidden.
     */
    private fun connectWifiAdapter(
        item: OBDAdapterBean,
    ) {
        setConnectTextViewStatue(ConnectTextEnum.Connecting)
        ThreadUtils.runOnUiThreadDelayed({
            YSLuaManager.getInstance().showLoading("")
            ThreadUtils.runOnUiThreadDelayed({
                YSLuaManager.getInstance().dismissLoading()
                val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                try {
                    // Settings are opened only while the fragment is still attached to an
                    // activity; an error from startActivity is swallowed.
                    if (isAdded && activity != null) {
                        startActivity(intent)
                    }
                } catch (e: Exception) {
                    // Ignore
                }
            }, 1000)
        },100)

        // Same reset as the Bluetooth path: both transports are dropped and a new attempt index is
        // taken.
        YSBluetoothConnect.shared.disconnect()
        YSTCPConnect.shared.disconnect()
        YSConnectManager.shared.nextConnectIndex()
        val index = YSConnectManager.shared.connectIndex
        YSConnectManager.shared.connectStatus = YSConnectStatus.SCANNING
        // OK logs the current IP, wraps the item in a YSBluetoothBean on YSTCPConnect and connects
        // with the item's wifiConfig. Cancel sets NOT_CONNECTED and returns the button to idle.
        showWifiDialog({
            getWifiIpaddress()
            val bluetoothBean = YSBluetoothBean()
            bluetoothBean.obdAdapterBean = item
            YSTCPConnect.shared.ysBluetoothBean = bluetoothBean
            val listener = WifiConnectListener(
                this@FenveLioSelectOBDAdapterAutomaticFragment,
                index,
                item
            )
            LogTool.writeImportant(
                TAG,
                "Connect to wifi"
            )
            YSTCPConnect.shared.connect(item.wifiConfig, listener)
        }, {
            YSConnectManager.shared.connectStatus = YSConnectStatus.NOT_CONNECTED
            setConnectTextViewStatue(ConnectTextEnum.NotConnect)
        })
    }

    /**
     * Only logs the current IP; any error, including a missing WifiManager, is swallowed.
     */
    private fun getWifiIpaddress() {
        try {
            val wifiManager = Utils.getApp().getWifiManager()!!
            val wifiInfo = wifiManager.connectionInfo
            val ip = wifiInfo.ipAddress
            // The int holds the lowest byte first. For example, 0x0101A8C0 gives 192.168.1.1.
            val ipAddress =
                ((ip and 0xFF).toString() + "." + (ip shr 8 and 0xFF) + "." + (ip shr 16 and 0xFF) + "." + (ip shr 24 and 0xFF))
            LogTool.writeDebug(TAG, "ip: $ipAddress")
        } catch (e: Exception) {
            // Ignore
        }
    }

    /**
     * The SSID comes wrapped in quotes, and the first and last characters are cut off, so
     * "\"Home\"" becomes Home. When the SSID is "<unknown ssid>", the previous wifiName is kept.
     */
    private fun getWifiName() {
        try {
            val wifiManager = Utils.getApp().getWifiManager()!!
            val wifiInfo = wifiManager.connectionInfo
            val ssid = wifiInfo.ssid
            wifiInfo.bssid
            if(ssid != "<unknown ssid>") {
                setWifiName(ssid.substring(1, ssid.length - 1))
            }
        } catch (e: Exception) {
            // Ignore
        }
        LogTool.writeDebug(TAG, "wifiName: $wifiName")
    }

    /**
     * OK asks for fine location and the Bluetooth group together; the result goes to
     * BluetoothPermissionDeniedCallback.
     */
    @MainThread
    private fun showBluetoothDialog() {
        val dialog = LocationAndBluetoothPermissionsDialog()
        dialog.onOKClick = {
            XXPermissions.with(this@FenveLioSelectOBDAdapterAutomaticFragment).permission(Manifest.permission.ACCESS_FINE_LOCATION).permission(
                Permission.Group.BLUETOOTH
            ).request(BluetoothPermissionDeniedCallback(this))
        }
        dialog.iconResId = R.drawable.ic_bluetooth_gray
        dialog.titleResId = R.string.app_bluetooth_permissions_dialog_title
        dialog.contentResId = R.string.app_bluetooth_permissions_dialog_content
        dialog.show(childFragmentManager)
    }

    /**
     * OK asks only for fine location; the result goes to LocationPermissionDeniedCallback. This
     * dialog also sets a sub-content text.
     */
    @MainThread
    private fun showLocationDialog() {
        val dialog = LocationAndBluetoothPermissionsDialog()
        dialog.onOKClick = {
            XXPermissions.with(this@FenveLioSelectOBDAdapterAutomaticFragment).permission(Manifest.permission.ACCESS_FINE_LOCATION).request(
                LocationPermissionDeniedCallback(this)
            )
        }
        dialog.iconResId = R.drawable.ic_location
        dialog.titleResId = R.string.app_location_permissions_dialog_title
        dialog.contentResId = R.string.app_location_permissions_dialog_content
        dialog.subContentResId = R.string.app_location_permissions_dialog_sub_content
        dialog.show(childFragmentManager)
    }

    /**
     * The "wifi_connect" type argument selects the dialog's content. Outside taps don't close it,
     * so the user has to press OK (next) or cancel (cancelBlock).
     */
    @MainThread
    private fun showWifiDialog(next: () -> Unit, cancelBlock: () -> Unit) {
        val dialog = SelectOBDAdapterFaultDialog()
        val bundle = Bundle()
        bundle.putString("type", "wifi_connect")
        dialog.setOutCancel(false)
        dialog.arguments = bundle
        dialog.setClickOKListener(next)
        dialog.setClickCancelListener(cancelBlock)
        try {
            dialog.show(childFragmentManager, TAG)
        } catch (e: Exception) {
            // Ignore
        }
    }

    /**
     * Posts to the UI thread; the state field and the views are updated together inside that
     * block.
     */
    @MainThread
    private fun setConnectTextViewStatue(connectTextEnum: ConnectTextEnum) {
        ThreadUtils.runOnUiThread {
            this@FenveLioSelectOBDAdapterAutomaticFragment.connectTextEnum = connectTextEnum
            when (connectTextEnum) {
                ConnectTextEnum.NotConnect -> {
                    // Idle: the button, list and search box are enabled, the animation is hidden
                    // and the button shows the Connect text in its yellow style.
                    mViewBinding.tvGotoNextClick.enable()
                    mViewBinding.tvGotoNext.enable()
                    mViewBinding.recyclerView.enable()
                    mViewBinding.lottieGotoNext.gone()
                    mViewBinding.etSearch.enable()
                    mViewBinding.tvGotoNextClick.background = ContextCompat.getDrawable(
                        Utils.getApp(),
                        R.drawable.shape_rect_r8_f6d13a_background
                    )
                    mViewBinding.tvGotoNext.setTextColor(
                        ColorUtils.getColor(R.color.color_222222)
                    )
                    mViewBinding.tvGotoNext.text =
                        StringUtils.getString(R.string.app_connect)
                }
                ConnectTextEnum.Connecting -> {
                    // Connecting: the button, list and search box are disabled, the animation is
                    // shown and the button shows the Connecting text in its dark style.
                    mViewBinding.tvGotoNextClick.disable()
                    mViewBinding.tvGotoNext.disable()
                    mViewBinding.recyclerView.disable()
                    mViewBinding.lottieGotoNext.visible()
                    mViewBinding.etSearch.disable()
                    mViewBinding.tvGotoNextClick.background = ContextCompat.getDrawable(
                        Utils.getApp(),
                        R.drawable.shape_rect_r8_444444_background
                    )
                    mViewBinding.tvGotoNext.setTextColor(
                        ColorUtils.getColor(R.color.color_F6D13A)
                    )
                    mViewBinding.tvGotoNext.text =
                        StringUtils.getString(R.string.app_connecting)
                }
            }
        }
    }

    /**
     * Reads the Wi-Fi name now and twice more, one and two seconds later, on a background thread,
     * so a name that is readable within about two seconds is still recorded.
     */
    private fun setConnectWifi(value: Boolean) {
        this.isConnectWifi = value
        getWifiName()
        thread {
            Thread.sleep(1000)
            getWifiName()
            Thread.sleep(1000)
            getWifiName()
        }
    }

    private fun setWifiName(value: String) {
        this.wifiName = value
        // An empty name still overwrites wifiName but is not added to the list.
        if(value.isNotEmpty()) {
            wifiNameList.add(value)
        }
    }

    /**
     * The two button states. Every state change goes through setConnectTextViewStatue.
     */
    private enum class ConnectTextEnum {
        NotConnect, Connecting
    }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    /**
     * No data is loaded here; everything is set up in initView.
     */
    override fun initData() {
    }

    /**
     * Returns the screen to a clean idle state: no row selected, the button idle and its look
     * recomputed.
     */
    @MainThread
    fun resetUI(){
        clearAllItemState()
        setConnectTextViewStatue(ConnectTextEnum.NotConnect)
        canGoToNext()
    }

    /**
     * On the UI thread it hides the keyboard, marks the connection CONNECTED, logs completion,
     * hands the OBD2 default entry to the listener and reports the connect log with the delegate's
     * name, or an empty name when there is no delegate.
     */
    internal fun jumpToDiag(){
        ThreadUtils.runOnUiThread {
            hideSoftInput()
            YSConnectManager.shared.connectStatus = YSConnectStatus.CONNECTED
            YSDataReport.shared.logEvent("connect_complete")
            jumpToDiagListener?.let { it(EntryInfo(Constants.YSVehicleType.T_OBD2, UIConfig.FunctionType.Default_Entry, true)) }
            YSUploadManager.shared.reportOBDConnectLog(YSConnectManager.shared.connectDelegate?.name ?: "")
        }
    }

    /**
     * Tabs may be switched only while no connection attempt is running.
     */
    fun canSwitchTab(): Boolean{
        return connectTextEnum == ConnectTextEnum.NotConnect
    }

}
