/*
 * Runs the manual Bluetooth OBD adapter connection screen. Step 2 checks that Bluetooth is on and
 * that permissions are granted, then opens a device-selection dialog. connectBluetoothAdapter
 * connects to a chosen YSBluetoothBean through YSBluetoothConnect.shared, using a listener that
 * moves the UI between Connecting, Connected and Failed. Every callback first checks the attempt
 * index and status it captured against YSConnectManager.shared, so callbacks from earlier attempts
 * are ignored. Once connected, the step-3 button saves the adapter as JSON through DSUtils, hands
 * an EntryInfo to jumpToDiagListener and resets the screen. UI changes are posted to the UI
 * thread, while currentStep is set at once.
 */
package com.draremex.porsche_project.fragment.obdadapter

import android.Manifest
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import cn.selranix.youshengpad2.ui.YSAllConnectBluetoothAndroid
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.youshengpad2.ui.YSUploadManager
import cn.selranix.ysandroidsdk.EntryInfo
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.alibaba.android.arouter.launcher.ARouter
import com.base.jetpackmvvm.ext.util.isLocationEnabled
import com.base.jetpackmvvm.ext.util.toJson
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.base.jetpackmvvm.ext.view.disable
import com.base.jetpackmvvm.ext.view.disableAlpha
import com.base.jetpackmvvm.ext.view.enable
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.normalAlpha
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentFenvelioSelectAdapterManualBleBinding
import com.draremex.porsche_project.fragment.CreateFeedbackFenvelioFragment
import com.draremex.porsche_project.ui.bean.FenveLioBluetoothWrapBean
import com.draremex.porsche_project.ui.dialog.LocationAndBluetoothPermissionsDialog
import com.draremex.porsche_project.ui.dialog.SelectOBDAdapterBaseFaultDialog
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.clj.fastble.BleManager
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.talmedex.Constants
import com.talmedex.eventBus.EventbusOBDDisconnectClick
import com.talmedex.log.YsprotocolLog
import com.talmedex.ysconnect.OBDAdapterBean
import com.talmedex.ysconnect.YSBleReadWriteCharacteristicAndService
import com.talmedex.ysconnect.YSBluetoothConnect
import com.talmedex.ysconnect.YSConnectManager
import com.talmedex.ysconnect.YSConnectResultInterface
import com.talmedex.ysconnect.YSConnectSavedBean
import com.talmedex.ysconnect.YSConnectStatus
import com.talmedex.ysconnect.YSTCPConnect
import com.talmedex.ysconnect.bluetooth.YSBluetoothBean
import com.talmedex.ysdatareport.YSDataReport
import com.talmedex.ysnetwork.entity.FeedbackFuncType
import com.talmedex.ysstorage.DSUtils
import org.greenrobot.eventbus.EventBus

/**
 * Outside code is expected to set fenvelioBluetoothWrapBean, clickStepOneButtonListener and
 * jumpToDiagListener. This class only reads them.
 */
class FenveLioSelectOBDAdapterManualBleFragment : DiagBaseFragment() {
    companion object {
        /**
         * Log tag, computed once on first use. It also serves as the fragment-manager tag for the
         * fault dialogs.
         */
        private val TAG: String by lazy { FenveLioSelectOBDAdapterManualBleFragment::class.java.simpleName }

        /**
         * Tag under which the selection dialog is shown. initView looks it up so that a second tap
         * cannot stack a second dialog.
         */
        private val FenveLioSelectOBDAdapterManualBleSelectDialogTAG = FenveLioSelectOBDAdapterManualBleSelectDialog::class.java.simpleName
    }

    /**
     * Returns the lazily resolved id below, so every call yields the same value.
     */
    override fun getLayoutId(): Int = tempLayoutId

    /**
     * Returns the lazy binding from tempViewBinding, so every caller, mViewBinding included,
     * shares one inflated view tree.
     */
    override fun getViewBinding(): ViewBinding = tempViewBinding

    /**
     * Drives the step-3 section's look in setStep. The step-3 click handler also checks it: taps
     * do nothing until the step is Step3.
     */
    enum class BleStep {
        Step2,
        Step3
    }

    /**
     * One value per branch of setStep2Status. Connecting disables the root view, and the other
     * three values enable it again.
     */
    enum class BleStep2Status {
        NotSelect,
        Connecting,
        Connected,
        Failed
    }

    /**
     * The two looks of the step-3 connect button, applied by setConnectTextViewStatue.
     */
    private enum class ConnectTextEnum {
        NotConnect,
        Connecting
    }

    val tempLayoutId: Int by lazy { R.layout.fragment_fenvelio_select_adapter_manual_ble }
    /**
     * Inflated from layoutInflater on first access. That access must happen once the fragment can
     * supply an inflater.
     */
    val tempViewBinding: ViewBinding by lazy { FragmentFenvelioSelectAdapterManualBleBinding.inflate(layoutInflater) }
    private val mViewBinding: FragmentFenvelioSelectAdapterManualBleBinding  by lazy { getViewBinding() as FragmentFenvelioSelectAdapterManualBleBinding }

    /**
     * Scoped to this fragment through ViewModelProvider(this), so the fragment and its fault
     * dialogs' reports share one instance.
     */
    private val mMainViewModel: MainViewModel by lazy { ViewModelProvider(this).get(MainViewModel::class.java) }

