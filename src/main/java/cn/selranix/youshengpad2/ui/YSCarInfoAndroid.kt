/*
 * Holds the state of the current vehicle session and exposes it through overridden getter and
 * setter methods of YSCarInfoAndroidInterface, which the native side reaches through the JNI
 * registration in the companion object. Setters store each value in a field and push it to a
 * matching shared flow with ioEmit, so UI collectors see every change. The methods share one
 * carInfoStruct, one adapterInfoStruct and one function support map; shared() returns the instance
 * that JniInit last registered. The two entryVehicle methods block the calling thread while a
 * loading dialog runs on the UI thread and an EventBus handler downloads the vehicle database,
 * then start the vehicle through YSSDKAndroidHelper.start3.
 */
package cn.selranix.youshengpad2.ui

import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.YSSDKAndroidHelper
import cn.selranix.ysandroidsdk.interfaces.YSAdapterInfo
import cn.selranix.ysandroidsdk.interfaces.YSCarInfoAndroidInterface
import cn.selranix.ysandroidsdk.interfaces.YSCarInfoStruct
import cn.selranix.ysandroidsdk.vehicleentry.SpecialFunctionEntryManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.draremex.porsche_project.logtool.LogToolManager
import com.draremex.porsche_project.ui.dialog.DialogUtils
import com.talmedex.Constants
import com.talmedex.Constants.YSVehicleType
import com.talmedex.base.BaseConfig
import com.talmedex.bluetooth.YsBluetoothDataDeal
import com.talmedex.eventBus.EventbusDownloadFailed
import com.talmedex.eventBus.EventbusDownloadVehicle
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import com.talmedex.log.YsprotocolLog
import com.talmedex.ysconnect.YSConnectManager
import com.talmedex.ysdatareport.YSDataReport
import com.talmedex.ysstorage.DSUtils
import java.util.Locale
import java.util.concurrent.Semaphore
import kotlinx.coroutines.flow.MutableSharedFlow
import org.greenrobot.eventbus.EventBus

/**
 * Keeps one vehicle session per instance; JniInit makes the initializing object the one that
 * shared() and the companion's static callers use.
 */
class YSCarInfoAndroid() : YSCarInfoAndroidInterface() {

    var vehicleName: String = ""
    var functionPath: String = ""
    var vehicleInsideName: String = ""
    var carInfoPath: String = ""
    var historyFile: String = ""
    var isHomeExit: Boolean = false
    var isBluetoothDisconnect: Boolean = false
    var isNeedUploadAutoScan: Boolean = false
    private var mBrandNameFromOut = ""
    var carIconUrl = ""
    /**
     * Each assignment is stored and then emitted to obd2IconLiveData, including repeated or empty
     * values.
     */
    var obd2IconUrl = ""
        set(value) {
            field = value
            obd2IconLiveData.ioEmit(value)
        }
    /**
     * The same object is updated field by field by SetCarInfoSturct and SetVin, and only clear()
     * replaces it with a new empty struct.
     */
    var carInfoStruct = YSCarInfoStruct()
    var adapterInfoStruct = YSAdapterInfo()
    var carLogString = ""

    /**
     * Each of these flows is fed by the setter or update method that shares its value name; none
     * of them is fed by clear().
     */
    var catInfoPathLiveData = DefaultMutableSharedFlow<String>()
    var historyFileLiveData = DefaultMutableSharedFlow<String>()

    var functionPathLiveData = DefaultMutableSharedFlow<String>()

    var vinLiveData = DefaultMutableSharedFlow<String>()
    var brandLiveData = DefaultMutableSharedFlow<String>()
    var mileageLiveData = DefaultMutableSharedFlow<String>()
    var fuelConsumptionL100KMLiveData = DefaultMutableSharedFlow<String>()
    var carIconLiveData = DefaultMutableSharedFlow<String>()
    var obd2IconLiveData = DefaultMutableSharedFlow<String>()
    var carInfoLiveData = DefaultMutableSharedFlow<Boolean>()
    var voltageLiveData = DefaultMutableSharedFlow<Long>()

    /**
     * Filled by setSupportFunction and read by getSupportFunction; a name never stored here counts
     * as supported.
     */
    var functionSupportStateHashMap = HashMap<String, FunctionSupportState>()

    fun GetBrandNameOut(): String {
        return mBrandNameFromOut
    }

