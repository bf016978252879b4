/*
 * Runs a stepwise screen for connecting to an OBD adapter over Wi-Fi. The user picks a preset or
 * custom host and port, joins the adapter's network in system settings, then taps connect. Step
 * highlighting is recomputed from two pieces of state, the selection state in nowStep2State and
 * the network flag in isConnectWifi, through setConnectWifi, checkIpaddressAndPort and setStep.
 * The connect tap closes existing Bluetooth and TCP links, builds an adapter bean for the entered
 * address and passes a callback object to the TCP connector. That callback either saves the link
 * and forwards an EntryInfo through jumpToDiagListener, or resets the button and shows a fault
 * dialog that can open a feedback form.
 */
package com.draremex.porsche_project.fragment.obdadapter

import android.content.Intent
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import cn.selranix.youshengpad2.ui.YSAllConnectBluetoothAndroid
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.youshengpad2.ui.YSNetworkConfigAndroid
import cn.selranix.youshengpad2.ui.YSUploadManager
import cn.selranix.ysandroidsdk.EntryInfo
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.launcher.ARouter
import com.base.jetpackmvvm.ext.util.getWifiManager
import com.base.jetpackmvvm.ext.util.toJson
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.base.jetpackmvvm.ext.view.disable
import com.base.jetpackmvvm.ext.view.disableAlpha
import com.base.jetpackmvvm.ext.view.enable
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.normalAlpha
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.RegexUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentFenvelioSelectAdapterManualWifiBinding
import com.draremex.porsche_project.ext.NetworkCallbackImpl
import com.draremex.porsche_project.ext.NetworkType
import com.draremex.porsche_project.fragment.CreateFeedbackFenvelioFragment
import com.draremex.porsche_project.ui.dialog.SelectOBDAdapterBaseFaultDialog
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.talmedex.Constants
import com.talmedex.eventBus.EventbusOBDDisconnectClick
import com.talmedex.flow.mainCollect
import com.talmedex.log.YsprotocolLog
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
import com.talmedex.ysnetwork.entity.FeedbackFuncType
import com.talmedex.ysstorage.DSUtils
import org.greenrobot.eventbus.EventBus
import kotlin.concurrent.thread

/**
 * Callers hook in through the two public listener fields and use canSwitchTab and resetUI to check
 * and restore the screen.
 */