    /**
     * Round backgrounds are built once on first use. The 9 dp ones fill step3Round for Step3 and
     * Step2. The 8 dp #F6D13A and #444444 ones fill step3ConnectClick in setConnectTextViewStatue.
     */
    private val roundR9F6D13ABackground: Drawable by lazy {
        GradientDrawable().apply {
            cornerRadius = SizeUtils.dp2px(9f).toFloat()
            setColor(Color.parseColor("#F6D13A"))
        }
    }
    private val roundR9545454Background: Drawable by lazy {
        GradientDrawable().apply {
            cornerRadius = SizeUtils.dp2px(9f).toFloat()
            setColor(Color.parseColor("#545454"))
        }
    }
    private val rectR8F6D13ABackground: Drawable by lazy {
        GradientDrawable().apply {
            cornerRadius = SizeUtils.dp2px(8f).toFloat()
            setColor(Color.parseColor("#F6D13A"))
        }
    }
    private val rectR82B2B2BBackground: Drawable by lazy {
        GradientDrawable().apply {
            cornerRadius = SizeUtils.dp2px(8f).toFloat()
            setColor(Color.parseColor("#2B2B2B"))
        }
    }
    private val rectR8444444Background: Drawable by lazy {
        GradientDrawable().apply {
            cornerRadius = SizeUtils.dp2px(8f).toFloat()
            setColor(Color.parseColor("#444444"))
        }
    }



    /**
     * Wires the three click handlers: search for devices, connect at step 3, and the step-1 Wi-Fi
     * switch.
     */
    override fun initView() {
        // Reading the property forces the lazy ViewModel lookup here, during view setup, instead
        // of at the first failure report.
        mMainViewModel

        mViewBinding.step2SelectBluetoothDevices.clickNoRepeat{
            LogTool.writeImportant(TAG,"bluetooth enable: ${BleManager.getInstance().isBlueEnable}")
            val enableBluetooth = BleManager.getInstance().isBlueEnable
            // With Bluetooth off, the handler reports the event, shows a toast and asks for
            // permissions. The request callback is empty, so nothing follows from a grant and the
            // user has to tap again.
            if (!enableBluetooth){
                YSDataReport.shared.debugLogEvent("connect_fail_not_enable_bluetooth", null)
                ToastUtils.showLong(R.string.app_need_enable_bluetooth)
                XXPermissions.with(this).permission(Manifest.permission.ACCESS_FINE_LOCATION).permission(Permission.Group.BLUETOOTH).request { _, _ -> }
                return@clickNoRepeat
            }

            // The screen is reset to Step2/NotSelect before the permission checks. A previous
            // Connected or Failed display is therefore cleared even when the checks fail.
            setStep(BleStep.Step2)
            setStep2Status(BleStep2Status.NotSelect)

            val bluetoothPermission = XXPermissions.isGranted(Utils.getApp(), Permission.Group.BLUETOOTH)
            val locationEnabled = Utils.getApp().isLocationEnabled()
            // Location counts only if the permission is granted and location services are on. For
            // example, granted with location off gives false.
            val locationPermission = XXPermissions.isGranted(Utils.getApp(), Manifest.permission.ACCESS_FINE_LOCATION) && locationEnabled
            if (bluetoothPermission && locationPermission){
                // If a selection dialog with this tag is already attached, the tap is ignored.
                if (childFragmentManager.findFragmentByTag(FenveLioSelectOBDAdapterManualBleSelectDialogTAG) != null){
                    return@clickNoRepeat
                }
                val dialog = FenveLioSelectOBDAdapterManualBleSelectDialog()
                dialog.setDismissClick(ManualBleSelectDialogDismissListener(this@FenveLioSelectOBDAdapterManualBleFragment))
                dialog.show(childFragmentManager, FenveLioSelectOBDAdapterManualBleSelectDialogTAG)
            }else{
                YSDataReport.shared.debugLogEvent("connect_fail_permission", mutableMapOf<String,Any>("location" to locationPermission, "bluetooth" to bluetoothPermission))
                // At most one explanation dialog is shown per tap, and location takes priority. If
                // both are missing, only the location dialog appears; the Bluetooth dialog shows
                // only once location passes.
                if (!locationPermission) {
                    LogTool.writeImportant(TAG, "No location permission")
                    showLocationDialog()
                }
                if (locationPermission && !bluetoothPermission) {
                    LogTool.writeImportant(TAG, "No bluetooth permission")
                    showBluetoothDialog()
                }
            }
        }

        mViewBinding.step3ConnectClick.clickNoRepeat {
            // setStep(Step2) only calls disableAlpha on this button, not disable, so this check is
            // what blocks taps before onConnectSuccess sets Step3.
            if (currentStep != BleStep.Step3) {
                return@clickNoRepeat
            }
            YSDataReport.shared.logEvent("unconnect_connect_try")
            // Every field is read through safe calls, so a null fenvelioBluetoothWrapBean logs
            // null values instead of throwing.
            YSDataReport.shared.debugLogEvent("connect_try"
                , mutableMapOf("name" to fenvelioBluetoothWrapBean?.ysBluetoothBean?.obdAdapterBean?.name
                    ,"isspp" to fenvelioBluetoothWrapBean?.ysBluetoothBean?.obdAdapterBean?.spp
                    ,"isble" to fenvelioBluetoothWrapBean?.ysBluetoothBean?.obdAdapterBean?.ble
                    ,"iswifi" to  fenvelioBluetoothWrapBean?.ysBluetoothBean?.obdAdapterBean?.wifi
                    ))
            LogTool.writeImportant(TAG,"Try connect ${fenvelioBluetoothWrapBean?.ysBluetoothBean?.obdAdapterBean?.name}")
            jumpToDiag()
        }
        // Delegates to the host. If no callback is set, the tap does nothing.
        mViewBinding.step1WifiTextview.clickNoRepeat {
            clickStepOneButtonListener?.invoke()
        }
    }
    /**
     * Returns the screen to its start state: scrolled to the top, connect button enabled, step 3
     * dimmed and no device shown. jumpToDiag calls it after handing off.
     */
    fun resetUI(){
        mViewBinding.rootScrollview.scrollTo(0,0)
        setConnectTextViewStatue(ConnectTextEnum.NotConnect)
        setStep(BleStep.Step2)
        setStep2Status(BleStep2Status.NotSelect)
    }