    override fun GetCarInfoPath(): String {
        return carInfoPath
    }

    /**
     * Serializes the current carInfoStruct with toJson on every call, so the result reflects all
     * updates made so far.
     */
    override fun GetCarInfoSturct(): String {
        return carInfoStruct.toJson()
    }

    override fun GetFunctionPath(): String {
        return functionPath
    }

    override fun GetHistoryFile(): String {
        return historyFile
    }

    override fun GetIsBluetoothDisconnect(): Boolean {
        return isBluetoothDisconnect
    }

    /**
     * Fixed language code, regardless of device locale.
     */
    override fun GetLanguage(): String {
        return "CN"
    }

    override fun GetProductType(): Long {
        return 0
    }

    override fun GetSerialNumber(): String {
        return YsBluetoothDataDeal.obdSn
    }

    /**
     * Ignores carInfoJson and returns the same fixed flag value for every car.
     */
    override fun GetSpecialFunctionFlag(carInfoJson: String): Long {
        return 15L
    }

    /**
     * The flag comes from the special function entry manager rather than from any field of this
     * class.
     */
    override fun GetSpecialFunctionFlag2(): Long {
        return SpecialFunctionEntryManager.shared
            .dllmain_specialfunction_get_function_flag()
    }

    override fun GetVIN(): String {
        return carInfoStruct.m_strVin
    }

    override fun GetVehicleName(): String {
        return vehicleName
    }

    override fun GetYSCarLogStruct(): String {
        return carLogString
    }

    override fun IsHomeExit(): Boolean {
        // A pending Bluetooth disconnect is consumed once. It clears forceStop (when the main
        // fragment is still referenced) and the flag, and reports no home exit.
        if(isBluetoothDisconnect) {
            var mainFragment = UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()
            mainFragment?.forceStop = false
            isBluetoothDisconnect = false
            return false
        }
        return isHomeExit
    }

    /**
     * The base class handles the pointer first; afterwards this object replaces the eagerly
     * created companion instance as the one shared() returns.
     */
    override fun JniInit(tempNativePointer: Long) {
        super.JniInit(tempNativePointer)
        instance = this

    }

    /**
     * Emits on catInfoPathLiveData, whose name differs from carInfoPath.
     */
    override fun SetCarInfoPath(path: String) {
        carInfoPath = path
        catInfoPathLiveData.ioEmit(path)
    }

    /**
     * Parses the JSON into a temporary struct and copies selected fields into the kept
     * carInfoStruct, then emits the new VIN, brand, mileage and fuel consumption, signals true on
     * carInfoLiveData and notifies LogToolManager.
     */
    override fun SetCarInfoSturct(carInfoJson: String) {
        LogTool.writeDebug("YSCarInfoAndroid", "carInfoJson:" + carInfoJson)
        var tempStruct = YSCarInfoStruct.fromJson(carInfoJson)
        // In the fenvelio flavour the incoming brand always replaces the stored one, even when it
        // is empty. In other flavours an empty incoming brand leaves carInfoStruct.m_strBrand
        // unchanged, so a brand set earlier by setBrandNameFromOut is kept.
        if (BaseConfig.FLAVOR.lowercase(Locale.getDefault()).contains("fenvelio")) {
            carInfoStruct.m_strBrand = tempStruct.m_strBrand
        } else if (tempStruct.m_strBrand.isEmpty()) {
            tempStruct.m_strBrand = mBrandNameFromOut
        } else {
            carInfoStruct.m_strBrand = tempStruct.m_strBrand
        }

        // Only the fields assigned from here on are taken from the incoming JSON; any other
        // members of carInfoStruct keep their earlier values.
        carInfoStruct.m_strModel = tempStruct.m_strModel
        carInfoStruct.m_strYear = tempStruct.m_strYear
        carInfoStruct.m_strEngine = tempStruct.m_strEngine
        carInfoStruct.m_strVin = tempStruct.m_strVin
        carInfoStruct.m_strMileage = tempStruct.m_strMileage
        carInfoStruct.m_strCarID = tempStruct.m_strCarID
        carInfoStruct.m_strYearID = tempStruct.m_strYearID
        carInfoStruct.m_strBrandID = tempStruct.m_strBrandID
        carInfoStruct.m_strBrandKey = tempStruct.m_strBrandKey
        carInfoStruct.m_strAccurateInfo = tempStruct.m_strAccurateInfo
        carInfoStruct.m_strClasicNum = tempStruct.m_strClasicNum
        carInfoStruct.m_strCarModelId = tempStruct.m_strCarModelId
        carInfoStruct.m_strFuelConsumptionL100KM = tempStruct.m_strFuelConsumptionL100KM
        carInfoStruct.m_strArea = tempStruct.m_strArea
        carInfoStruct.m_strMenuPath = tempStruct.m_strMenuPath
        carInfoStruct.m_ProtocolNameID = tempStruct.m_ProtocolNameID
        carInfoStruct.bSupportType = tempStruct.bSupportType
        carInfoStruct.bSupportOilReset = tempStruct.bSupportOilReset
        carInfoStruct.bSupportBatteryRegisert = tempStruct.bSupportBatteryRegisert
        carInfoStruct.bSupportEnhance = tempStruct.bSupportEnhance
        carInfoStruct.bSupportClickMods = tempStruct.bSupportClickMods

        carInfoStruct.iSupportType = tempStruct.iSupportType
        carInfoStruct.iSupportOilReset = tempStruct.iSupportOilReset
        carInfoStruct.iSupportBatteryRegisert = tempStruct.iSupportBatteryRegisert
        carInfoStruct.iSupportEnhance = tempStruct.iSupportEnhance
        carInfoStruct.iSupportClickMods = tempStruct.iSupportClickMods

        // Emitted only after every field is copied, and the brand comes from carInfoStruct, so a
        // retained brand is what collectors receive.
        vinLiveData.ioEmit(carInfoStruct.m_strVin)
        brandLiveData.ioEmit(carInfoStruct.m_strBrand)
        mileageLiveData.ioEmit(carInfoStruct.m_strMileage)
        fuelConsumptionL100KMLiveData.ioEmit(carInfoStruct.m_strFuelConsumptionL100KM)
        carInfoLiveData.ioEmit(true)
        LogToolManager.shared().carInfoChanged()
    }


