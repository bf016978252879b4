/*
 * Holds one shared instance through which the platform layer registers delegate names with native
 * code for each kind of UI page. getInstance creates the instance lazily under a private lock.
 * init runs the given callback at once on the caller's thread. Each register method is native and
 * takes a single String, so the native library must be loaded before any of them is called, or the
 * call throws UnsatisfiedLinkError. The singleton reference is the only Java-side state.
 */
package cn.selranix.ysandroidsdk.ysui;

public class UIManagerAndroid {

    /**
     * Created on the first getInstance call and kept for the life of the process, since nothing
     * shown resets it.
     */
    private static UIManagerAndroid instance;
    /**
     * A dedicated monitor, so that code locking on the class or the instance does not contend with
     * singleton creation.
     */
    private static final Object lock = new Object();

    public static UIManagerAndroid getInstance()
    {
        // Checking and creating inside the lock means racing threads build just one instance.
        synchronized (lock)
        {
            if(instance == null) {
                instance = new UIManagerAndroid();
            }
        }
        // Reading after the block still yields a non-null instance, because this thread either
        // created it or saw it inside the lock.
        return instance;
    }

    /**
     * Runs synchronously with no other setup; a null callBack throws NullPointerException.
     */
    public void init(Runnable callBack) {
        callBack.run();
    }

    // 注册UI列表页面组件delegateName
    public native void registerUIHomePage(String delegateName);
    public native void registerUIComboBox(String delegateName); // 单选框

    /**
     * Java performs no check on delegateName: null or repeated names reach native code unchanged.
     */
    public native void registerUIFeaturePage(String delegateName);

    public native void registerUIDataStream(String delegateName);

    public native void registerUIExtendedList(String delegateName);

    public native void registerUIActivationPage(String delegateName); // 激活页面

    public native void registerUISecondaryMenuList(String delegateName);

    public native void registerUIGridList(String delegateName);

    public native void registerDashboardDelegate(String delegateName);
    public native void registerUIAutoScan(String delegateName);
    public native void registerUIActiveTest(String delegateName);

    public native void registerUIDTCList(String delegateName);

    public native void registerUIRecord(String delegateName);

    public native void registerUISpeicalEntry(String delegateName);

    public native void registerUIOBDockerCarLoadingVinDelegate(String delegateName);

    public native void registerUIOBDockerHomePageDelegate(String delegateName);

    public native void registerUIInputList(String delegateName);

    public native void registerUIBackupList(String delegateName);

    public native void registerUILongCode(String delegateName);

    public native void registerUIECUList(String delegateName);

    public native void registerUIECUFuncList(String delegateName);

    public native void registerUIVehicleDetect(String delegateName);

    public native void registerUIVehicleSelect(String delegateName);

    public native void registerUIVehicleInfoList(String delegateName);

    public native void registerUIVehiclePage(String delegateName);

    public native void registerUIOBDockerCarReadVinDelegate(String delegateName);

    public native void registerUIOBDockerVehicleDetectDelegate(String delegateName);

    public native void registerUIOBDockerVehicleDetect2(String delegateName);

    public native void registerUIOBDockerUnconnectInfoDelegate(String delegateName);

    public native void registerUIOBDockerNotSupportInfoDelegate(String delegateName);

    public native void registerUICarReadVin(String delegateName);

    public native void registerUIOBDockerProScanDelegate(String delegateName);
    public native void registerUIOBDockerProScanSelectBrandDelegate(String delegateName);
    public native void registerUIOBDockerProScanSelectConfigDelegate(String delegateName);
    public native void registerUIOBDockerProScanSelectEcuDelegate(String delegateName);

    public native void registerUIOBD2HomePageDelegate(String delegateName);

    public native void registerUIOBD2InfoPromptBoxDelegate(String delegateName);

    public native void registerUIOBD2DataStreamDelegate(String delegateName);

    public native void registerUIOBD2AutoScanDelegate(String delegateName);

    public native void registerUIOBDockerNewHomePageDelegate(String delegateName);
    public native void registerUIVersionList(String delegateName);
    public native void registerUIOBDockerSelectBrandDelegate(String delegateName);

    public native void registerUISelectMenuList(String delegateName);

    public native void registerUIOBDockerRoadTrip(String delegateName); // 行程管理

    public native void registerUIOBDockerComponentTestDelegate(String delegateName);

    public native void registerUIMessageBox(String delegateName);

    public native void registerUIPromptBox(String delegateName);
    public native void registerEmissionsPrecheckDelegate(String delegateName);
    public native void registerFunctionCheckDelegate(String delegateName);

    public native void registerUIMenuList(String delegateName);

    public native void registerUIPrepare(String delegateName);

    public native void registerUIMultiCheckBox(String delegateName);
}