    /**
     * Shows the failure state and the fault dialog. Setting SCAN_FINISHED makes any later callback
     * of the current listener fail its CONNECTING or CONNECTED check and return early.
     */
    private fun bluetoothCommunicationFailDialog(connectEventUploadParam: MainViewModel.ConnectEventUploadParam) {
        setStep(BleStep.Step2)
        setStep2Status(BleStep2Status.Failed)
        YSConnectManager.shared.connectStatus = YSConnectStatus.SCAN_FINISHED

        YSDataReport.shared.logEvent("unconnect_connect_fail")
        mMainViewModel.reportOBDBlueToothConnectFaultLog(connectEventUploadParam)

        // The dialog is built through an ARouter path with hasConnectFaultDialog set. The cast
        // assumes the route yields a SelectOBDAdapterBaseFaultDialog.
        val dialog = ARouter.getInstance()
            .build("/app/main/SelectOBDAdapterBaseFaultDialog")
            .withBoolean("hasConnectFaultDialog",true)
            .navigation() as SelectOBDAdapterBaseFaultDialog
        // The support button opens the feedback fragment preset to the Connection type, passed as
        // its enum ordinal.
        dialog.setNeedSupportClickListener {
            val fragment = ARouter.getInstance().build("/app/main/CreateFeedbackFenvelioFragment")
                .withInt("FEEDBACK_TYPE",FeedbackFuncType.Connection.ordinal)
                .navigation() as CreateFeedbackFenvelioFragment
            pushToStack(R.id.root_layout, fragment)
        }
        // Important logs are uploaded before the dialog is shown, so they go out even if showing
        // fails.
        LogTool.uploadLog(YsprotocolLog.LogType.Important)
        // Any exception from show is swallowed. The Failed state set above stays in place even
        // when no dialog appears.
        try {
            dialog.show(childFragmentManager, TAG)
        }catch (e: java.lang.Exception){}
    }

    /**
     * Called by the connect listener once a failure callback passes its checks and retry() returns
     * false. It marks the failure, stops further callback handling through SCAN_FINISHED, reports
     * and shows the fault dialog.
     */
    private fun bluetoothConnectFailDialog(connectEventUploadParam: MainViewModel.ConnectEventUploadParam) {
        setStep(BleStep.Step2)
        setStep2Status(BleStep2Status.Failed)
        YSConnectManager.shared.connectStatus = YSConnectStatus.SCAN_FINISHED

        YSDataReport.shared.logEvent("unconnect_connect_fail")
        mMainViewModel.reportOBDBlueToothConnectFaultLog(connectEventUploadParam)

        val dialog = ARouter.getInstance()
            .build("/app/main/SelectOBDAdapterBaseFaultDialog")
            .withBoolean("hasConnectFaultDialog",true)
            .navigation() as SelectOBDAdapterBaseFaultDialog
        dialog.setNeedSupportClickListener {
            val fragment = ARouter.getInstance().build("/app/main/CreateFeedbackFenvelioFragment")
                .withInt("FEEDBACK_TYPE",FeedbackFuncType.Connection.ordinal)
                .navigation() as CreateFeedbackFenvelioFragment
            pushToStack(R.id.root_layout, fragment)
        }
        LogTool.uploadLog(YsprotocolLog.LogType.Important)
        try {
            dialog.show(childFragmentManager, TAG)
        }catch (e: java.lang.Exception){}
    }