class FenveLioSelectOBDAdapterManualWifiFragment : DiagBaseFragment() {
    /**
     * The layout id is 0 and the binding is inflated once, on first access, and cached by lazy, so
     * getViewBinding always returns the same instance.
     */
    val tempLayoutId by lazy { 0 }
    val tempViewBinding: ViewBinding by lazy {
        FragmentFenvelioSelectAdapterManualWifiBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    /**
     * Casts that cached binding back to its concrete type so the step views can be reached by
     * name.
     */
    private val mViewBinding: FragmentFenvelioSelectAdapterManualWifiBinding by lazy {
        getViewBinding() as FragmentFenvelioSelectAdapterManualWifiBinding
    }

    /**
     * ViewModelProvider(this) scopes the view model to this fragment rather than to its activity.
     */
    private val mMainViewModel:MainViewModel by lazy {
        ViewModelProvider(this)[MainViewModel::class.java]
    }

    /**
     * Invoked when step 1's Bluetooth text is tapped; while null, that tap does nothing.
     */
    var clickStepOneButtonListener : (()->Unit)? = null
    /**
     * Receives the EntryInfo built in jumpToDiag after a successful TCP connection.
     */
    var jumpToDiagListener : ((entryInfo: EntryInfo)->Unit)? = null
    /**
     * Last SSID read by getWifiName, without its quotes; stays empty until a known SSID is read.
     */
    private var wifiName = ""
    /**
     * Non-empty SSIDs seen since the last reported failure; being a set, repeated reads of one
     * network count once. The failure callbacks copy it into a report and then clear it.
     */
    private var wifiNameList = mutableSetOf<String>()

    /**
     * Drawables are loaded once on first use and reused by setStep and setConnectTextViewStatue.
     */
    private val roundR9F6D13ABackground by lazy { ResourceUtils.getDrawable(R.drawable.round_r9_f6d13a_background) }
    private val roundR9545454Background by lazy { ResourceUtils.getDrawable(R.drawable.round_r9_545454_background) }
    private val rectR8F6D13ABackground by lazy { ResourceUtils.getDrawable(R.drawable.shape_rect_r8_f6d13a_background) }
    private val rectR82B2B2BBackground by lazy { ResourceUtils.getDrawable(R.drawable.shape_rect_r8_2b2b2b_background) }
    private val rectR8444444Background by lazy { ResourceUtils.getDrawable(R.drawable.shape_rect_r8_444444_background) }
    /**
     * Step2 dims steps 3 and 4, Step3 lights step 3 only, Step4 lights both.
     */
    internal enum class WifiStep{
        Step2,Step3,Step4
    }
    /**
     * NotSelect before anything is picked, Select for a preset, SelectCustom for the custom entry,
     * which shows the address and port inputs.
     */
    internal enum class Step2State{
        NotSelect,Select,SelectCustom
    }
    /**
     * Written only by setConnectTextViewStatue and read by canSwitchTab.
     */
    private var connectTextEnum = ConnectTextEnum.NotConnect
    private enum class ConnectTextEnum{
        NotConnect,
        Connecting,
    }

    /**
     * Mirrors the latest network flow result: true when any reported network has type WIFI.
     */
    private var isConnectWifi = false

    /**
     * Presets shown in the selection dialog in this order; the dialog returns an index into this
     * list, so reordering changes what each row fills in. The last entry has type Custom with
     * empty host and port for the user to type.
     */
    private val fenvelioAdapterWifiConfigList = mutableListOf(
        FenveLioAdapterWifiConfig("192.168.0.10:35000", StringUtils.getString(R.string.app_most_of_adapters), "192.168.0.10", "35000", FenveLioAdapterWifiConfigType.Wifi),
        FenveLioAdapterWifiConfig("192.168.1.10:35000", StringUtils.getString(R.string.app_some_chinese_clones), "192.168.1.10", "35000", FenveLioAdapterWifiConfigType.Wifi),
        FenveLioAdapterWifiConfig("192.168.0.10:30000", "PLX KiWi Wi-Fi", "192.168.0.10", "30000", FenveLioAdapterWifiConfigType.Wifi),
        FenveLioAdapterWifiConfig("192.254.1.10:23", "OBDLink", "192.254.1.10", "23", FenveLioAdapterWifiConfigType.Wifi),
        FenveLioAdapterWifiConfig("192.168.0.74:23", "OBDKey", "192.168.0.74", "23", FenveLioAdapterWifiConfigType.Wifi),
        FenveLioAdapterWifiConfig("Customize", "", "", "", FenveLioAdapterWifiConfigType.Custom),
    )

    /**
     * Gates setConnectWifi: while NotSelect, network changes do not move the steps.
     */
    private var nowStep2State = Step2State.NotSelect

    override fun initView() {
        // Touching the lazy property here creates the view model up front, before any failure path
        // needs it.
        mMainViewModel
        // Opens system Wi-Fi settings so the user can join the adapter's network; the network flow
        // below then reports the change.
        mViewBinding.step3GoToWifiSetting.clickNoRepeat{
            val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
            startActivity(intent)
        }
        // Each emission is a whole map of networks, scanned until one WIFI entry turns up. For
        // example, a map with one cellular and one WIFI entry gives true; an empty map gives
        // false, which holds a selected config at Step3.
        NetworkCallbackImpl.networkInfoLiveData.mainCollect(lifecycleScope) {
            var hasWifi = false
            for (info in it){
                if (info.value.networkType == NetworkType.WIFI){
                    hasWifi = true
                    break
                }
            }
            setConnectWifi(hasWifi)
            LogTool.writeDebug(TAG,"networkInfoLiveData: $it")
        }
        mViewBinding.step2ConnectWifiConfigLayout.clickNoRepeat {
            // A fragment already registered under the dialog tag means one is showing, so a second
            // tap does nothing.
            if (childFragmentManager.findFragmentByTag(FenveLioSelectOBDAdapterManualWifiSelectDialogTAG) != null){
                return@clickNoRepeat
            }
            val dialog = FenveLioSelectOBDAdapterManualWifiSelectDialog()
            dialog.setAdapterData(this.fenvelioAdapterWifiConfigList)
            dialog.setDismissClick(object : FenveLioSelectOBDAdapterManualWifiSelectDialogListener{
                override fun onDismiss(position: Int) {
                    // Negative positions are ignored and leave the screen as it was.
                    if (position >= 0){
                        try {
                            // An out-of-range index throws here, before any state changes, and the
                            // catch ends the handler.
                            val nowFenveLioAdapterWifiConfig = this@FenveLioSelectOBDAdapterManualWifiFragment.fenvelioAdapterWifiConfigList[position]
                            if (nowFenveLioAdapterWifiConfig.type == FenveLioAdapterWifiConfigType.Wifi){
                                setStep2State(Step2State.Select)
                                mViewBinding.step2ConnectWifiConfigTextview.setText(nowFenveLioAdapterWifiConfig.name)
                                // Filling the fields fires the text watchers, which run
                                // checkIpaddressAndPort; the steps they set are then overridden by
                                // the two calls below.
                                mViewBinding.step2IpaddressEdittext.setText(Editable.Factory.getInstance().newEditable(nowFenveLioAdapterWifiConfig.ipaddress))
                                mViewBinding.step2PortEdittext.setText(Editable.Factory.getInstance().newEditable(nowFenveLioAdapterWifiConfig.port))
                            }else if (nowFenveLioAdapterWifiConfig.type == FenveLioAdapterWifiConfigType.Custom){
                                // setStep2State clears both fields, so the watchers drop to Step2
                                // because an empty port cannot be parsed as an Int.
                                setStep2State(Step2State.SelectCustom)
                                mViewBinding.step2ConnectWifiConfigTextview.setText(nowFenveLioAdapterWifiConfig.name)
                                mViewBinding.step2IpaddressEdittext.text.clear()
                                mViewBinding.step2PortEdittext.text.clear()
                            }
                            // Step3 is a baseline that setConnectWifi then refines.
                            setStep(WifiStep.Step3)
                            // Trace: a preset with Wi-Fi present ends at Step4, because
                            // setConnectWifi re-runs checkIpaddressAndPort on the filled fields; a
                            // preset without Wi-Fi ends at Step3; a custom entry with Wi-Fi ends
                            // at Step2, because its empty fields fail the check; a custom entry
                            // without Wi-Fi stays at Step3.
                            setConnectWifi(this@FenveLioSelectOBDAdapterManualWifiFragment.isConnectWifi)

                        }catch (e:Exception){

                        }
                    }
                }

            })
            dialog.show(childFragmentManager, FenveLioSelectOBDAdapterManualWifiSelectDialogTAG)
        }

        // Only forwards the tap; nothing in this fragment changes.
        mViewBinding.step1BluetoothTextview.clickNoRepeat {
            clickStepOneButtonListener?.invoke()
        }
        mViewBinding.step4ConnectClick.clickNoRepeat{
            // The button stays locked in Connecting until a failure callback resets it or the
            // screen moves on.
            setConnectTextViewStatue(ConnectTextEnum.Connecting)
           // Only logs the phone's current Wi-Fi address before connecting.
           getWifiIpaddress()
            // Both transports are closed first, so only the new TCP attempt remains.
            YSBluetoothConnect.shared.disconnect()
            YSTCPConnect.shared.disconnect()
            // The index is advanced, then captured; the callback below returns this captured value
            // from connectIndex, tying its events to this attempt.
            YSConnectManager.shared.nextConnectIndex()
            val nowConnectIndex = YSConnectManager.shared.connectIndex
            YSConnectManager.shared.connectStatus = YSConnectStatus.SCANNING
            // The field text is used as typed; the fallback host applies only if reading the field
            // throws, not when it is empty.
            val ipaddress = try {
                mViewBinding.step2IpaddressEdittext.text.toString()
            }catch (e:Exception){
                LogTool.writeCrash(TAG,"ipaddress error : $e")
                "192.168.0.10"
            }
            // A port that fails to parse, such as an empty field or "abc", falls back to 35000.
            val port = try {
                mViewBinding.step2PortEdittext.text.toString().toInt()
            }catch (e:Exception){
                LogTool.writeCrash(TAG,"port error : $e")
                35000
            }

            // Describes the adapter for this attempt with a single WIFIConfig holding the entered
            // host and port; the same bean is copied into the saved record on success.
            val selectObdAdapterBean = OBDAdapterBean().apply {
                name = StringUtils.getString(R.string.app_other_wifi_adapter)
                iconName = "img_other"
                config = 4278190080L
                wifi = true
                wifiConfig = mutableListOf(
                    WIFIConfig(
                        host = ipaddress,
                        port = port,
                    )
                )
            }
            YSDataReport.shared.logEvent("unconnect_connect_try")
            // The spp and ble flags are never set here, so they report whatever the bean defaults
            // to.
            YSDataReport.shared.debugLogEvent("connect_try", mutableMapOf<String, Any>(
                "name" to selectObdAdapterBean.name,
                "isspp" to selectObdAdapterBean.spp,
                "isble" to selectObdAdapterBean.ble,
                "iswifi" to selectObdAdapterBean.wifi,
            ))

            LogTool.writeImportant(TAG, "Try connect ${selectObdAdapterBean.name}")
            // The TCP connector holds this adapter description wrapped in a YSBluetoothBean.
            val ysBluetoothBean = YSBluetoothBean()
            ysBluetoothBean.obdAdapterBean = selectObdAdapterBean
            YSTCPConnect.shared.ysBluetoothBean = ysBluetoothBean

            // Callback object for this attempt; each override either advances the handshake,
            // records success or routes to a failure dialog.
            val connectServiceInterface = object : YSConnectResultInterface(){
                // Clears the cellular data flag, reports every SSID seen since the last failure
                // plus the current one, empties the list and shows the connection fault dialog.
                // For example, list {A} and current B give {A, B}; list {A} and current A give
                // {A}.
                override fun onConnectFailed() {
                    LogTool.writeDebug(TAG,"onConnectFailed")
                    LogTool.writeImportant(TAG, "Connect failed")
                    YSNetworkConfigAndroid.getInstance().SetIsUseCellularData(false)
                    val map = mutableMapOf<String,Any>()
                    val wifiList = mutableSetOf<String>()
                    wifiList.addAll(this@FenveLioSelectOBDAdapterManualWifiFragment.wifiNameList)
                    wifiList.add(this@FenveLioSelectOBDAdapterManualWifiFragment.wifiName)
                    map["wifi"] = wifiList
                    this@FenveLioSelectOBDAdapterManualWifiFragment.wifiNameList.clear()
                    YSDataReport.shared.debugLogEvent("connect_fail_wifi_connect_failed",map)
                    bluetoothConnectFailDialog(
                        MainViewModel.ConnectEventUploadParam(
                        info = "WIFI设备连接失败 ${YSConnectManager.shared.connectDelegate?.name} tcp onConnectFailed",
                        eventTime = System.currentTimeMillis(),
                        type = 2
                    ))
                }

                // Saves a TCP record, loads any stored adapter info for the active delegate's
                // device key, then leaves this screen and enters diagnostics.
                override fun onConnectSuccess() {
                    LogTool.writeImportant(TAG, "Connect tcp success")
                    val savedBean = YSConnectSavedBean().apply {
                        name = "wifi"
                        uuid = ""
                        isBle = false
                        isSPP = false
                        isTCP = true
                        config = selectObdAdapterBean.config
                        readCharacteristic = selectObdAdapterBean.readCharacteristic
                        readService = selectObdAdapterBean.readService
                        writeCharacteristic = selectObdAdapterBean.writeCharacteristic
                        writeService = selectObdAdapterBean.writeService
                        wifiConfig = selectObdAdapterBean.wifiConfig
                    }
                    // Stored as JSON under "LastConnectBluetoothBean"; uuid is empty and only
                    // isTCP is true, marking the record as a Wi-Fi link.
                    DSUtils.putString("LastConnectBluetoothBean", savedBean.toJson())
                    YSConnectManager.shared.connectDelegate?.deviceKey?.let {
                        // An empty device key skips the lookup and leaves adapterInfo as it was.
                        if (it.isNotEmpty()){
                            val adapterInfo = DSUtils.getString(it, "")
                            YSCarInfoAndroid.shared().adapterInfo = adapterInfo
                        }
                    }
                    // Switching to the main thread lets these view and back-stack calls run on
                    // whatever thread the callback arrives.
                    ThreadUtils.runOnUiThread {
                        this@FenveLioSelectOBDAdapterManualWifiFragment.popToStack()
                        this@FenveLioSelectOBDAdapterManualWifiFragment.jumpToDiag()
                    }
                }

                // Logs only; completion is handled in onConnectSuccess.
                override fun onConnectELM327Success() {
                    LogTool.writeDebug(TAG,"onConnectELM327Success")
                }

                // Uses the communication fault dialog rather than the connection one, and sends no
                // SSID list.
                override fun onConnectELM327Failed() {
                    LogTool.writeDebug(TAG,"onConnectELM327Failed")
                    YSNetworkConfigAndroid.getInstance().SetIsUseCellularData(false)
                    YSDataReport.shared.debugLogEvent("connect_fail_wifi_elm327_failed")
                    bluetoothCommunicationFailDialog(
                        MainViewModel.ConnectEventUploadParam(
                        info = "WIFI设备连接失败 ${YSConnectManager.shared.connectDelegate?.name} tcp onConnectELM327Failed",
                        eventTime = System.currentTimeMillis(),
                        type = 2
                    ))
                }

                // Makes the shared TCP connector both the active interface and the manager's
                // connect delegate, sets the cellular data flag, then starts the ELM327 step.
                override fun onNotifySuccess() {
                    LogTool.writeDebug(TAG,"onNotifySuccess")
                    YSAllConnectBluetoothAndroid.instance?.ysConnectInterface = YSTCPConnect.shared
                    YSConnectManager.shared.connectDelegate = YSTCPConnect.shared
                    YSNetworkConfigAndroid.getInstance().SetIsUseCellularData(true)
                    YSTCPConnect.shared.connectELM327()
                }

                // Same reporting and dialog path as onConnectFailed, with its own info text.
                override fun onNotifyFailed() {
                    LogTool.writeDebug(TAG,"onNotifyFailed")
                    YSNetworkConfigAndroid.getInstance().SetIsUseCellularData(false)
                    val map = mutableMapOf<String,Any>()
                    val wifiList = mutableSetOf<String>()
                    wifiList.addAll(this@FenveLioSelectOBDAdapterManualWifiFragment.wifiNameList)
                    wifiList.add(this@FenveLioSelectOBDAdapterManualWifiFragment.wifiName)
                    map["wifi"] = wifiList
                    this@FenveLioSelectOBDAdapterManualWifiFragment.wifiNameList.clear()
                    YSDataReport.shared.debugLogEvent("connect_fail_wifi_connect_failed",map)
                    bluetoothConnectFailDialog(
                        MainViewModel.ConnectEventUploadParam(
                        info = "WIFI设备连接失败 ${YSConnectManager.shared.connectDelegate?.name} tcp onNotifyFailed",
                        eventTime = System.currentTimeMillis(),
                        type = 2
                    ))
                }

                // Returns the value captured at click time, even after a later tap advances the
                // manager's index.
                override val connectIndex: Long get() {
                    return nowConnectIndex
                }

                override fun retry(): Boolean {
                    return false
                }

                // Posts a disconnect event on the default EventBus and uploads all logs.
                override fun onDisconnect() {
                    EventBus.getDefault().post(EventbusOBDDisconnectClick())
                    LogTool.uploadAllLog()
                }

                // A new object with fixed identifiers is built on every read of this property.
                override val readWriteCharacteristicAndService: YSBleReadWriteCharacteristicAndService get() {
                    return YSBleReadWriteCharacteristicAndService("0000FFF1","0000FFF0",
                        "0000FFF2","0000FFF0")
                }

            }

            LogTool.writeImportant(TAG, "Connect to wifi")
            // Passes the one-entry wifiConfig list built above.
            YSTCPConnect.shared.connect(selectObdAdapterBean.wifiConfig,connectServiceInterface)
        }
        // Both watchers re-run checkIpaddressAndPort after every edit, including setText and clear
        // calls made by this code.
        mViewBinding.step2IpaddressEdittext.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                checkIpaddressAndPort()
            }

        })
        mViewBinding.step2PortEdittext.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                checkIpaddressAndPort()
            }

        })
    }

    /**
     * Resets the button and marks the scan finished, then logs, reports the fault through the view
     * model and uploads Important logs. The fault dialog comes from ARouter; its support action
     * pushes a Connection feedback form into root_layout.
     */
    internal fun bluetoothConnectFailDialog(connectEventUploadParam: MainViewModel.ConnectEventUploadParam){
        setConnectTextViewStatue(ConnectTextEnum.NotConnect)
        YSConnectManager.shared.connectStatus = YSConnectStatus.SCAN_FINISHED
        YSDataReport.shared.logEvent("unconnect_connect_fail")
        mMainViewModel.reportOBDBlueToothConnectFaultLog(connectEventUploadParam)
        val dialog = ARouter.getInstance().build("/app/main/SelectOBDAdapterBaseFaultDialog")
            .withBoolean("hasConnectFaultDialog", true).navigation() as SelectOBDAdapterBaseFaultDialog
        dialog.setNeedSupportClickListener {
            pushToStack(R.id.root_layout, ARouter.getInstance()
                .build("/app/main/CreateFeedbackFenvelioFragment")
                .withInt("FEEDBACK_TYPE",  FeedbackFuncType.Connection.ordinal).navigation() as CreateFeedbackFenvelioFragment)
        }
        LogTool.uploadLog(YsprotocolLog.LogType.Important)
        // A show that throws, for example after the fragment's state is saved, is dropped so the
        // rest of the failure path has already run.
        try {
            dialog.show(childFragmentManager, TAG)
        }catch (e:Exception){

        }
    }

    /**
     * Same sequence as bluetoothConnectFailDialog; it is called from onConnectELM327Failed, while
     * the other serves onConnectFailed and onNotifyFailed.
     */
    internal fun bluetoothCommunicationFailDialog(connectEventUploadParam: MainViewModel.ConnectEventUploadParam){
        setConnectTextViewStatue(ConnectTextEnum.NotConnect)
        YSConnectManager.shared.connectStatus = YSConnectStatus.SCAN_FINISHED
        YSDataReport.shared.logEvent("unconnect_connect_fail")
        mMainViewModel.reportOBDBlueToothConnectFaultLog(connectEventUploadParam)
        val dialog = ARouter.getInstance().build("/app/main/SelectOBDAdapterBaseFaultDialog")
            .withBoolean("hasConnectFaultDialog", true).navigation() as SelectOBDAdapterBaseFaultDialog
        dialog.setNeedSupportClickListener {
            pushToStack(R.id.root_layout, ARouter.getInstance()
                .build("/app/main/CreateFeedbackFenvelioFragment")
                .withInt("FEEDBACK_TYPE",  FeedbackFuncType.Connection.ordinal).navigation() as CreateFeedbackFenvelioFragment)
        }
        LogTool.uploadLog(YsprotocolLog.LogType.Important)
        try {
            dialog.show(childFragmentManager, TAG)
        }catch (e:Exception){

        }
    }

    private fun checkIpaddressAndPort(){
        try {
            val ipaddress = mViewBinding.step2IpaddressEdittext.text.toString()
            val port = mViewBinding.step2PortEdittext.text.toString().toInt()
            if (RegexUtils.isIP(ipaddress) && port >= 0 && port <= 65535){
                if (this@FenveLioSelectOBDAdapterManualWifiFragment.isConnectWifi){
                    setStep(WifiStep.Step4)
                }else{
                    setStep(WifiStep.Step3)
                }
            }else{
                setStep(WifiStep.Step2)
            }
        }catch (e:Exception){
            setStep(WifiStep.Step2)
        }

    }

    @Suppress("DEPRECATION")
    private fun getWifiIpaddress(){

        try {
            val context = Utils.getApp()
            val wifiManager = context.getWifiManager()!!
            val wifiInfo = wifiManager.connectionInfo

            val ipAddress = wifiInfo.ipAddress

            // the address int holds the first octet in its lowest byte
            val ipString = (ipAddress and 0xff).toString() + "." +
                    (ipAddress shr 8 and 0xff) + "." +
                    (ipAddress shr 16 and 0xff) + "." +
                    (ipAddress shr 24 and 0xff)

            LogTool.writeDebug(TAG,"ip: $ipString")
        }catch (e:Exception){

        }
    }

    /**
     * Reads the current SSID; an unknown SSID or any exception leaves wifiName unchanged, and the
     * label is refreshed either way.
     */
    private fun getWifiName(){
        try {
            val context = Utils.getApp()
            val wifiManager = context.getWifiManager()!!
            val wifiInfo = wifiManager.connectionInfo
            val ssid = wifiInfo.ssid
            val bssid = wifiInfo.bssid
            if (ssid != "<unknown ssid>"){
                // Android reports a UTF-8 SSID wrapped in double quotes, so the first and last
                // characters are dropped, turning "\"Car\"" into Car.
                setWifiName(ssid.substring(1, ssid.length - 1))
            }
        }catch (e:Exception){

        }
        LogTool.writeDebug(TAG,"wifiName: $wifiName")
        // Posted to the main thread because setConnectWifi also calls this from a worker thread.
        ThreadUtils.runOnUiThread {
            mViewBinding.step3WifiName.text = wifiName
        }
    }

    /**
     * Hides the keyboard, marks the manager CONNECTED, logs completion, hands an OBD2
     * default-entry EntryInfo flagged as a first connect to the listener, then reports the
     * connection under the delegate's name, or an empty string if there is none.
     */
    internal fun jumpToDiag(){
        hideSoftInput()
        YSConnectManager.shared.connectStatus = YSConnectStatus.CONNECTED
        YSDataReport.shared.logEvent("connect_complete")
        val jumpToDiagBrand = EntryInfo(
            vehicleType = Constants.YSVehicleType.T_OBD2,
            functionType = UIConfig.FunctionType.Default_Entry,
            isFirstConnect = true
        )
        jumpToDiagListener?.invoke(jumpToDiagBrand)
        YSUploadManager.shared.reportOBDConnectLog(YSConnectManager.shared.connectDelegate?.name?:"")
    }

    override fun initData() {

    }
    /**
     * The state field is set at once, so canSwitchTab reflects it immediately, while view updates
     * are posted to the main thread because connect callbacks also call this. Connecting disables
     * both views and shows the animation; NotConnect reverses that.
     */
    private fun setConnectTextViewStatue(connectTextEnum: ConnectTextEnum){
        this@FenveLioSelectOBDAdapterManualWifiFragment.connectTextEnum = connectTextEnum
        ThreadUtils.runOnUiThread {
            when(connectTextEnum){
                ConnectTextEnum.NotConnect->{
                    mViewBinding.step4ConnectClick.enable()
                    mViewBinding.step4Connect.enable()
                    mViewBinding.lottieGotoNext.gone()
                    mViewBinding.step4ConnectClick.background = rectR8F6D13ABackground
                    mViewBinding.step4Connect.setTextColor(ColorUtils.getColor(R.color.color_222222))
                    mViewBinding.step4Connect.text = StringUtils.getString(R.string.app_connect)
                }
                ConnectTextEnum.Connecting->{
                    mViewBinding.step4ConnectClick.disable()
                    mViewBinding.step4Connect.disable()
                    mViewBinding.lottieGotoNext.visible()
                    mViewBinding.step4ConnectClick.background = rectR82B2B2BBackground
                    mViewBinding.step4Connect.setTextColor(ColorUtils.getColor(R.color.color_F6D13A))
                    mViewBinding.step4Connect.text = StringUtils.getString(R.string.app_connecting)
                }
            }
        }
    }

    /**
     * False only while an attempt is in progress.
     */
    fun canSwitchTab(): Boolean {
        return connectTextEnum != ConnectTextEnum.Connecting
    }

    /**
     * With nothing selected, this only records the flag and refreshes the SSID. With a selection
     * and Wi-Fi present, Step3 is set and checkIpaddressAndPort may raise it to Step4 or drop it
     * to Step2; without Wi-Fi a selection is held at Step3 whatever the fields hold.
     */
    internal fun setConnectWifi(isConnectWifi:Boolean){
        this.isConnectWifi = isConnectWifi
        if (isConnectWifi){
            if (nowStep2State != Step2State.NotSelect){
                setStep(WifiStep.Step3)
                checkIpaddressAndPort()
            }
        }else{
            if (nowStep2State != Step2State.NotSelect){
                setStep(WifiStep.Step3)
            }
        }
        // Each read also adds the SSID to wifiNameList, so a later failure report includes
        // networks seen across these reads.
        getWifiName()
        // read the SSID again twice, one second apart
        thread {
            Thread.sleep(1000)
            getWifiName()
            Thread.sleep(1000)
            getWifiName()
        }
    }

    /**
     * Returns the screen to its first state: scrolled to the top, button idle, steps dimmed,
     * inputs hidden and every preset's isSelect flag cleared.
     */
    fun resetUI(){
        mViewBinding.rootScrollview.scrollTo(0,0)
        setConnectTextViewStatue(ConnectTextEnum.NotConnect)
        setStep(WifiStep.Step2)
        setStep2State(Step2State.NotSelect)
        for (fenvelioAdapterWifiConfig in fenvelioAdapterWifiConfigList){
            fenvelioAdapterWifiConfig.isSelect = false
        }
    }

    /**
     * Only backgrounds, alpha and visibility change here; the connect button's enabled state is
     * left to setConnectTextViewStatue.
     */
    internal fun setStep(step:WifiStep){
        when(step){
            WifiStep.Step2->{
                mViewBinding.step3Round.background = roundR9545454Background
                mViewBinding.step3Title.disableAlpha()
                mViewBinding.step3Remark.disableAlpha()
                mViewBinding.step3RootLayout.disableAlpha()
                mViewBinding.step3WifiName.gone()
                mViewBinding.step3GoToWifiSetting.disable()
                mViewBinding.step4Round.background = roundR9545454Background
                mViewBinding.step4Title.disableAlpha()
                mViewBinding.step4Remark.disableAlpha()
                mViewBinding.step4ConnectClick.disableAlpha()
            }
            WifiStep.Step3->{
                mViewBinding.step3Round.background = roundR9F6D13ABackground
                mViewBinding.step3Title.normalAlpha()
                mViewBinding.step3Remark.normalAlpha()
                mViewBinding.step3RootLayout.normalAlpha()
                mViewBinding.step3WifiName.visible()
                mViewBinding.step3GoToWifiSetting.enable()
                mViewBinding.step4Round.background = roundR9545454Background
                mViewBinding.step4Title.disableAlpha()
                mViewBinding.step4Remark.disableAlpha()
                mViewBinding.step4ConnectClick.disableAlpha()
            }
            WifiStep.Step4->{
                mViewBinding.step3Round.background = roundR9F6D13ABackground
                mViewBinding.step3Title.normalAlpha()
                mViewBinding.step3Remark.normalAlpha()
                mViewBinding.step3RootLayout.normalAlpha()
                mViewBinding.step3WifiName.visible()
                mViewBinding.step3GoToWifiSetting.enable()
                mViewBinding.step4Round.background = roundR9F6D13ABackground
                mViewBinding.step4Title.normalAlpha()
                mViewBinding.step4Remark.normalAlpha()
                mViewBinding.step4ConnectClick.normalAlpha()
            }
        }
    }

    /**
     * Select keeps the label text set by the dialog handler; SelectCustom shows and clears the
     * inputs, which fires the text watchers.
     */
    internal fun setStep2State(step2State: Step2State){
        this@FenveLioSelectOBDAdapterManualWifiFragment.nowStep2State = step2State
        when(step2State){
            Step2State.NotSelect->{
                mViewBinding.step2ConnectWifiConfigTextview.setText(StringUtils.getString(R.string.diag_select))
                mViewBinding.step2ConnectWifiConfigTextview.setTextColor(ColorUtils.getColor(R.color.color_777777))
                mViewBinding.step2SelectWifiInputLayout.gone()
            }
            Step2State.Select->{
                mViewBinding.step2ConnectWifiConfigTextview.setTextColor(ColorUtils.getColor(R.color.color_F6D13A))
                mViewBinding.step2SelectWifiInputLayout.gone()
            }
            Step2State.SelectCustom->{
                mViewBinding.step2ConnectWifiConfigTextview.setTextColor(ColorUtils.getColor(R.color.color_F6D13A))
                mViewBinding.step2SelectWifiInputLayout.visible()
                mViewBinding.step2IpaddressEdittext.text.clear()
                mViewBinding.step2PortEdittext.text.clear()
            }
        }
    }

    /**
     * An empty name still overwrites wifiName but is not added to the set.
     */
    private fun setWifiName(wifiName: String){
        this.wifiName = wifiName
        if (wifiName.isNotEmpty()){
            this.wifiNameList.add(wifiName)
        }
    }

    companion object {
        /**
         * TAG serves both log lines and the fault dialog's fragment tag; the second tag lets the
         * click handler detect an open selection dialog.
         */
        private val TAG by lazy { FenveLioSelectOBDAdapterManualWifiFragment::class.java.simpleName }
        private val FenveLioSelectOBDAdapterManualWifiSelectDialogTAG = FenveLioSelectOBDAdapterManualWifiSelectDialog::class.java.simpleName
    }
}
