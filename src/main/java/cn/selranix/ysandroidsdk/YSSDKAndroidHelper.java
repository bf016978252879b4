/*
 * Serves as the single Java entry point to the native diagnostic libraries. The constructor runs
 * once, through getInstance, and must finish before any native method here is called. It loads the
 * libraries, registers the Java bridge and UI delegate classes, starts native state, and pushes
 * the saved unit and product settings. After that, callers pass a vehicle type, either as
 * YSVehicleType or as its int code. The helper maps it to the matching brand manager or to the
 * shared special-function manager, then forwards connect, start, download-size, download and stop
 * requests. It also wraps native unit conversion, which returns JSON, and maps app languages to
 * native language codes.
 */
package cn.selranix.ysandroidsdk;

import androidx.annotation.NonNull;

import cn.selranix.bccore.YSBCCoreBridge;
import cn.selranix.logtool.LogTool;
import cn.selranix.youshengpad2.ui.UIMainFragment;
import cn.selranix.youshengpad2.ui.YSAllConnectBluetoothAndroid;
import cn.selranix.youshengpad2.ui.YSBluetoothAndroid;
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid;
import cn.selranix.youshengpad2.ui.YSDashboardChartDataAndroid;
import cn.selranix.youshengpad2.ui.YSNetworkConfigAndroid;
import cn.selranix.youshengpad2.ui.YSSFDAndroid;
import cn.selranix.youshengpad2.ui.YSServerLogAndroid;
import cn.selranix.youshengpad2.ui.activationpage.UIActivationPageDelegate;
import cn.selranix.youshengpad2.ui.activietest.UIActiveTestDelegate;
import cn.selranix.youshengpad2.ui.autoscan.UIAutoScanDelegate;
import cn.selranix.youshengpad2.ui.backup.UIBackUpDelegate;
import cn.selranix.youshengpad2.ui.car.prepare.UIPrepareDelegate;
import cn.selranix.youshengpad2.ui.car.select.UIOBDockerSelectBrandDelegate;
import cn.selranix.youshengpad2.ui.car.select.UIVehicleSelectDelegate;
import cn.selranix.youshengpad2.ui.combobox.UIComboBoxDelegate;
import cn.selranix.youshengpad2.ui.componenttest.UIOBDockerComponentTestDelegate;
import cn.selranix.youshengpad2.ui.dashboard.DashboardDelegate;
import cn.selranix.youshengpad2.ui.datastream.UIDataStreamDelegate;
import cn.selranix.youshengpad2.ui.dtclist.UIDTCListDelegate;
import cn.selranix.youshengpad2.ui.ecu.UIECUFuncListDelegate;
import cn.selranix.youshengpad2.ui.ecu.UIECUListDelegate;
import cn.selranix.youshengpad2.ui.emissionsprecheck.EmissionsPrecheckDelegate;
import cn.selranix.youshengpad2.ui.extendlist.UIExtendedListDelegate;
import cn.selranix.youshengpad2.ui.featurepage.UIFeaturePageDelegate;
import cn.selranix.youshengpad2.ui.functioncheck.FunctionCheckDelegate;
import cn.selranix.youshengpad2.ui.gridlist.UIGridListDelegate;
import cn.selranix.youshengpad2.ui.home.UIHomePageDelegate;
import cn.selranix.youshengpad2.ui.home.UIVehiclePageDelegate;
import cn.selranix.youshengpad2.ui.input.UIInputDelegate;
import cn.selranix.youshengpad2.ui.longcode.UILongCodeDelegate;
import cn.selranix.youshengpad2.ui.menulist.UIMenuListDelegate;
import cn.selranix.youshengpad2.ui.menulist.select.UISelectMenuListDelegate;
import cn.selranix.youshengpad2.ui.messagebox.UIMessageBoxDelegate;
import cn.selranix.youshengpad2.ui.multiCheckBox.UIMultiCheckBoxDelegate;
import cn.selranix.youshengpad2.ui.obd2autoscan.UIOBD2AutoScanDelegate;
import cn.selranix.youshengpad2.ui.obd2datastream.UIOBD2DataStreamDelegate;
import cn.selranix.youshengpad2.ui.obd2homenewpage.UIOBDockerNewHomePageDelegate;
import cn.selranix.youshengpad2.ui.obd2homepage.UIOBD2HomePageDelegate;
import cn.selranix.youshengpad2.ui.obd2homepage.UIOBDockerHomePageDelegate;
import cn.selranix.youshengpad2.ui.obd2infopromptbox.UIOBD2InfoPromptBoxDelegate;
import cn.selranix.youshengpad2.ui.promotbox.UIPromptBoxDelegate;
import cn.selranix.youshengpad2.ui.proscan.delegates.UIOBDockerProScanDelegate;
import cn.selranix.youshengpad2.ui.proscan.delegates.UIOBDockerProScanSelectBrandDelegate;
import cn.selranix.youshengpad2.ui.proscan.delegates.UIOBDockerProScanSelectConfigDelegate;
import cn.selranix.youshengpad2.ui.proscan.delegates.UIOBDockerProScanSelectEcuDelegate;
import cn.selranix.youshengpad2.ui.readvin.UICarReadVinDelegate;
import cn.selranix.youshengpad2.ui.readvin.UIOBDockerCarLoadingVinDelegate;
import cn.selranix.youshengpad2.ui.readvin.UIOBDockerCarReadVinDelegate;
import cn.selranix.youshengpad2.ui.record.UIRecordDelegate;
import cn.selranix.youshengpad2.ui.roadtrip.UIOBDockerRoadTripDelegate;
import cn.selranix.youshengpad2.ui.secondarymenulist.UISecondaryMenuListDelegate;
import cn.selranix.youshengpad2.ui.speicalEntry.UISpeicalEntryDelegate;
import cn.selranix.youshengpad2.ui.unconnectInfo.UIOBDockerNotSupportInfoDelegate;
import cn.selranix.youshengpad2.ui.unconnectInfo.UIOBDockerUnconnectInfoDelegate;
import cn.selranix.youshengpad2.ui.vehicle.UIOBDockerVehicleDetect2Delegate;
import cn.selranix.youshengpad2.ui.vehicle.UIOBDockerVehicleDetectDelegate;
import cn.selranix.youshengpad2.ui.vehicle.UIVehicleDetectDelegate;
import cn.selranix.youshengpad2.ui.vehicleinfo.UIVehicleInfoListDelegate;
import cn.selranix.youshengpad2.ui.versioninfo.UIVersionListDelegate;
import cn.selranix.ysandroidsdk.vehicleentry.ActivationEntryManager;
import cn.selranix.ysandroidsdk.vehicleentry.BMWEntryManager;
import cn.selranix.ysandroidsdk.vehicleentry.BenzEntryManager;
import cn.selranix.ysandroidsdk.vehicleentry.DebugEntryManager;
import cn.selranix.ysandroidsdk.vehicleentry.FordEntryManager;
import cn.selranix.ysandroidsdk.vehicleentry.GMEntryManager;
import cn.selranix.ysandroidsdk.vehicleentry.HondaEntryManager;
import cn.selranix.ysandroidsdk.vehicleentry.HyundaiEntryManager;
import cn.selranix.ysandroidsdk.vehicleentry.LandroverEntryManager;
import cn.selranix.ysandroidsdk.vehicleentry.NissanEntryManager;
import cn.selranix.ysandroidsdk.vehicleentry.OBD2EntryManager;
import cn.selranix.ysandroidsdk.vehicleentry.PorscheEntryManager;
import cn.selranix.ysandroidsdk.vehicleentry.SpecialFunctionBaseManager;
import cn.selranix.ysandroidsdk.vehicleentry.SpecialFunctionEntryManager;
import cn.selranix.ysandroidsdk.vehicleentry.SpecialFunctionTypeEnum;
import cn.selranix.ysandroidsdk.vehicleentry.ToyotaEntryManager;
import cn.selranix.ysandroidsdk.vehicleentry.VWEntryManager;
import cn.selranix.ysandroidsdk.vehicleentry.VehicleEntryBaseManager;
import cn.selranix.ysandroidsdk.vehicleentry.VinInfoEntryManager;