    /**
     * 开始连接
     */
    fun connectBluetoothAdapter(tempYSBluetoothBean: YSBluetoothBean) {
        // The display name falls back from the classic device name, to the BLE device name, to the
        // adapter bean name, and finally to an empty string.
        val name = tempYSBluetoothBean.bluetoothDevice?.name?: tempYSBluetoothBean.bleDevice?.name?: tempYSBluetoothBean.obdAdapterBean?.name?: ""
        // Posted to the UI thread, so the label updates correctly even if this is called from a
        // background callback.
        ThreadUtils.runOnUiThread{
            mViewBinding.step2ConnectBluetoothDeviceName.text = name
        }

        val bluetoothPermission = XXPermissions.isGranted(Utils.getApp(), Permission.Group.BLUETOOTH)
        val locationEnabled = Utils.getApp().isLocationEnabled()
        val locationPermission = XXPermissions.isGranted(Utils.getApp(), Manifest.permission.ACCESS_FINE_LOCATION) && locationEnabled
        // Uses the same permission rule as initView: Bluetooth granted, plus location granted with
        // location services on.
        if (bluetoothPermission && locationPermission) {
            setStep(BleStep.Step2)
            setStep2Status(BleStep2Status.Connecting)
            LogTool.writeImportant(TAG,"bluetooth enable: ${BleManager.getInstance().isBlueEnable}")
            // Bluetooth is checked after the status is set to Connecting. When it is off, the else
            // branch asks for permissions and returns without connecting.
            if (BleManager.getInstance().isBlueEnable){
                // Any existing Bluetooth or TCP link is dropped first, so the new attempt does not
                // run alongside an older one.
                YSBluetoothConnect.shared.disconnect()
                YSTCPConnect.shared.disconnect()

                // The index read right after nextConnectIndex() belongs to this attempt. Each
                // callback compares it with the shared index and stops once a newer attempt has
                // replaced it.
                YSConnectManager.shared.nextConnectIndex()
                val locConnectIndex = YSConnectManager.shared.connectIndex
                YSConnectManager.shared.connectStatus = YSConnectStatus.CONNECTING

                val listener = object : YSConnectResultInterface() {
                    // Returns the captured value. A retry reuses this same listener, so it keeps
                    // passing the check until another attempt starts.
                    override val connectIndex: Long get() {
                        return locConnectIndex
                    }

                    // Hands the bean's notify and write service and characteristic strings to the
                    // connection layer for BLE I/O.
                    override val readWriteCharacteristicAndService: YSBleReadWriteCharacteristicAndService get() {
                        return YSBleReadWriteCharacteristicAndService(
                            tempYSBluetoothBean.bleNotifyCharacteristicString,
                            tempYSBluetoothBean.bleNotifyServiceString,
                            tempYSBluetoothBean.bleWriteCharacteristicString,
                            tempYSBluetoothBean.bleWriteServiceString
                        )
                    }

                    // Connection failure: stale or out-of-state callbacks are dropped, then a
                    // retry is tried, and only after that are the failure report and dialog shown.
                    override fun onConnectFailed() {
                        LogTool.writeDebug(TAG,"spp+ble onConnectFailed")
                        LogTool.writeImportant(TAG,"Connect Failed ")

                        if (connectIndex != YSConnectManager.shared.connectIndex){
                            LogTool.writeDebug(TAG,"onConnectFailed ConnectIndex not match")
                            return
                        }

                        if (YSConnectManager.shared.connectStatus != YSConnectStatus.CONNECTING){
                            LogTool.writeDebug(TAG,"onConnectFailed ConnectStatus not match CONNECTING")
                            return
                        }

                        // true means a reconnect was scheduled. The failure is then left to that
                        // attempt's own callbacks.
                        if (retry()){
                            return
                        }

                        // debugInfo gets no adapter item here. It collects the chosen bean and
                        // both device lists for the report.
                        YSDataReport.shared.debugLogEvent("connect_fail_ble_connect_failed", debugInfo(null, tempYSBluetoothBean, obdockerbluetoothDevices, obdockerbluetoothUnknownDevices))
                        bluetoothConnectFailDialog(
                            MainViewModel.ConnectEventUploadParam(
                                "蓝牙设备连接失败 SPP模式+BLE模式 ${YSBluetoothConnect.shared.name} onConnectFailed",
                                System.currentTimeMillis(),
                                2
                            )
                        )
                    }

                    // Success moves the UI to Step3/Connected and sets CONNECTED. The jump to
                    // diagnostics still waits for the user's step-3 tap.
                    override fun onConnectSuccess() {
                        LogTool.writeDebug(TAG,"Connect spp+ble onConnectSuccess")
                        LogTool.writeImportant(TAG,"Connect success ")
                        if (connectIndex != YSConnectManager.shared.connectIndex){
                            LogTool.writeDebug(TAG,"onConnectSuccess ConnectIndex not match")
                            return
                        }
                        // onNotifySuccess requires CONNECTING, so it has to arrive before this
                        // callback, which switches the status to CONNECTED.
                        if (YSConnectManager.shared.connectStatus != YSConnectStatus.CONNECTING){
                            LogTool.writeDebug(TAG,"onConnectSuccess ConnectStatus not match CONNECTING")
                            return
                        }

                        setStep(BleStep.Step3)
                        setStep2Status(BleStep2Status.Connected)
                        YSConnectManager.shared.connectStatus = YSConnectStatus.CONNECTED

                        // If the active delegate has a non-empty deviceKey, the string stored
                        // under that key becomes the car adapter info. A null or empty key skips
                        // this.
                        val connectDelegate = YSConnectManager.shared.connectDelegate
                        val closeKey = connectDelegate?.deviceKey
                        if (!closeKey.isNullOrEmpty() && closeKey.isNotEmpty()) {
                            YSCarInfoAndroid.shared().setAdapterInfo(DSUtils.getString(closeKey, ""))
                        }
                    }

                    // Acts only after a successful connection (CONNECTED). It reverts to Failed,
                    // posts the disconnect event and uploads all logs.
                    override fun onDisconnect() {
                        if (connectIndex != YSConnectManager.shared.connectIndex){
                            LogTool.writeDebug(TAG,"onConnectELM327Failed ConnectIndex not match")
                            return
                        }

                        if (YSConnectManager.shared.connectStatus != YSConnectStatus.CONNECTED){
                            LogTool.writeDebug(TAG,"onConnectELM327Failed ConnectStatus not match CONNECTING")
                            return
                        }
                        setStep(BleStep.Step2)
                        setStep2Status(BleStep2Status.Failed)
                        EventBus.getDefault().post(EventbusOBDDisconnectClick())
                        LogTool.uploadAllLog()
                    }

                    // After notifications are set up, YSBluetoothConnect.shared becomes the active
                    // interface and delegate, keeps the bean, and starts the ELM327 step.
                    override fun onNotifySuccess() {
                        LogTool.writeDebug(TAG,"spp+ble onNotifySuccess")
                        if (connectIndex != YSConnectManager.shared.connectIndex){
                            LogTool.writeDebug(TAG,"onNotifySuccess ConnectIndex not match")
                            return
                        }

                        if (YSConnectManager.shared.connectStatus != YSConnectStatus.CONNECTING){
                            LogTool.writeDebug(TAG,"onNotifySuccess ConnectStatus not match CONNECTING")
                            return
                        }
                        // The delegate must be set here, because onConnectSuccess reads its
                        // deviceKey and jumpToDiag reads its name.
                        YSAllConnectBluetoothAndroid.instance?.ysConnectInterface = YSBluetoothConnect.shared
                        YSConnectManager.shared.connectDelegate = YSBluetoothConnect.shared
                        YSBluetoothConnect.shared.ysBluetoothBean = tempYSBluetoothBean
                        YSBluetoothConnect.shared.connectELM327()
                    }

                    override fun onNotifyFailed() {
                        LogTool.writeDebug(TAG,"spp+ble onNotifyFailed")
                        if (connectIndex != YSConnectManager.shared.connectIndex){
                            LogTool.writeDebug(TAG,"onNotifyFailed ConnectIndex not match")
                            return
                        }

                        if (YSConnectManager.shared.connectStatus != YSConnectStatus.CONNECTING){
                            LogTool.writeDebug(TAG,"onNotifyFailed ConnectStatus not match CONNECTING")
                            return
                        }

                        if (retry()){
                            return
                        }
                        YSDataReport.shared.debugLogEvent("connect_fail_ble_connect_failed", debugInfo(null, tempYSBluetoothBean, obdockerbluetoothDevices, obdockerbluetoothUnknownDevices))
                        bluetoothConnectFailDialog(
                            MainViewModel.ConnectEventUploadParam(
                                "蓝牙设备连接失败 SPP模式+BLE模式 ${YSBluetoothConnect.shared.name} onNotifyFailed",
                                System.currentTimeMillis(),
                                2
                            )
                        )
                    }
                    // Only logs. The UI changes on onConnectSuccess, not here.
                    override fun onConnectELM327Success() {
                        LogTool.writeDebug(TAG,"spp+ble onConnectELM327Success")
                    }
                    // Handled like onConnectFailed, but reported under its own event name.
                    override fun onConnectELM327Failed() {
                        LogTool.writeDebug(TAG,"spp+ble onConnectELM327Failed")
                        if (connectIndex != YSConnectManager.shared.connectIndex){
                            LogTool.writeDebug(TAG,"onConnectELM327Failed ConnectIndex not match")
                            return
                        }

                        if (YSConnectManager.shared.connectStatus != YSConnectStatus.CONNECTING){
                            LogTool.writeDebug(TAG,"onConnectELM327Failed ConnectStatus not match CONNECTING")
                            return
                        }

                        if (retry()){
                            return
                        }
                        YSDataReport.shared.debugLogEvent("connect_fail_ble_elm327_failed", debugInfo(null, tempYSBluetoothBean, obdockerbluetoothDevices, obdockerbluetoothUnknownDevices))

                        bluetoothConnectFailDialog(
                            MainViewModel.ConnectEventUploadParam(
                                "蓝牙设备连接失败 SPP模式+BLE模式 ${YSBluetoothConnect.shared.name} spp onConnectELM327Failed",
                                System.currentTimeMillis(),
                                2
                            )
                        )
                    }

                    // Schedules another connect while retry budget remains and returns true, or
                    // returns false once both counts are spent.
                    override fun retry(): Boolean {
                        if (tempYSBluetoothBean == null){
                            return false
                        }

                        // The spp count is used up before the ble count. For example, with 1 and
                        // 1, two failures schedule two retries and the third failure reaches the
                        // dialog.
                        if (sppRetryCount > 0 ){
                            --sppRetryCount
                            // Reconnects 1000 ms later on the UI thread with this same listener,
                            // so the retried attempt keeps this connectIndex.
                            ThreadUtils.runOnUiThreadDelayed({
                                YSBluetoothConnect.shared.connect(
                                    tempYSBluetoothBean,
                                    this
                                )
                            },1000)
                            return true
                        }

                        if (bleRetryCount > 0){
                            --bleRetryCount
                            ThreadUtils.runOnUiThreadDelayed({
                                YSBluetoothConnect.shared.connect(
                                    tempYSBluetoothBean,
                                    this
                                )
                            },1000)
                            return true
                        }
                        return false
                    }
                }
                // Logs only the classic device name, so a BLE-only bean logs an empty name.
                LogTool.writeImportant(TAG, "Connect to ${tempYSBluetoothBean.bluetoothDevice?.name ?: ""}")
                YSConnectManager.shared.connectStatus = YSConnectStatus.CONNECTING
                // Starts the attempt. From here on, results arrive only through the listener
                // above.
                YSBluetoothConnect.shared.connect(tempYSBluetoothBean, listener)
            }else {
                // Bluetooth was off. The UI stays as set above, and the same toast and permission
                // request as in initView follow.
                YSDataReport.shared.debugLogEvent("connect_fail_not_enable_bluetooth", null)
                ToastUtils.showLong(R.string.app_need_enable_bluetooth)
                XXPermissions.with(this).permission(Manifest.permission.ACCESS_FINE_LOCATION).permission(Permission.Group.BLUETOOTH).request { _, _ -> }
                return
            }
        }else {
            // Uses the same single-dialog priority as initView: the location dialog first, and the
            // Bluetooth dialog only when location passes.
            YSDataReport.shared.debugLogEvent("connect_fail_permission", mutableMapOf<String,Any>("location" to locationPermission, "bluetooth" to bluetoothPermission))
            if (!locationPermission) {
                LogTool.writeImportant(TAG, "No location permission")
                showLocationDialog()
            }
            if (locationPermission && !bluetoothPermission) {
                LogTool.writeImportant(TAG, "No bluetooth permission")
                showBluetoothDialog()
            }
        }
    }