    override fun SetFunctionPath(strFile: String) {
        functionPath = strFile
        functionPathLiveData.ioEmit(functionPath)
    }

    override fun SetHistoryFile(strFile: String) {
        historyFile = strFile
        historyFileLiveData.ioEmit(historyFile)
    }

    override fun SetIsBluetoothDisconnect(isDisconnect: Boolean) {
        isBluetoothDisconnect = isDisconnect
    }

    override fun SetVehicleName(tempName: String) {
        vehicleName = tempName
    }


    /**
     * Changes only the VIN; the rest of carInfoStruct and the other flows are left as they are.
     */
    override fun SetVin(data: String) {

        LogTool.writeDebug("YSCarInfoAndroid", "SetVin:" + data)
        carInfoStruct.m_strVin = data
        vinLiveData.ioEmit(data)
        readVinSuccessReport()
    }

    /**
     * Scales the raw value by 1/10000 for the dashboard, e.g. 125000 becomes 12.5;
     * YSDashboardChartDataAndroid.instance must already exist or the !! throws. The unscaled value
     * is what voltageLiveData receives.
     */
    override fun SetVoltage(voltage: Long) {
        YSDashboardChartDataAndroid.instance!!
            .addDashboardData("Voltage", (voltage / 10000.0).toDouble())
        voltageLiveData.ioEmit(voltage)
    }

    /**
     * Demo sessions and sessions without a VIN upload nothing. In the VIN-less case
     * isNeedUploadAutoScan stays set, so the autoscan upload happens on the first call after a VIN
     * is known.
     */
    override fun SetYSCarLogStruct(tempJson: String, isFirst: Boolean) {
        if(UIMainFragment.isDemo) {
            return
        }

        LogTool.writeDebug("YSCarInfoAndroid", "SetYSCarLogStruct isFirst:" + isFirst)
        if (carInfoStruct.m_strVin.isEmpty()) return

        YSUploadManager.shared.carLogUpload(tempJson, carInfoStruct.m_strVin, isFirst)
        LogTool.writeDebug("YSCarInfoAndroid", "SetYSCarLogStruct isNeedUploadAutoScan:" + isNeedUploadAutoScan)
        if(isNeedUploadAutoScan) {
            YSUploadManager.shared.autoscanLogUpload(tempJson, carInfoStruct.m_strVin)
            // Cleared after one upload, so later log updates in the same session upload only the
            // car log.
            isNeedUploadAutoScan = false
        }
    }