import com.draremex.porsche_project.viewmodel.LanguageManager;
import com.talmedex.Constants.YSVehicleType;
import com.talmedex.base.BaseConfig;
import com.talmedex.ysstorage.DSUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JNI 合集
 */
public class YSSDKAndroidHelper {

    /**
     * Tag passed to every LogTool call in this class, so its log lines can be filtered by this one
     * string.
     */
    public final static String TAG = "YSSDKAndroidHelper";
    /**
     * 单例
     */
    private static final Object lock = new Object();
    /**
     * Stays null until the first getInstance call completes the constructor. If the constructor
     * throws, for example on a failed library load, this is never assigned and the next
     * getInstance call runs the whole constructor again.
     */
    private static YSSDKAndroidHelper instance = null;
    /**
     * Public handle that starts at -1. Nothing shown in this class assigns it, so any other value
     * comes from code outside it.
     */
    public long vciHandle = -1;
    /**
     * Flag returned by isRunning and changed only through setRunning, which logs each change.
     * Nothing in this class reads it to decide what to do.
     */
    private boolean isRunning = false;
    private final Object voltageLock = new Object();

    /**
     * Protected, so the only ways in are getInstance or a subclass. The steps run in a fixed
     * order: load the libraries, then jniInitStart, then the registerJNI calls, then initNative,
     * then the unit and product settings. Every native method in the class lives in these
     * libraries, so a native call made before the loads would fail with UnsatisfiedLinkError.
     */
    protected YSSDKAndroidHelper() {

        // Each System.loadLibrary call resolves a name such as "commondiag" to the platform
        // library file, libcommondiag.so on Android. A missing library throws
        // UnsatisfiedLinkError, which leaves the constructor and is passed on by getInstance.
        System.loadLibrary("commondiag");
        System.loadLibrary("ysui");
        System.loadLibrary("FileDatabaseUpdate");
        System.loadLibrary("FileDatabaseReadRPCClient");
        System.loadLibrary("youshengpad2");

        // Passes the runtime class name, normally "cn.selranix.ysandroidsdk.YSSDKAndroidHelper". A
        // subclass instance would pass its own name instead, because getClass() is used rather
        // than a class literal.
        jniInitStart(this.getClass().getName());
        // The bridge classes register only after the libraries are loaded and jniInitStart has
        // run. Two of them are reached through Companion, the form Java uses to call static-like
        // members of Kotlin classes.
        YSAllConnectBluetoothAndroid.Companion.registerJNI();
        YSBluetoothAndroid.registerJNI();
        YSServerLogAndroid.registerJNI();
        YSCarInfoAndroid.registerJNI();
        YSNetworkConfigAndroid.registerJNI();
        YSSFDAndroid.registerJNI();
        YSDashboardChartDataAndroid.Companion.registerJNI();

        // The UI delegate classes each register in turn. The whole sequence has to finish before
        // initNative runs at the end of the constructor.
        UIActiveTestDelegate.registerJNI();
        UIAutoScanDelegate.registerJNI();
        UICarReadVinDelegate.registerJNI();
        UIMenuListDelegate.registerJNI();
        UIMessageBoxDelegate.registerJNI();
        UIPromptBoxDelegate.registerJNI();
        UIGridListDelegate.registerJNI();
        UIVehicleSelectDelegate.registerJNI();
        UIVersionListDelegate.registerJNI();
        UIVehicleInfoListDelegate.registerJNI();
        UIInputDelegate.registerJNI();
        UIDTCListDelegate.registerJNI();
        UIComboBoxDelegate.registerJNI();
        UIPrepareDelegate.registerJNI();
        UIHomePageDelegate.registerJNI();
        UIVehiclePageDelegate.registerJNI();
        UIFeaturePageDelegate.registerJNI();
        UIVehicleDetectDelegate.registerJNI();
        UIECUListDelegate.registerJNI();
        UIECUFuncListDelegate.registerJNI();
        UIDataStreamDelegate.registerJNI();
        UISelectMenuListDelegate.registerJNI();
        UIBackUpDelegate.registerJNI();
        UIExtendedListDelegate.registerJNI();
        UILongCodeDelegate.registerJNI();
        UIRecordDelegate.registerJNI();
        UISpeicalEntryDelegate.registerJNI();
        UIMultiCheckBoxDelegate.registerJNI();
        UIOBD2InfoPromptBoxDelegate.registerJNI();
        UIOBD2HomePageDelegate.registerJNI();
        UIOBD2DataStreamDelegate.registerJNI();
        UIOBDockerSelectBrandDelegate.registerJNI();
        UIOBDockerCarReadVinDelegate.registerJNI();
        UIOBDockerHomePageDelegate.registerJNI();
        UIOBDockerVehicleDetectDelegate.registerJNI();
        UISecondaryMenuListDelegate.registerJNI();
        UIOBD2AutoScanDelegate.registerJNI();
        UIOBDockerUnconnectInfoDelegate.registerJNI();
        UIOBDockerNotSupportInfoDelegate.registerJNI();
        DashboardDelegate.registerJNI();
        UIOBDockerCarLoadingVinDelegate.registerJNI();
        FunctionCheckDelegate.registerJNI();
        EmissionsPrecheckDelegate.registerJNI();
        UIOBDockerNewHomePageDelegate.registerJNI();
        UIOBDockerProScanSelectBrandDelegate.registerJNI();
        UIOBDockerProScanSelectConfigDelegate.registerJNI();
        UIOBDockerProScanSelectEcuDelegate.registerJNI();
        UIOBDockerComponentTestDelegate.registerJNI();
        UIOBDockerProScanDelegate.registerJNI();
        UIActivationPageDelegate.registerJNI();
        UIOBDockerVehicleDetect2Delegate.registerJNI();
        UIOBDockerRoadTripDelegate.registerJNI();

        // Called only after every bridge and delegate class above has registered.
        initNative();

        // Reads the saved "Conversion" setting, using 1 when nothing is stored, and applies it
        // through SetConversion. Going through SetConversion means the native unit type is set and
        // the car mileage is refreshed as soon as the helper exists.
        SetConversion(DSUtils.Companion.getInt("Conversion", 1));

        // The product type comes from the build flavor by a case-insensitive substring test, and
        // "obd2" is tested first. A flavor containing both words gets 1013. "fenvelioRelease"
        // lowercases to "obdockerrelease", which lacks "obd2" but has "fenvelio", so it gets 1014.
        // Every other flavor gets 1010.
        if (BaseConfig.INSTANCE.getFLAVOR().toLowerCase().contains("obd2")) {
            SetProductType(1013);
        } else {
            if (BaseConfig.INSTANCE.getFLAVOR().toLowerCase().contains("fenvelio")) {
                SetProductType(1014);
            }else {
                SetProductType(1010);
            }
        }
    }