    /**
     * Builds the report payload, with a key added only for each non-null argument. For example, a
     * null item, a bean and two empty lists give connect_bluetooth plus two empty list entries.
     */
    internal fun debugInfo(item: OBDAdapterBean?, tempYSBluetoothBean: YSBluetoothBean?, obdockerbluetoothDevices: List<FenveLioBluetoothWrapBean>?, obdockerbluetoothUnknownDevices: List<FenveLioBluetoothWrapBean>?): MutableMap<String, Any> {
        val mutableMapOf = mutableMapOf<String, Any>()
        if (item != null){
            mutableMapOf["item"] = mapOf(
                "name" to item.name,
                "spp" to item.spp,
                "ble" to item.ble,
                "wifi" to item.wifi)
        }

        if (tempYSBluetoothBean != null){
            mutableMapOf["connect_bluetooth"] = mapOf(
                "scanType" to tempYSBluetoothBean.scanType?.name,
                "sppname" to tempYSBluetoothBean.bluetoothDevice?.name,
                "blename" to tempYSBluetoothBean.bleDevice?.name)
        }

        if (obdockerbluetoothDevices != null){
            val obdockerbluetoothDevicesList = obdockerbluetoothDevices.map {  mapOf(
                "scanType" to it.ysBluetoothBean.scanType?.name,
                "sppname" to it.ysBluetoothBean.bluetoothDevice?.name,
                "blename" to it.ysBluetoothBean.bleDevice?.name) }
            mutableMapOf["obdockerbluetoothDevices"] = obdockerbluetoothDevicesList
        }


        if (obdockerbluetoothUnknownDevices != null){
            val obdockerbluetoothUnknownDevicesList = obdockerbluetoothUnknownDevices.map {  mapOf(
                "scanType" to it.ysBluetoothBean.scanType?.name,
                "sppname" to it.ysBluetoothBean.bluetoothDevice?.name,
                "blename" to it.ysBluetoothBean.bleDevice?.name) }
            mutableMapOf["obdockerbluetoothUnknownDevices"] = obdockerbluetoothUnknownDevicesList
        }
        return mutableMapOf
    }