    override fun datareportReport(event_name: String, event_value: String) {
        YSDataReport.shared.logEvent(event_name, event_value)

    }

    override fun debugDatareportReport(event_name: String, event_value: String) {
        YSDataReport.shared.debugLogEvent(event_name, event_value)
    }

    override fun destructor() {

    }

    /**
     * The calling thread blocks in Thread.sleep and then in semaphore.acquire until the download
     * handler answers, while the loading dialog tasks run on the UI thread.
     */
    override fun entryVehicleType(nVehicleType: Int) {

        LogTool.writeDebug("YSCarInfoAndroid", "entryVehicleType nVehicleType:" + nVehicleType)

        // An unknown type number is logged and nothing is started.
        val vehicleType = YSVehicleType.fromInt(nVehicleType)
        if (vehicleType == null) {
            LogTool.writeDebug("YSCarInfoAndroid", "entryVehicleType vehicleType is null")
            return
        }
        // Demo mode skips the size check and download and goes straight to start3.
        if(!UIMainFragment.isDemo) {
            // If the main fragment reference is empty, the !! throws inside the try, and the catch
            // marks a home exit through setIsHomeExit.
            ThreadUtils.runOnUiThreadDelayed({
                try {
                    var mainFragment = UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()!! as UIMainFragment
                    mainFragment.activity?.let { activity ->
                        activity.supportFragmentManager?.let { fragment ->
                            DialogUtils.showLoading(fragment, "", "")
                        }
                    }
                }catch (e:Exception){
                    LogTool.writeDebug("YSCarInfoAndroid", "entryVehicleType DialogUtils showLoading error:" + e.message)
                    setIsHomeExit(true)
                }
            }, 100)
            // Waits for the same 100 ms as the dialog delay before querying the download size.
            try{
                Thread.sleep(100)
            } catch (e: InterruptedException){

            }
            // A positive size means a database download is offered; -1 means the query failed;
            // zero or any other negative value goes straight to start3.
            val sizeTime2 = YSSDKAndroidHelper.getInstance().getDownloadSize2(vehicleType.value)
            val reportEventParams =
                HashMap<String, Any>()
            reportEventParams["brand"] = shared().carInfoStruct.m_strBrand
            reportEventParams["size"] = sizeTime2
            YSDataReport.shared.debugLogEvent("enhanced_db_download_show" , reportEventParams)

            LogTool.writeDebug("YSCarInfoAndroid", "entryVehicleType size:" + sizeTime2)
            // Posted with the show's delay, so it runs after the show even when the size query
            // returns before the show has run.
            ThreadUtils.runOnUiThreadDelayed({ DialogUtils.dismissLoading() }, 100)
            if(sizeTime2 > 0) {
                // These eight types count as special functions and report the sf event names;
                // every other type reports the diag names.
                if(vehicleType == YSVehicleType.T_OIL
                    || vehicleType == YSVehicleType.T_EPB
                    || vehicleType == YSVehicleType.T_TPS
                    || vehicleType == YSVehicleType.T_EPS
                    || vehicleType == YSVehicleType.T_BMS
                    || vehicleType == YSVehicleType.T_BOX
                    || vehicleType == YSVehicleType.T_SUS
                    || vehicleType == YSVehicleType.T_ADB
                ) {
                    YSDataReport.shared.logEvent("nopay_sf_db_start", null)
                } else {
                    YSDataReport.shared.logEvent("nopay_diag_db_start", null)
                }
                // With zero permits, acquire blocks until the EventBus handler releases it.
                // outValue starts at -1, so a release without a written result is handled as a
                // failure.
                var semaphore = Semaphore(0)
                val outValue = intArrayOf(-1)
                EventBus.getDefault().post(EventbusDownloadVehicle(vehicleType, sizeTime2, semaphore, outValue))
                // Block until the download handler writes its result into outValue
                try {
                    semaphore.acquire()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                // -1 posts a failure and returns without starting; -2 and 0 report completion and
                // fall through to start3 at the end; -9999 returns silently; any other value
                // dismisses the dialog, starts and returns. Example: outValue 0 on T_OIL logs
                // nopay_sf_db_done and then reaches the final start3.
                when(outValue[0])
                {
                    -1 -> {
                        // The failure event carries -1 as its function type.
                        EventBus.getDefault().post(EventbusDownloadFailed(nVehicleType, -1))
                        return
                    }
                    -2, 0 -> {
                        if(vehicleType == YSVehicleType.T_OIL
                            || vehicleType == YSVehicleType.T_EPB
                            || vehicleType == YSVehicleType.T_TPS
                            || vehicleType == YSVehicleType.T_EPS
                            || vehicleType == YSVehicleType.T_BMS
                            || vehicleType == YSVehicleType.T_BOX
                            || vehicleType == YSVehicleType.T_SUS
                            || vehicleType == YSVehicleType.T_ADB
                        ) {
                            YSDataReport.shared.logEvent("nopay_sf_db_done", null)
                        } else {
                            YSDataReport.shared.logEvent("nopay_diag_db_done", null)
                        }
                    }
                    -9999 -> {
                        return
                    }
                    else -> {
                        DialogUtils.dismissLoading()
                        YSSDKAndroidHelper.getInstance().start3(vehicleType)
                        LogTool.uploadLog(YsprotocolLog.LogType.Important)
                        return
                    }
                }
            }
            else if(sizeTime2 == -1L) {
                EventBus.getDefault().post(EventbusDownloadFailed(nVehicleType, -1))
                return
            }
        }
        // Reached in demo mode, when the size is neither positive nor -1, or after a -2 or 0
        // download result.
        DialogUtils.dismissLoading()
        YSSDKAndroidHelper.getInstance().start3(vehicleType)
        LogTool.uploadLog(YsprotocolLog.LogType.Important)
    }

    /**
     * Follows the same download flow as entryVehicleType, with these differences: failure events
     * carry nFunctionType instead of -1, no size report is sent, the loading dialog is skipped
     * without setting home exit when the main fragment is gone, and the final start3 is not
     * preceded by dismissLoading.
     */
    override fun entryVehicleTypeAndFuncType(nVehicleType: Int, nFunctionType: Int) {

        LogTool.writeDebug("YSCarInfoAndroid", "entryVehicleType nVehicleType:" + nVehicleType)

        val vehicleType = YSVehicleType.fromInt(nVehicleType)
        if (vehicleType == null) {
            LogTool.writeDebug("YSCarInfoAndroid", "entryVehicleType vehicleType is null")
            return
        }
        if (!UIMainFragment.isDemo) {
            ThreadUtils.runOnUiThreadDelayed({
                // Uses a safe call, so an empty fragment reference just skips the dialog.
                var mainFragment =
                    UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()
                mainFragment?.activity?.let { activity ->
                    activity.supportFragmentManager?.let { fragment ->
                        DialogUtils.showLoading(fragment, "", "")
                    }
                }
            }, 100)
            try{
                Thread.sleep(100)
            } catch (e: InterruptedException){

            }
            val sizeTime2 = YSSDKAndroidHelper.getInstance().getDownloadSize2(vehicleType.value)
            LogTool.writeDebug("YSCarInfoAndroid", "entryVehicleType size:" + sizeTime2)
            // Posted with the show's delay, so it runs after the show even when the size query
            // returns before the show has run.
            ThreadUtils.runOnUiThreadDelayed({ DialogUtils.dismissLoading() }, 100)
            if(sizeTime2 > 0) {
                if(vehicleType == YSVehicleType.T_OIL
                    || vehicleType == YSVehicleType.T_EPB
                    || vehicleType == YSVehicleType.T_TPS
                    || vehicleType == YSVehicleType.T_EPS
                    || vehicleType == YSVehicleType.T_BMS
                    || vehicleType == YSVehicleType.T_BOX
                    || vehicleType == YSVehicleType.T_SUS
                    || vehicleType == YSVehicleType.T_ADB
                ) {
                    YSDataReport.shared.logEvent("nopay_sf_db_start", null)
                } else {
                    YSDataReport.shared.logEvent("nopay_diag_db_start", null)
                }
                var semaphore = Semaphore(0)
                val outValue = intArrayOf(-1)
                EventBus.getDefault().post(EventbusDownloadVehicle(vehicleType, sizeTime2, semaphore, outValue))
                // Block until the download handler writes its result into outValue
                try {
                    semaphore.acquire()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                // The result codes are handled as in entryVehicleType, except that failures report
                // nFunctionType.
                when(outValue[0])
                {
                    -1 -> {
                        EventBus.getDefault().post(EventbusDownloadFailed(nVehicleType, nFunctionType))
                        return
                    }
                    -2, 0 -> {
                        if(vehicleType == YSVehicleType.T_OIL
                            || vehicleType == YSVehicleType.T_EPB
                            || vehicleType == YSVehicleType.T_TPS
                            || vehicleType == YSVehicleType.T_EPS
                            || vehicleType == YSVehicleType.T_BMS
                            || vehicleType == YSVehicleType.T_BOX
                            || vehicleType == YSVehicleType.T_SUS
                            || vehicleType == YSVehicleType.T_ADB
                        ) {
                            YSDataReport.shared.logEvent("nopay_sf_db_done", null)
                        } else {
                            YSDataReport.shared.logEvent("nopay_diag_db_done", null)
                        }
                    }
                    -9999 -> {
                        return
                    }
                    else -> {
                        YSSDKAndroidHelper.getInstance().start3(vehicleType)
                        LogTool.uploadLog(YsprotocolLog.LogType.Important)
                        return
                    }
                }
            }
            else if(sizeTime2 == -1L) {
                EventBus.getDefault().post(EventbusDownloadFailed(nVehicleType, nFunctionType))
                return
            }
        }
        YSSDKAndroidHelper.getInstance().start3(vehicleType)
        LogTool.uploadLog(YsprotocolLog.LogType.Important)
    }

    /**
     * Serializes adapterInfoStruct with Gson on each call, so it reflects the last setAdapterInfo.
     */
    override fun getAdapterInfo(): String {
        val adapterInfo = GsonUtils.toJson(adapterInfoStruct)
        LogTool.writeDebug("YSCarInfoAndroid", "DSUtils adapterInfo $adapterInfo")
        return adapterInfo
    }

    /**
     * The storage key is CarInfo_ followed by the VIN, e.g. VIN ABC123 reads CarInfo_ABC123; the
     * same key is written by setVinWithCarInfo. An unknown VIN returns an empty string.
     */
    override fun getCarInfoStructWithVin(vin: String): String {
        var str = String.format("CarInfo_%s", vin)
        var carInfoStructWithVin = DSUtils.getString(str, "")
        return carInfoStructWithVin
    }

    /**
     * Names never set through setSupportFunction are reported as SUPPORT; stored names return
     * their last recorded state.
     */
    fun getSupportFunction(function_name: String): FunctionSupportState {
        var functionState = FunctionSupportState.UNKNOWN
        if(!functionSupportStateHashMap.containsKey(function_name)) {
            functionState = FunctionSupportState.SUPPORT
        } else {
            functionState = functionSupportStateHashMap[function_name]!!
        }
        return functionState
    }

    /**
     * Sends -1 through SetVoltage, so the dashboard receives -0.0001 and voltageLiveData receives
     * -1.
     */
    fun reset() {
        SetVoltage(-1)
    }

    /**
     * An empty string is ignored. Otherwise the seven adapter fields are copied into the kept
     * struct, and the raw JSON is stored under the connected device key when that key is present.
     */
    override fun setAdapterInfo(adapterInfo: String) {

        if (adapterInfo.isEmpty()) {
            return
        }
        LogTool.writeDebug("YSCarInfoAndroid", "setAdapterInfo:" + adapterInfo)
        val tempInfo= GsonUtils.fromJson(adapterInfo, YSAdapterInfo::class.java)
        adapterInfoStruct.m_adapterCommands=tempInfo.m_adapterCommands
        adapterInfoStruct.m_adapterFirmwareVersion=tempInfo.m_adapterFirmwareVersion
        adapterInfoStruct.m_adapterProtocol=tempInfo.m_adapterProtocol
        adapterInfoStruct.m_adapterPreformance=tempInfo.m_adapterPreformance
        adapterInfoStruct.m_adapterPreformanceLevel=tempInfo.m_adapterPreformanceLevel
        adapterInfoStruct.m_adapterPerformanceCheckType=tempInfo.m_adapterPerformanceCheckType
        adapterInfoStruct.m_skipAdapterCheck=tempInfo.m_skipAdapterCheck

        var key = YSConnectManager.shared.connectDelegate?.deviceKey

        // Without a connect delegate or with an empty device key, the adapter fields are updated
        // in memory but nothing is stored.
        if (key.isNullOrEmpty()) return
        LogTool.writeDebug("YSCarInfoAndroid", "DSUtils adapterInfo key:" + key + " info:" + adapterInfo)

        DSUtils.putString(key, adapterInfo);

    }

    fun setBrandNameFromOut(temp: String) {
        mBrandNameFromOut = temp
        // Outside the fenvelio flavour the brand is applied to carInfoStruct immediately. In that
        // flavour it is only kept for GetBrandNameOut.
        if (!BaseConfig.FLAVOR.lowercase(Locale.getDefault()).contains("fenvelio")) {
            carInfoStruct.m_strBrand = temp
        }
    }

    /**
     * Each call overwrites any earlier state for the same name. If fromValue throws for an
     * unrecognized number, the exception is swallowed and the earlier entry stays.
     */
    override fun setSupportFunction(function_name: String, supportValue: Int) {
        try {
            var functionSupportState = FunctionSupportState.fromValue(supportValue)
            functionSupportStateHashMap.put(function_name, functionSupportState)
        } catch (e:Exception) {

        }
    }

    /**
     * Writes the car info under the same CarInfo_ key that getCarInfoStructWithVin reads.
     */
    override fun setVinWithCarInfo(vin: String, carInfo: String) {
        var str = String.format("CarInfo_%s", vin)
        DSUtils.putString(str, carInfo);
    }

    /**
     * Uses the VIN of the shared instance, which is this object after JniInit.
     */
    override fun specialFunctionLogUpload(functionName: String) {
        YSUploadManager.shared.specialFunctionLogUpload(functionName, shared().GetVIN())
    }

    /**
     * Null is ignored and keeps the previous URL; any other value is stored in carIconUrl and
     * emitted on carIconLiveData.
     */
    var iconUrl: String?
        set(url) {
            if (url == null) {
                return
            }
            carIconUrl = url
            carIconLiveData.ioEmit(url)
        }
        get() = carIconUrl

    /**
     * Resets the session fields and the global home exit flag without emitting to any flow.
     * carLogString, adapterInfoStruct, obd2IconUrl, isBluetoothDisconnect and isNeedUploadAutoScan
     * keep their values. The new carInfoStruct has an empty VIN, so SetYSCarLogStruct uploads
     * nothing until a VIN is set again.
     */
    fun clear() {
        historyFile = ""
        vehicleName = ""
        carInfoPath = ""
        vehicleInsideName = ""
        functionPath = ""
        isHomeExit = false
        carIconUrl = ""
        carInfoStruct = YSCarInfoStruct()
        mBrandNameFromOut = ""
        Constants.isHomeExit = false;
        functionSupportStateHashMap.clear()
    }

    /**
     * Keeps the instance field and Constants.isHomeExit in step; IsHomeExit itself reads only the
     * instance field.
     */
    fun setIsHomeExit(isHomeExit: Boolean) {
        this.isHomeExit = isHomeExit
        Constants.isHomeExit = isHomeExit
    }

    /**
     * Re-emits the stored mileage without changing it, for updates made directly on carInfoStruct.
     */
    fun updateMileage() {
        LogTool.writeDebug("YSCarInfoAndroid", "Mileage:" + shared().carInfoStruct.m_strMileage)
        mileageLiveData.ioEmit(shared().carInfoStruct.m_strMileage)

    }

    private fun readVinSuccessReport() {

    }

    /**
     * Passes the three flags unchanged to the upload manager.
     */
    override fun uploadCarSupportFunction(
        isDiag: Boolean,
        isSpectial: Boolean, isActivation: Boolean
    ) {
        YSUploadManager.shared.uploadSupportFunctionUpload(isDiag, isSpectial, isActivation)
    }

    override fun uploadCarSupportProtocol(protocol: String) {
        YSUploadManager.shared.uploadSupportProtocolUpload(protocol)
    }


    /**
     * registerJNI passes this class's fully qualified name to the native JNIInit.
     */
    companion object {
        @JvmStatic
        fun registerJNI() {
            val name = YSCarInfoAndroid::class.java.name
            JNIInit(name)
        }

        /**
         * Synchronized on the companion; it returns the eagerly created instance until JniInit
         * replaces it.
         */
        @Synchronized
        @JvmStatic
        fun shared(): YSCarInfoAndroid {
            return instance
        }

        private external fun JNIInit(classPath: String)
        private const val TAG = "YSCarInfoAndroid"
        /**
         * Created when the companion initializes, so shared() never returns null.
         */
        private var instance = YSCarInfoAndroid()

    }
}