    /**
     * Lazy singleton. Creation is guarded by the lock, so two threads racing on the first call
     * construct only one instance and load the libraries once. The first caller pays the full cost
     * of loading libraries and registering classes. Later callers only take the lock and return
     * the stored reference.
     */
    public static YSSDKAndroidHelper getInstance() {
        synchronized (lock) {
            if (null == instance) {
                instance = new YSSDKAndroidHelper();
            }
        }
        return instance;
    }

    /**
     * Package-level helper that sends a tagged message to LogTool at debug level. No filtering or
     * formatting is added.
     */
    static void simpleLog(String tempTag, String tempLog) {
        LogTool.Companion.writeDebug(tempTag, tempLog);
    }

    /**
     * 获取电压值
     *
     * @return 电压值
     */
    private native long getVoltageValueNative();

    /**
     * 编码转换
     *
     * @param srcStr      转换前的字符串
     * @param replaceName 转换后的字符串编码格式
     * @return
     */
    private String utf8StringToEncodingString(String srcStr, String replaceName) {
        // Returns null for null input. Otherwise it encodes the string as UTF-8 bytes and decodes
        // those bytes with the named charset. For example, "é" becomes the bytes C3 A9, and
        // reading them as ISO-8859-1 gives "Ã©". An unknown charset name throws inside the try,
        // the exception is swallowed, and the method returns null.
        if (srcStr == null) return null;
        String back = null;
        try {
            back = new String(srcStr.getBytes("UTF-8"), replaceName);
        } catch (Exception e) {
        }
        return back;
    }