    /**
     * Has nothing to load. All state here arrives through clicks and the public setters.
     */
    override fun initData() {
    }


    /**
     * Saves the connected adapter for later, notifies the host with an OBD2 entry, reports the
     * connection and resets the screen.
     */
    private fun jumpToDiag() {
        hideSoftInput()
        run {
            val tempYSBluetoothBean = fenvelioBluetoothWrapBean?.ysBluetoothBean
            if (tempYSBluetoothBean != null){
                // All three transport flags start false. A classic type sets the device address
                // and isSPP, a BLE type sets the mac and isBle, and any other type leaves uuid
                // unset.
                val bluetoothBean = YSConnectSavedBean()
                bluetoothBean.name = YSConnectManager.shared.connectDelegate?.name ?: ""
                bluetoothBean.isBle = false
                bluetoothBean.isSPP = false
                bluetoothBean.isTCP = false
                if (tempYSBluetoothBean.connectType?.isClassic() == true){
                    val uuid = tempYSBluetoothBean.bluetoothDevice?.address ?:""
                    bluetoothBean.uuid = uuid
                    bluetoothBean.isSPP = true
                }else if (tempYSBluetoothBean.connectType?.isBLE() == true){
                    val uuid = tempYSBluetoothBean.bleDevice?.mac ?: ""
                    bluetoothBean.uuid = uuid
                    bluetoothBean.isBle = true
                }
                // A missing adapter config is saved as 0L, and a missing Wi-Fi config as an empty
                // list.
                bluetoothBean.config = tempYSBluetoothBean.obdAdapterBean?.config?:0L 
                bluetoothBean.readCharacteristic = tempYSBluetoothBean.bleNotifyCharacteristicString
                bluetoothBean.readService = tempYSBluetoothBean.bleNotifyServiceString
                bluetoothBean.writeCharacteristic = tempYSBluetoothBean.bleWriteCharacteristicString
                bluetoothBean.writeService = tempYSBluetoothBean.bleWriteServiceString
                bluetoothBean.wifiConfig = tempYSBluetoothBean.obdAdapterBean?.wifiConfig?: arrayListOf()
                // Stored as JSON under one fixed key, so each jump overwrites the previously saved
                // adapter.
                DSUtils.putString("LastConnectBluetoothBean",bluetoothBean.toJson())
            }
        }
        YSDataReport.shared.logEvent("connect_complete")
        // If jumpToDiagListener is null, only the save, logs and reset take place.
        jumpToDiagListener?.invoke(EntryInfo(Constants.YSVehicleType.T_OBD2, UIConfig.FunctionType.Default_Entry, true))
        YSUploadManager.shared.reportOBDConnectLog(YSConnectManager.shared.connectDelegate?.name ?: "")
        resetUI()
    }



    /**
     * Switches the step-3 button between a tappable connect look and a disabled connecting look
     * with the Lottie indicator shown.
     */
    private fun setConnectTextViewStatue(connectTextEnum: ConnectTextEnum) {
        ThreadUtils.runOnUiThread{
            when (connectTextEnum) {
                ConnectTextEnum.NotConnect -> {
                    mViewBinding.step3ConnectClick.enable()
                    mViewBinding.step3Connect.enable()
                    mViewBinding.lottieGotoNext.gone()
                    mViewBinding.step3ConnectClick.background = rectR8F6D13ABackground
                    mViewBinding.step3Connect.setTextColor(ColorUtils.getColor(R.color.color_222222))
                    mViewBinding.step3Connect.text = StringUtils.getString(R.string.app_connect)
                }

                ConnectTextEnum.Connecting -> {
                    mViewBinding.step3ConnectClick.disable()
                    mViewBinding.step3Connect.disable()
                    mViewBinding.lottieGotoNext.visible()
                    mViewBinding.step3ConnectClick.background = rectR8444444Background
                    mViewBinding.step3Connect.setTextColor(ColorUtils.getColor(R.color.color_F6D13A))
                    mViewBinding.step3Connect.text = StringUtils.getString(R.string.app_connecting)
                }
            }
        }
    }

    /**
     * Read by the step-3 click log and by jumpToDiag. While it is null, jumpToDiag saves nothing.
     */
    var fenvelioBluetoothWrapBean: FenveLioBluetoothWrapBean? = null

    /**
     * Written synchronously in setStep, before the UI post. The step-3 click check therefore sees
     * the new step even while the visual update is still queued.
     */
    private var currentStep: BleStep = BleStep.Step2

    /**
     * Step2 dims the step-3 title, remark and button. Step3 restores their normal alpha and
     * changes the round marker's background.
     */
    internal fun setStep(step: BleStep) {
        currentStep = step
        ThreadUtils.runOnUiThread{
            when (step) {
                BleStep.Step2 -> {
                    mViewBinding.step3Round.background = roundR9545454Background
                    mViewBinding.step3Title.disableAlpha()
                    mViewBinding.step3Remark.disableAlpha()
                    mViewBinding.step3ConnectClick.disableAlpha()

                }

                BleStep.Step3 -> {
                    mViewBinding.step3Round.background = roundR9F6D13ABackground
                    mViewBinding.step3Title.normalAlpha()
                    mViewBinding.step3Remark.normalAlpha()
                    mViewBinding.step3ConnectClick.normalAlpha()
                }
            }
        }

    }


    /**
     * Only read for debugInfo reports. No method in this class adds to these lists.
     */
    var obdockerbluetoothDevices: MutableList<FenveLioBluetoothWrapBean> = ArrayList<FenveLioBluetoothWrapBean>()
    var obdockerbluetoothUnknownDevices: MutableList<FenveLioBluetoothWrapBean> = ArrayList<FenveLioBluetoothWrapBean>()

    /**
     * Each animation is parsed synchronously from assets when the fragment is constructed. A null
     * value makes setStep2Status skip the animation for that state.
     */
    val connectingComposition: LottieComposition? = LottieCompositionFactory.fromAssetSync(Utils.getApp(),"adapter_connecting/data.json").value
    val connectSuccessComposition: LottieComposition? = LottieCompositionFactory.fromAssetSync(Utils.getApp(),"adapter_connect_success/data.json").value
    val connectFailedComposition: LottieComposition? = LottieCompositionFactory.fromAssetSync(Utils.getApp(),"adapter_connect_failed/data.json").value