    /**
     * 单位转换
     *
     * @param strUnitName
     * @param strValue
     * @return
     */
    public Map<String, String> ConversionUnit(String strUnitName, String strValue) {

        // The native layer replies with a JSON string. A null or empty reply makes this method
        // return null, not an empty map.
        String temString = ConversionUnitNative(strUnitName, strValue);
        if (temString == null || temString.isEmpty())
            return null;
        // The map is created before parsing, so a parse failure still returns a map rather than
        // null. The keys are filled in order, so if "strUnitName" is present but "strValue" is
        // missing, the map holds only "strUnitName". Malformed JSON leaves it empty.
        Map<String, String> retMap = new HashMap<String, String>();
        JSONObject json;
        try {
            json = new JSONObject(temString);
            retMap.put("strUnitName", json.getString("strUnitName"));
            retMap.put("strValue", json.getString("strValue"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return retMap;
    }

    /**
     * Same native call and JSON rules as the two-argument ConversionUnit, but the result is a
     * ConversionUnit object. A null or empty reply returns null.
     */
    public ConversionUnit ConversionUnit2(String strUnitName, String strValue) {
        String temString = ConversionUnitNative(strUnitName, strValue);
        if (temString == null || temString.isEmpty())
            return null;

        // Built before parsing, so a JSONException returns this object with whichever setters ran
        // before the failure. If "strValue" is missing, only the unit name has been set.
        ConversionUnit temData = new ConversionUnit();
        JSONObject json;
        try {
            json = new JSONObject(temString);
            temData.setStrUnitName(json.getString("strUnitName"));
            temData.setStrValue(json.getString("strValue"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return temData;
    }

    /**
     * 单位转换
     *
     * @param tempConversion
     * 转换类型
     */
    public void SetConversion(long tempConversion) {
        // The native unit type is set first, and only then is the mileage refreshed through
        // YSCarInfoAndroid.shared(). That way the refresh runs after the new unit type is in
        // place. The constructor calls this method too, so the refresh also happens during
        // startup.
        LogTool.Companion.writeDebug(TAG, "SetConversion" + " - " + tempConversion);
        YSSetConversionUnitTypeNative(tempConversion);
        YSCarInfoAndroid.shared().updateMileage();
    }

    /**
     * 弹窗
     *
     * @param text
     */
    public void alert(String text) {
        try {
            // Shows the text through the main fragment held in a weak reference. If the reference
            // field is null, or the fragment has been collected, the resulting exception is caught
            // and logged as an error, and no alert is shown.
            UIMainFragment.funcEngineJNIMainFragmentWeakReference.get().alert(text);
        } catch (Exception e) {
            LogTool.Companion.writeError(TAG, "alert - " + e.getMessage());
        }
    }

    /**
     * Returns false for any type that reaches neither a brand manager nor the special-function
     * manager.
     */
    public boolean bluetoothConnect(YSVehicleType tempVehicleType) {
        boolean retValue = false;
        VehicleEntryBaseManager vehicleEntryBaseManager = null;
        SpecialFunctionEntryManager specialFunctionEntryManager = null;
        // Brand types each select their own shared manager. All of the special-function types, OIL
        // through ADB, share one SpecialFunctionEntryManager, and that manager uses a connect
        // method of its own.
        switch (tempVehicleType) {
            case T_PORSCHE:
                vehicleEntryBaseManager = PorscheEntryManager.Companion.getShared();
                break;
            case T_VW:
                vehicleEntryBaseManager = VWEntryManager.Companion.getShared();
                break;
            case T_OIL:
            case T_EPB:
            case T_TPS:
            case T_EPS:
            case T_BMS:
            case T_BOX:
            case T_SUS:
            case T_ADB:
                specialFunctionEntryManager = SpecialFunctionEntryManager.Companion.getShared();
                break;
            case T_BENZ:
                vehicleEntryBaseManager = BenzEntryManager.Companion.getShared();
                break;
            case T_LANDROVER:
                vehicleEntryBaseManager = LandroverEntryManager.Companion.getShared();
                break;
            case T_BMW:
                vehicleEntryBaseManager = BMWEntryManager.Companion.getShared();
                break;
            case T_TOYOTA:
                vehicleEntryBaseManager = ToyotaEntryManager.Companion.getShared();
                break;
            case T_GM:
                vehicleEntryBaseManager = GMEntryManager.Companion.getShared();
                break;
            case T_OBD2:
                vehicleEntryBaseManager = OBD2EntryManager.Companion.getShared();
                break;
            case T_NISSAN:
                vehicleEntryBaseManager = NissanEntryManager.Companion.getShared();
                break;
            case T_VININFO:
                vehicleEntryBaseManager = VinInfoEntryManager.Companion.getShared();
                break;
            case T_HONDA:
                vehicleEntryBaseManager = HondaEntryManager.Companion.getShared();
                break;
            case T_FORD:
                vehicleEntryBaseManager = FordEntryManager.Companion.getShared();
                break;
            case T_HYUNDAI:
                vehicleEntryBaseManager = HyundaiEntryManager.Companion.getShared();
                break;
            // The debug-like types connect through the debug manager and return right away,
            // skipping the shared dispatch below.
            case T_DEBUG:
            case T_DEFAULT:
            case T_FENVELIO:
            case T_SPECIALFUNCTION0XFF:
            case T_NONE:
                vehicleEntryBaseManager = DebugEntryManager.Companion.getShared();
                retValue = vehicleEntryBaseManager.dllmain_bluetooth_connect();
                return retValue;
            // Any other enum constant leaves both managers null, so the method falls through and
            // returns false without logging.
            default:
                break;
        }
        // At most one of the two managers is non-null after the switch, so the brand manager is
        // tried first and the special-function manager only when no brand matched.
        if (vehicleEntryBaseManager != null) {
            retValue = vehicleEntryBaseManager.dllmain_bluetooth_connect();
        } else {
            if (specialFunctionEntryManager != null) {
                retValue = specialFunctionEntryManager.dllmain_speicalfunction_bluetooth_connect();
            }
        }
        return retValue;
    }

    public void closeVCI() {
    }

    /**
     * Takes the numeric type code, not the enum, and returns -1 when no size is obtained.
     */
    public long getDownloadSize2(int tempVehicleType) {
        long retValue = -1;
        // A code that fromInt cannot map gives null. The method returns -1 before the switch, so a
        // switch on null is never reached.
        YSVehicleType tempType = YSVehicleType.Companion.fromInt(tempVehicleType);
        if (tempType == null) {
            return retValue;
        }
        VehicleEntryBaseManager vehicleEntryBaseManager = null;
        SpecialFunctionBaseManager specialFunctionBaseManager = null;
        // Routes the same way as bluetoothConnect, with one difference: there is no debug branch.
        // The debug-like types go to default, where an error is logged and -1 comes back.
        switch (tempType) {
            case T_PORSCHE:
                vehicleEntryBaseManager = PorscheEntryManager.Companion.getShared();
                break;
            case T_VW:
                vehicleEntryBaseManager = VWEntryManager.Companion.getShared();
                break;
            case T_OIL:
            case T_EPB:
            case T_TPS:
            case T_EPS:
            case T_BMS:
            case T_BOX:
            case T_SUS:
            case T_ADB:
                // Stored as SpecialFunctionBaseManager, so only that base type's download-size
                // method is used for OIL through ADB.
                specialFunctionBaseManager = SpecialFunctionEntryManager.Companion.getShared();
                break;
            case T_BENZ:
                vehicleEntryBaseManager = BenzEntryManager.Companion.getShared();
                break;
            case T_LANDROVER:
                vehicleEntryBaseManager = LandroverEntryManager.Companion.getShared();
                break;
            case T_BMW:
                vehicleEntryBaseManager = BMWEntryManager.Companion.getShared();
                break;
            case T_TOYOTA:
                vehicleEntryBaseManager = ToyotaEntryManager.Companion.getShared();
                break;
            case T_GM:
                vehicleEntryBaseManager = GMEntryManager.Companion.getShared();
                break;
            case T_OBD2:
                vehicleEntryBaseManager = OBD2EntryManager.Companion.getShared();
                break;
            case T_NISSAN:
                vehicleEntryBaseManager = NissanEntryManager.Companion.getShared();
                break;
            case T_VININFO:
                vehicleEntryBaseManager = VinInfoEntryManager.Companion.getShared();
                break;
            case T_HONDA:
                vehicleEntryBaseManager = HondaEntryManager.Companion.getShared();
                break;
            case T_FORD:
                vehicleEntryBaseManager = FordEntryManager.Companion.getShared();
                break;
            case T_HYUNDAI:
                vehicleEntryBaseManager = HyundaiEntryManager.Companion.getShared();
                break;
            default:
                LogTool.Companion.writeError(TAG, "getDownloadSize2 - unknown vehicleType = " + tempType);
                break;
        }
        if (vehicleEntryBaseManager != null) {
            // Size from the brand manager's general download query. No function type is passed
            // here; getDownloadSize3 is the form that takes one.
            retValue = vehicleEntryBaseManager.dllmain_download_data_size();
        } else {
            if (specialFunctionBaseManager != null) {
                retValue = specialFunctionBaseManager.dllmain_specialfunction_download_data_size();
            }
        }
        return retValue;
    }

    /**
     * Same routing and -1 rules as getDownloadSize2, but forwards functionType to brand managers.
     */
    public long getDownloadSize3(int tempVehicleType, int functionType) {
        long retValue = -1;
        // A code that fromInt cannot map gives -1 at once, before functionType is used.
        YSVehicleType tempType = YSVehicleType.Companion.fromInt(tempVehicleType);
        if (tempType == null) {
            return retValue;
        }
        VehicleEntryBaseManager vehicleEntryBaseManager = null;
        SpecialFunctionBaseManager specialFunctionBaseManager = null;
        switch (tempType) {
            case T_PORSCHE:
                vehicleEntryBaseManager = PorscheEntryManager.Companion.getShared();
                break;
            case T_VW:
                vehicleEntryBaseManager = VWEntryManager.Companion.getShared();
                break;
            case T_OIL:
            case T_EPB:
            case T_TPS:
            case T_EPS:
            case T_BMS:
            case T_BOX:
            case T_SUS:
            case T_ADB:
                specialFunctionBaseManager = SpecialFunctionEntryManager.Companion.getShared();
                break;
            case T_BENZ:
                vehicleEntryBaseManager = BenzEntryManager.Companion.getShared();
                break;
            case T_LANDROVER:
                vehicleEntryBaseManager = LandroverEntryManager.Companion.getShared();
                break;
            case T_BMW:
                vehicleEntryBaseManager = BMWEntryManager.Companion.getShared();
                break;
            case T_TOYOTA:
                vehicleEntryBaseManager = ToyotaEntryManager.Companion.getShared();
                break;
            case T_GM:
                vehicleEntryBaseManager = GMEntryManager.Companion.getShared();
                break;
            case T_OBD2:
                vehicleEntryBaseManager = OBD2EntryManager.Companion.getShared();
                break;
            case T_NISSAN:
                vehicleEntryBaseManager = NissanEntryManager.Companion.getShared();
                break;
            case T_VININFO:
                vehicleEntryBaseManager = VinInfoEntryManager.Companion.getShared();
                break;
            case T_HONDA:
                vehicleEntryBaseManager = HondaEntryManager.Companion.getShared();
                break;
            case T_FORD:
                vehicleEntryBaseManager = FordEntryManager.Companion.getShared();
                break;
            case T_HYUNDAI:
                vehicleEntryBaseManager = HyundaiEntryManager.Companion.getShared();
                break;
            default:
                LogTool.Companion.writeError(TAG, "getDownloadSize2 - unknown vehicleType = " + tempType);
                break;
        }
        if (vehicleEntryBaseManager != null) {
            // Only brand managers get functionType. The special-function branch below makes the
            // same call as getDownloadSize2, so for OIL through ADB the two methods give the same
            // result.
            retValue = vehicleEntryBaseManager.dllmain_download_data_size_withfunctype(functionType);
        } else {
            if (specialFunctionBaseManager != null) {
                retValue = specialFunctionBaseManager.dllmain_specialfunction_download_data_size();
            }
        }
        return retValue;
    }

    /**
     * 初始化DB路径
     */
    public void initDBPath() {
        // Gets each brand, special-function, activation and debug shared manager in turn and
        // discards the result. The calls matter only for any work those managers do when first
        // obtained.
        PorscheEntryManager.Companion.getShared();
        VWEntryManager.Companion.getShared();
        SpecialFunctionEntryManager.Companion.getShared();
        BenzEntryManager.Companion.getShared();
        LandroverEntryManager.Companion.getShared();
        BMWEntryManager.Companion.getShared();
        ToyotaEntryManager.Companion.getShared();
        GMEntryManager.Companion.getShared();
        OBD2EntryManager.Companion.getShared();
        NissanEntryManager.Companion.getShared();
        VinInfoEntryManager.Companion.getShared();
        HondaEntryManager.Companion.getShared();
        FordEntryManager.Companion.getShared();
        ActivationEntryManager.Companion.getShared();
        HyundaiEntryManager.Companion.getShared();
        DebugEntryManager.Companion.getShared();
        LogTool.Companion.writeDebug(TAG, "aaaaaaabbbbbbb");
        // Logs the OBD2 manager's build number at debug level after every manager above has been
        // obtained.
        LogTool.Companion.writeDebug(TAG, String.valueOf(OBD2EntryManager.Companion.getShared().dllmain_build_number()));
        LogTool.Companion.writeDebug(TAG, String.valueOf(OBD2EntryManager.Companion.getShared().dllmain_build_number()));
    }

    /**
     * Registers the YSBCCoreBridge class. It is called separately, not from the constructor.
     */
    public void initJNI() {
        YSBCCoreBridge.registerJNI();
    }

    public boolean isRunning() {
        return isRunning;
    }

    /**
     * Maps each supported language to a fixed native code, for example ENGLISH to 1, SPANISH to 3
     * and FRENCH to 4. The codes do not follow the order of the cases. A language with no case
     * makes no native call, so the native language stays whatever was set last. A null langType
     * throws NullPointerException at the switch.
     */
    public void setLanguageType(LanguageManager.Companion.LanguageType langType) {
        switch (langType) {
            case ENGLISH:
                setLanguageTypeNative(1);
                break;
            case GERMAN:
                setLanguageTypeNative(2);
                break;
            case FRENCH:
                setLanguageTypeNative(4);
                break;
            case SPANISH:
                setLanguageTypeNative(3);
                break;
            case PORTUGUESE:
                setLanguageTypeNative(7);
                break;
            case RUSSIAN:
                setLanguageTypeNative(8);
                break;
            case UKRAINIAN:
                setLanguageTypeNative(18);
                break;
            case ITALIAN:
                setLanguageTypeNative(5);
                break;
            case POLISH:
                setLanguageTypeNative(6);
                break;
            case TURKISH:
                setLanguageTypeNative(9);
                break;
        }
    }

    /**
     * The only writer of the running flag shown here. Each change is logged before the new value
     * is stored.
     */
    public void setRunning(boolean tempRunning) {
        LogTool.Companion.writeDebug(TAG, "setRunning - " + tempRunning);
        isRunning = tempRunning;
    }

    /**
     * Starts the native routine for the chosen type and returns its int result, or -1 when no case
     * runs it. Unlike the download methods, this takes the enum directly, so a null argument
     * throws at the switch rather than returning -1.
     */
    public int start3(YSVehicleType tempVehicleType) {
        int retValue = -1;
        switch (tempVehicleType) {
            case T_PORSCHE:
                retValue = PorscheEntryManager.Companion.getShared().dllmain();
                break;
            case T_VW:
                retValue = VWEntryManager.Companion.getShared().dllmain();
                break;
            case T_OIL:
                // The special-function types share one manager but each passes its own enum. T_OIL
                // passes SpecialFunctionType_OIL, T_EPB passes SpecialFunctionType_EPB, and so on,
                // so the shared manager knows which function to start.
                retValue = SpecialFunctionEntryManager.Companion.getShared().dllmain_specialfunctionWithSpecialFunctionTypeEnum(SpecialFunctionTypeEnum.SpecialFunctionType_OIL);
                break;
            case T_EPB:
                retValue = SpecialFunctionEntryManager.Companion.getShared().dllmain_specialfunctionWithSpecialFunctionTypeEnum(SpecialFunctionTypeEnum.SpecialFunctionType_EPB);
                break;
            case T_TPS:
                retValue = SpecialFunctionEntryManager.Companion.getShared().dllmain_specialfunctionWithSpecialFunctionTypeEnum(SpecialFunctionTypeEnum.SpecialFunctionType_TPS);
                break;
            case T_EPS:
                retValue = SpecialFunctionEntryManager.Companion.getShared().dllmain_specialfunctionWithSpecialFunctionTypeEnum(SpecialFunctionTypeEnum.SpecialFunctionType_EPS);
                break;
            case T_BMS:
                retValue = SpecialFunctionEntryManager.Companion.getShared().dllmain_specialfunctionWithSpecialFunctionTypeEnum(SpecialFunctionTypeEnum.SpecialFunctionType_BMS);
                break;
            case T_BOX:
                retValue = SpecialFunctionEntryManager.Companion.getShared().dllmain_specialfunctionWithSpecialFunctionTypeEnum(SpecialFunctionTypeEnum.SpecialFunctionType_BOX);
                break;
            case T_SUS:
                retValue = SpecialFunctionEntryManager.Companion.getShared().dllmain_specialfunctionWithSpecialFunctionTypeEnum(SpecialFunctionTypeEnum.SpecialFunctionType_SUS);
                break;
            case T_ADB:
                retValue = SpecialFunctionEntryManager.Companion.getShared().dllmain_specialfunctionWithSpecialFunctionTypeEnum(SpecialFunctionTypeEnum.SpecialFunctionType_ADB);
                break;
            case T_BENZ:
                retValue = BenzEntryManager.Companion.getShared().dllmain();
                break;
            case T_LANDROVER:
                retValue = LandroverEntryManager.Companion.getShared().dllmain();
                break;
            case T_BMW:
                retValue = BMWEntryManager.Companion.getShared().dllmain();
                break;
            case T_TOYOTA:
                retValue = ToyotaEntryManager.Companion.getShared().dllmain();
                break;
            case T_GM:
                retValue = GMEntryManager.Companion.getShared().dllmain();
                break;
            case T_OBD2:
                retValue = OBD2EntryManager.Companion.getShared().dllmain();
                break;
            case T_NISSAN:
                retValue = NissanEntryManager.Companion.getShared().dllmain();
                break;
            case T_VININFO:
                retValue = VinInfoEntryManager.Companion.getShared().dllmain();
                break;
            case T_HONDA:
                retValue = HondaEntryManager.Companion.getShared().dllmain();
                break;
            case T_FORD:
                retValue = FordEntryManager.Companion.getShared().dllmain();
                break;
            case T_HYUNDAI:
                retValue = HyundaiEntryManager.Companion.getShared().dllmain();
                break;
            // The debug-like types run the debug manager's entry point, so these values still
            // start something instead of returning -1.
            case T_DEBUG:
            case T_DEFAULT:
            case T_FENVELIO:
            case T_SPECIALFUNCTION0XFF:
            case T_NONE:
                retValue = DebugEntryManager.Companion.getShared().dllmain();
                break;
            // Reached only by enum constants with no case above. It logs the type and keeps the -1
            // result.
            default:
                LogTool.Companion.writeError(TAG, "start3 - unknown vehicleType = " + tempVehicleType);
                break;
        }
        return retValue;
    }

    /**
     * Same routing as start3, but brand managers get functionType through their function-type
     * entry point.
     */
    public int start4(YSVehicleType tempVehicleType, int functionType) {
        int retValue = -1;
        switch (tempVehicleType) {
            case T_PORSCHE:
                retValue = PorscheEntryManager.Companion.getShared().dllmain_withfunctype(functionType);
                break;
            case T_VW:
                retValue = VWEntryManager.Companion.getShared().dllmain_withfunctype(functionType);
                break;
            case T_OIL:
                // The special-function types ignore functionType and start exactly as in start3.
                retValue = SpecialFunctionEntryManager.Companion.getShared().dllmain_specialfunctionWithSpecialFunctionTypeEnum(SpecialFunctionTypeEnum.SpecialFunctionType_OIL);
                break;
            case T_EPB:
                retValue = SpecialFunctionEntryManager.Companion.getShared().dllmain_specialfunctionWithSpecialFunctionTypeEnum(SpecialFunctionTypeEnum.SpecialFunctionType_EPB);
                break;
            case T_TPS:
                retValue = SpecialFunctionEntryManager.Companion.getShared().dllmain_specialfunctionWithSpecialFunctionTypeEnum(SpecialFunctionTypeEnum.SpecialFunctionType_TPS);
                break;
            case T_EPS:
                retValue = SpecialFunctionEntryManager.Companion.getShared().dllmain_specialfunctionWithSpecialFunctionTypeEnum(SpecialFunctionTypeEnum.SpecialFunctionType_EPS);
                break;
            case T_BMS:
                retValue = SpecialFunctionEntryManager.Companion.getShared().dllmain_specialfunctionWithSpecialFunctionTypeEnum(SpecialFunctionTypeEnum.SpecialFunctionType_BMS);
                break;
            case T_BOX:
                retValue = SpecialFunctionEntryManager.Companion.getShared().dllmain_specialfunctionWithSpecialFunctionTypeEnum(SpecialFunctionTypeEnum.SpecialFunctionType_BOX);
                break;
            case T_SUS:
                retValue = SpecialFunctionEntryManager.Companion.getShared().dllmain_specialfunctionWithSpecialFunctionTypeEnum(SpecialFunctionTypeEnum.SpecialFunctionType_SUS);
                break;
            case T_ADB:
                retValue = SpecialFunctionEntryManager.Companion.getShared().dllmain_specialfunctionWithSpecialFunctionTypeEnum(SpecialFunctionTypeEnum.SpecialFunctionType_ADB);
                break;
            case T_BENZ:
                retValue = BenzEntryManager.Companion.getShared().dllmain_withfunctype(functionType);
                break;
            case T_LANDROVER:
                retValue = LandroverEntryManager.Companion.getShared().dllmain_withfunctype(functionType);
                break;
            case T_BMW:
                retValue = BMWEntryManager.Companion.getShared().dllmain_withfunctype(functionType);
                break;
            case T_TOYOTA:
                retValue = ToyotaEntryManager.Companion.getShared().dllmain_withfunctype(functionType);
                break;
            case T_GM:
                retValue = GMEntryManager.Companion.getShared().dllmain_withfunctype(functionType);
                break;
            case T_OBD2:
                retValue = OBD2EntryManager.Companion.getShared().dllmain_withfunctype(functionType);
                break;
            case T_NISSAN:
                retValue = NissanEntryManager.Companion.getShared().dllmain_withfunctype(functionType);
                break;
            case T_VININFO:
                retValue = VinInfoEntryManager.Companion.getShared().dllmain_withfunctype(functionType);
                break;
            case T_HONDA:
                retValue = HondaEntryManager.Companion.getShared().dllmain_withfunctype(functionType);
                break;
            case T_FORD:
                retValue = FordEntryManager.Companion.getShared().dllmain_withfunctype(functionType);
                break;
            case T_HYUNDAI:
                retValue = HyundaiEntryManager.Companion.getShared().dllmain_withfunctype(functionType);
                break;
            case T_DEBUG:
            case T_DEFAULT:
            case T_FENVELIO:
            case T_SPECIALFUNCTION0XFF:
            case T_NONE:
                // The debug-like types also ignore functionType and call the plain debug entry
                // point.
                retValue = DebugEntryManager.Companion.getShared().dllmain();
                break;
            default:
                LogTool.Companion.writeError(TAG, "start4 - unknown vehicleType = " + tempVehicleType + " functionType = " + functionType);
                break;
        }
        return retValue;
    }

    /**
     * Starts a data download for the numeric type code, and returns -1 when the code cannot be
     * mapped or no manager matches.
     */
    public int startDownload2(int tempVehicleType, DownloadCallback tempCallback) {
        int retValue = -1;
        YSVehicleType tempType = YSVehicleType.Companion.fromInt(tempVehicleType);
        if (tempType == null) {
            return retValue;
        }

        VehicleEntryBaseManager vehicleEntryBaseManager = null;
        SpecialFunctionBaseManager specialFunctionBaseManager = null;
        // Routes like getDownloadSize2. The debug-like types have no branch, so they reach
        // default, log an error and return -1 without starting a download.
        switch (tempType) {
            case T_PORSCHE:
                vehicleEntryBaseManager = PorscheEntryManager.Companion.getShared();
                break;
            case T_VW:
                vehicleEntryBaseManager = VWEntryManager.Companion.getShared();
                break;
            case T_OIL:
            case T_EPB:
            case T_TPS:
            case T_EPS:
            case T_BMS:
            case T_BOX:
            case T_SUS:
            case T_ADB:
                specialFunctionBaseManager = SpecialFunctionEntryManager.Companion.getShared();
                break;
            case T_BENZ:
                vehicleEntryBaseManager = BenzEntryManager.Companion.getShared();
                break;
            case T_LANDROVER:
                vehicleEntryBaseManager = LandroverEntryManager.Companion.getShared();
                break;
            case T_BMW:
                vehicleEntryBaseManager = BMWEntryManager.Companion.getShared();
                break;
            case T_TOYOTA:
                vehicleEntryBaseManager = ToyotaEntryManager.Companion.getShared();
                break;
            case T_GM:
                vehicleEntryBaseManager = GMEntryManager.Companion.getShared();
                break;
            case T_OBD2:
                vehicleEntryBaseManager = OBD2EntryManager.Companion.getShared();
                break;
            case T_NISSAN:
                vehicleEntryBaseManager = NissanEntryManager.Companion.getShared();
                break;
            case T_VININFO:
                vehicleEntryBaseManager = VinInfoEntryManager.Companion.getShared();
                break;
            case T_HONDA:
                vehicleEntryBaseManager = HondaEntryManager.Companion.getShared();
                break;
            case T_FORD:
                vehicleEntryBaseManager = FordEntryManager.Companion.getShared();
                break;
            case T_HYUNDAI:
                vehicleEntryBaseManager = HyundaiEntryManager.Companion.getShared();
                break;
            default:
                LogTool.Companion.writeError(TAG, "startDownload2 - unknown vehicleType = " + tempType);
                break;
        }
        if (vehicleEntryBaseManager != null) {
            // The callback is passed on unchanged. Progress is reported through its
            // onCallback(int), which this class never calls itself.
            retValue = vehicleEntryBaseManager.dllmain_download_data(tempCallback);
        } else {
            if (specialFunctionBaseManager != null) {
                retValue = specialFunctionBaseManager.dllmain_specialfunction_download_data(tempCallback);
            }
        }
        return retValue;
    }

    /**
     * Same as startDownload2, except that brand managers also get functionType.
     */
    public int startDownload3(int tempVehicleType, int functionType, DownloadCallback tempCallback) {
        int retValue = -1;
        YSVehicleType tempType = YSVehicleType.Companion.fromInt(tempVehicleType);
        if (tempType == null) {
            return retValue;
        }

        VehicleEntryBaseManager vehicleEntryBaseManager = null;
        SpecialFunctionBaseManager specialFunctionBaseManager = null;
        switch (tempType) {
            case T_PORSCHE:
                vehicleEntryBaseManager = PorscheEntryManager.Companion.getShared();
                break;
            case T_VW:
                vehicleEntryBaseManager = VWEntryManager.Companion.getShared();
                break;
            case T_OIL:
            case T_EPB:
            case T_TPS:
            case T_EPS:
            case T_BMS:
            case T_BOX:
            case T_SUS:
            case T_ADB:
                specialFunctionBaseManager = SpecialFunctionEntryManager.Companion.getShared();
                break;
            case T_BENZ:
                vehicleEntryBaseManager = BenzEntryManager.Companion.getShared();
                break;
            case T_LANDROVER:
                vehicleEntryBaseManager = LandroverEntryManager.Companion.getShared();
                break;
            case T_BMW:
                vehicleEntryBaseManager = BMWEntryManager.Companion.getShared();
                break;
            case T_TOYOTA:
                vehicleEntryBaseManager = ToyotaEntryManager.Companion.getShared();
                break;
            case T_GM:
                vehicleEntryBaseManager = GMEntryManager.Companion.getShared();
                break;
            case T_OBD2:
                vehicleEntryBaseManager = OBD2EntryManager.Companion.getShared();
                break;
            case T_NISSAN:
                vehicleEntryBaseManager = NissanEntryManager.Companion.getShared();
                break;
            case T_VININFO:
                vehicleEntryBaseManager = VinInfoEntryManager.Companion.getShared();
                break;
            case T_HONDA:
                vehicleEntryBaseManager = HondaEntryManager.Companion.getShared();
                break;
            case T_FORD:
                vehicleEntryBaseManager = FordEntryManager.Companion.getShared();
                break;
            case T_HYUNDAI:
                vehicleEntryBaseManager = HyundaiEntryManager.Companion.getShared();
                break;
            default:
                LogTool.Companion.writeError(TAG, "startDownload2 - unknown vehicleType = " + tempType);
                break;
        }
        if (vehicleEntryBaseManager != null) {
            // Only brand downloads get functionType. For OIL through ADB the special-function call
            // matches startDownload2 and functionType is not used.
            retValue = vehicleEntryBaseManager.dllmain_download_data_withfunctype(functionType, tempCallback);
        } else {
            if (specialFunctionBaseManager != null) {
                retValue = specialFunctionBaseManager.dllmain_specialfunction_download_data(tempCallback);
            }
        }
        return retValue;
    }

    /**
     * Stops a download for the chosen type. A null argument throws at the switch.
     */
    public void stopDownload(YSVehicleType tempVehicleType) {
        VehicleEntryBaseManager vehicleEntryBaseManager = null;
        SpecialFunctionEntryManager specialFunctionEntryManager = null;
        // Uses bluetoothConnect's routing, including its debug branch. So although the
        // download-start methods do nothing for debug-like types, stopping one still calls the
        // debug manager's stop.
        switch (tempVehicleType) {
            case T_PORSCHE:
                vehicleEntryBaseManager = PorscheEntryManager.Companion.getShared();
                break;
            case T_VW:
                vehicleEntryBaseManager = VWEntryManager.Companion.getShared();
                break;
            case T_OIL:
            case T_EPB:
            case T_TPS:
            case T_EPS:
            case T_BMS:
            case T_BOX:
            case T_SUS:
            case T_ADB:
                specialFunctionEntryManager = SpecialFunctionEntryManager.Companion.getShared();
                break;
            case T_BENZ:
                vehicleEntryBaseManager = BenzEntryManager.Companion.getShared();
                break;
            case T_LANDROVER:
                vehicleEntryBaseManager = LandroverEntryManager.Companion.getShared();
                break;
            case T_BMW:
                vehicleEntryBaseManager = BMWEntryManager.Companion.getShared();
                break;
            case T_TOYOTA:
                vehicleEntryBaseManager = ToyotaEntryManager.Companion.getShared();
                break;
            case T_GM:
                vehicleEntryBaseManager = GMEntryManager.Companion.getShared();
                break;
            case T_OBD2:
                vehicleEntryBaseManager = OBD2EntryManager.Companion.getShared();
                break;
            case T_NISSAN:
                vehicleEntryBaseManager = NissanEntryManager.Companion.getShared();
                break;
            case T_VININFO:
                vehicleEntryBaseManager = VinInfoEntryManager.Companion.getShared();
                break;
            case T_HONDA:
                vehicleEntryBaseManager = HondaEntryManager.Companion.getShared();
                break;
            case T_FORD:
                vehicleEntryBaseManager = FordEntryManager.Companion.getShared();
                break;
            case T_HYUNDAI:
                vehicleEntryBaseManager = HyundaiEntryManager.Companion.getShared();
                break;
            case T_DEBUG:
            case T_DEFAULT:
            case T_FENVELIO:
            case T_SPECIALFUNCTION0XFF:
            case T_NONE:
                // Stops through the debug manager and returns at once, skipping the shared
                // dispatch below.
                vehicleEntryBaseManager = DebugEntryManager.Companion.getShared();
                vehicleEntryBaseManager.dllmain_download_stop();
                return;
            default:
                break;
        }
        if (vehicleEntryBaseManager != null) {
            vehicleEntryBaseManager.dllmain_download_stop();
        } else {
            // The special-function types use that manager's own stop method instead of the
            // brand-manager one.
            if (specialFunctionEntryManager != null) {
                specialFunctionEntryManager.dllmain_specialfunction_download_stop();
            }
        }
    }

    public void updateVoltage() {
    }

    /**
     * 单位转换
     *
     * @param strUnitName 英制或公制
     * @return
     */
    public String ConversionUnit(String strUnitName) {
        // A null unit name returns null without calling native code. The result is only the
        // converted unit name, not a value.
        if (strUnitName == null)
            return strUnitName;
        // Only the "strUnitName" field of the native reply is read, so whatever comes back as
        // "strValue" is ignored.
        String temString = ConversionUnitNative(strUnitName, "123");
        if (temString == null || temString.isEmpty())
            return null;
        JSONObject json;
        try {
            json = new JSONObject(temString);
            return json.getString("strUnitName");
        } catch (JSONException e) {
            // If the reply is not valid JSON or has no "strUnitName", the stack trace is printed
            // and the input name is returned unchanged. An empty or null reply, by contrast,
            // returns null.
            e.printStackTrace();
        }
        return strUnitName;
    }

    /**
     * Reached only through setLanguageType, which turns the language enum into the int codes this
     * takes.
     */
    private native void setLanguageTypeNative(int tempLanguageType);

    /**
     * The constructor sets this from the build flavor. A later call from outside replaces that
     * value on the native side.
     */
    public native void SetProductType(int productType);

    public native int GetProductType();

    /**
     * Public, but calling it directly only sets the native unit type. SetConversion also refreshes
     * the car mileage after making this same call.
     */
    public native void YSSetConversionUnitTypeNative(long temRate);


    /*文件信息*/
    private static class VehicleTypeInfo {
        /**
         * Each field starts as an empty string or 0, so toString prints "" or 0 until a field is
         * assigned rather than null.
         */
        public String vehicleTypeName = "";
        public int vehicleTypeCode = 0;
        public String dbPath = "";
        public String originDBPath = "";
        public String soName = "";

        @Override
        @NonNull
        public String toString() {
            // Builds a single-line text of all five fields with the string values in single
            // quotes. The numeric code appears under the label "vehicleTypeByte".
            return "VehicleTypeInfo{" +
                    "vehicleTypeName='" + vehicleTypeName + '\'' +
                    ", vehicleTypeByte=" + vehicleTypeCode +
                    ", dbPath='" + dbPath + '\'' +
                    ", originDBPath='" + originDBPath + '\'' +
                    ", soName='" + soName + '\'' +
                    '}';
        }
    }

    /**
     * Passed unchanged to the managers by startDownload2 and startDownload3. Any thread or
     * frequency rules for onCallback come from those managers, not from this class.
     */
    public interface DownloadCallback {

        /**
         * 下载回调
         *
         * @param progress 下载进度
         */
        void onCallback(int progress);
    }

    public native void setCharacterSet(String dbName);

    public native void reinit();

    /**
     * Static, so it can be called without an instance. Its library is loaded only in the
     * constructor, though, so getInstance must have run first or the call fails with
     * UnsatisfiedLinkError. The same holds for the other static natives below.
     */
    public static native boolean UpdateDB(String dbPath, String updateFilePath);

    public static native boolean UpdateDBNotReplace(String dbPath, String updateFilePath);

    public static native boolean IsDBComplete(String dbPath);

    public static native boolean isDBExist(String dbName);

    /**
     * Called once at the end of the constructor, after all registerJNI calls. Calling it again
     * from outside repeats native initialisation on the existing instance.
     */
    public native void initNative();

    public native boolean start(boolean isOBD2, String vehicleTypeName, String pkgName, String dbPath, String updateFilePath, String isUS, String needEncode, String softLanguage);

    public native void stop();

    /**
     * Returns a JSON string, or null or empty. The three ConversionUnit wrappers read its
     * "strUnitName" and "strValue" fields.
     */
    private native String ConversionUnitNative(String strUnitName, String strValue);

    public native void registerYSBCCoreBridge(String className);

    /**
     * Called once in the constructor with this class's runtime name, before any bridge class
     * registers.
     */
    private native void jniInitStart(String className);

    /**
     * Takes a handle and returns a long. The public no-argument closeVCI is a separate overload
     * and does not call this one.
     */
    private native long closeVCI(long handle);

    private native long openVCI();

    private native boolean setDBPathWithVehicleType(String vehicleTypeName, String pkgName, String dbPath, int vehicleTypeCode);

    private native boolean setDBPathWithSpecialFuncType(String vehicleTypeName, String pkgName, String dbPath, int vehicleTypeCode, int specialFuncType);

}