    /**
     * Sets the device row, search button text and alpha, step-1 switches, and the animation for
     * each connection state. The work is posted to the UI thread.
     */
    fun setStep2Status(it: BleStep2Status) {
        ThreadUtils.runOnUiThread{
            when (it) {
                BleStep2Status.NotSelect -> {
                    // The root view is enabled again here after a Connecting state had disabled
                    // it.
                    mViewBinding.root.enable()
                    mViewBinding.step2ConnectDeviceLayout.gone()
                    mViewBinding.step2ReselectRemarkLayout.gone()
                    mViewBinding.step2ConnectBluetoothDeviceLayout.gone()
                    mViewBinding.step2SelectBluetoothDevices.setText(R.string.app_search_bluetooth_devices)
                    mViewBinding.step2SelectBluetoothDevices.normalAlpha()
                    mViewBinding.step2SelectBluetoothDevicesImageview.normalAlpha()
                    mViewBinding.step1BluetoothTextview.enable()
                    mViewBinding.step1WifiTextview.enable()
                }

                BleStep2Status.Connecting -> {
                    // Disables the root and both step-1 switches, so the user cannot start another
                    // search or switch modes mid-connect.
                    mViewBinding.root.disable()
                    mViewBinding.step2ReselectRemarkLayout.gone()
                    mViewBinding.step2ConnectDeviceLayout.visible()
                    mViewBinding.step2ConnectBluetoothDeviceLayout.visible()
                    mViewBinding.step2ConnectBluetoothDeviceName.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
                    connectingComposition?.let{
                        mViewBinding.lottieConnect.setComposition(it)
                        mViewBinding.lottieConnect.repeatMode = LottieDrawable.RESTART
                        // The connecting animation loops until another state replaces it. The
                        // success and failure animations below play once, with repeatCount 0.
                        mViewBinding.lottieConnect.repeatCount = LottieDrawable.INFINITE
                        mViewBinding.lottieConnect.playAnimation()
                    }
                    mViewBinding.step2SelectBluetoothDevices.setText(R.string.app_search_others)
                    mViewBinding.step2SelectBluetoothDevices.disableAlpha()
                    mViewBinding.step2SelectBluetoothDevicesImageview.disableAlpha()
                    mViewBinding.step1BluetoothTextview.disable()
                    mViewBinding.step1WifiTextview.disable()
                }

                BleStep2Status.Connected -> {
                    mViewBinding.root.enable()
                    mViewBinding.step2ReselectRemarkLayout.gone()
                    mViewBinding.step2ConnectDeviceLayout.visible()
                    mViewBinding.step2ConnectBluetoothDeviceLayout.visible()
                    mViewBinding.step2ConnectBluetoothDeviceName.setTextColor(ColorUtils.getColor(R.color.color_F6D13A))
                    connectSuccessComposition?.let {
                        mViewBinding.lottieConnect.setComposition(it)
                        mViewBinding.lottieConnect.repeatMode = LottieDrawable.RESTART
                        mViewBinding.lottieConnect.repeatCount = 0
                        mViewBinding.lottieConnect.playAnimation()
                    }
                    mViewBinding.step2SelectBluetoothDevices.setText(R.string.app_search_others)
                    mViewBinding.step2SelectBluetoothDevices.normalAlpha()
                    mViewBinding.step2SelectBluetoothDevicesImageview.normalAlpha()
                    mViewBinding.step1BluetoothTextview.enable()
                    mViewBinding.step1WifiTextview.enable()

                }

                BleStep2Status.Failed -> {
                    mViewBinding.root.enable()
                    // Only the Failed state shows the reselect remark, and the search button text
                    // goes back to the initial search prompt.
                    mViewBinding.step2ReselectRemarkLayout.visible()
                    mViewBinding.step2ConnectDeviceLayout.visible()
                    mViewBinding.step2ConnectBluetoothDeviceLayout.visible()
                    mViewBinding.step2ConnectBluetoothDeviceName.setTextColor(ColorUtils.getColor( R.color.color_DF3D3E))

                    connectFailedComposition?.let {
                        mViewBinding.lottieConnect.setComposition(it)
                        mViewBinding.lottieConnect.repeatMode = LottieDrawable.RESTART
                        mViewBinding.lottieConnect.repeatCount = 0
                        mViewBinding.lottieConnect.playAnimation()
                    }
                    mViewBinding.step2SelectBluetoothDevices.setText(R.string.app_search_bluetooth_devices)
                    mViewBinding.step2SelectBluetoothDevices.normalAlpha()
                    mViewBinding.step2SelectBluetoothDevicesImageview.normalAlpha()
                    mViewBinding.step1BluetoothTextview.enable()
                    mViewBinding.step1WifiTextview.enable()
                }
            }
        }
    }

    /**
     * OK asks for location and Bluetooth together. The result callback is empty, so the user has
     * to tap search again afterwards.
     */
    private fun showBluetoothDialog() {
        LocationAndBluetoothPermissionsDialog().apply {
            onOKClick = {
                XXPermissions.with(this@FenveLioSelectOBDAdapterManualBleFragment)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .permission(Permission.Group.BLUETOOTH)
                    .request { _, _ -> }
            }
            iconResId = R.drawable.ic_bluetooth_gray
            titleResId = R.string.app_bluetooth_permissions_dialog_title
            contentResId = R.string.app_bluetooth_permissions_dialog_content
            show(this@FenveLioSelectOBDAdapterManualBleFragment.childFragmentManager)
        }
    }

    /**
     * OK asks only for fine location, with the same empty result callback.
     */
    private fun showLocationDialog() {
        LocationAndBluetoothPermissionsDialog().apply {
            onOKClick = {
                XXPermissions.with(this@FenveLioSelectOBDAdapterManualBleFragment)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .request { _, _ -> }
            }
            iconResId = R.drawable.ic_location
            titleResId = R.string.app_location_permissions_dialog_title
            contentResId = R.string.app_location_permissions_dialog_content
            subContentResId = R.string.app_location_permissions_dialog_sub_content
            show(this@FenveLioSelectOBDAdapterManualBleFragment.childFragmentManager)
        }
    }

    /**
     * 可以切换标签页
     */
    fun canSwitchTab(): Boolean {
        // Reads the enabled flag of the search button, so whatever toggles that view's enabled
        // state decides whether the host may switch tabs.
        return mViewBinding.step2SelectBluetoothDevices.isEnabled
    }

    /**
     * Invoked when the step-1 Wi-Fi text is tapped. It is null until the host sets it.
     */
    var clickStepOneButtonListener: (()-> Unit)? = null

    /**
     * Receives the OBD2 EntryInfo from jumpToDiag. It must be set before the user taps connect, or
     * the jump only saves and resets.
     */
    var jumpToDiagListener: ((entryInfo: EntryInfo)-> Unit)? = null
}
