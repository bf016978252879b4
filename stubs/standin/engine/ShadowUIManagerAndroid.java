/* Stands in for the native diagnostic engine (libysui), which this machine lacks: UIManagerAndroid's native
   register methods, as a Robolectric shadow. The engine keeps the delegate class name of each UI kind and later
   creates that class by name for every screen of that kind. */
package standin.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(className = "cn.selranix.ysandroidsdk.ysui.UIManagerAndroid", isInAndroidSdk = false)
public class ShadowUIManagerAndroid {
    @RealObject
    private Object real;

    /** The UI kind is the method name without "register" (UIMenuList, UIMessageBox, DashboardDelegate ...). */
    private void register(String kind, String delegateName) {
        DiagEngine.useLoaderOf(real);
        DiagEngine.registerDelegate(kind, delegateName);
    }

    @Implementation
    protected void registerUIHomePage(String delegateName) {
        register("UIHomePage", delegateName);
    }

    @Implementation
    protected void registerUIComboBox(String delegateName) {
        register("UIComboBox", delegateName);
    }

    @Implementation
    protected void registerUIFeaturePage(String delegateName) {
        register("UIFeaturePage", delegateName);
    }

    @Implementation
    protected void registerUIDataStream(String delegateName) {
        register("UIDataStream", delegateName);
    }

    @Implementation
    protected void registerUIExtendedList(String delegateName) {
        register("UIExtendedList", delegateName);
    }

    @Implementation
    protected void registerUIActivationPage(String delegateName) {
        register("UIActivationPage", delegateName);
    }

    @Implementation
    protected void registerUISecondaryMenuList(String delegateName) {
        register("UISecondaryMenuList", delegateName);
    }

    @Implementation
    protected void registerUIGridList(String delegateName) {
        register("UIGridList", delegateName);
    }

    @Implementation
    protected void registerDashboardDelegate(String delegateName) {
        register("DashboardDelegate", delegateName);
    }

    @Implementation
    protected void registerUIAutoScan(String delegateName) {
        register("UIAutoScan", delegateName);
    }

    @Implementation
    protected void registerUIActiveTest(String delegateName) {
        register("UIActiveTest", delegateName);
    }

    @Implementation
    protected void registerUIDTCList(String delegateName) {
        register("UIDTCList", delegateName);
    }

    @Implementation
    protected void registerUIRecord(String delegateName) {
        register("UIRecord", delegateName);
    }

    @Implementation
    protected void registerUISpeicalEntry(String delegateName) {
        register("UISpeicalEntry", delegateName);
    }

    @Implementation
    protected void registerUIOBDockerCarLoadingVinDelegate(String delegateName) {
        register("UIOBDockerCarLoadingVinDelegate", delegateName);
    }

    @Implementation
    protected void registerUIOBDockerHomePageDelegate(String delegateName) {
        register("UIOBDockerHomePageDelegate", delegateName);
    }

    @Implementation
    protected void registerUIInputList(String delegateName) {
        register("UIInputList", delegateName);
    }

    @Implementation
    protected void registerUIBackupList(String delegateName) {
        register("UIBackupList", delegateName);
    }

    @Implementation
    protected void registerUILongCode(String delegateName) {
        register("UILongCode", delegateName);
    }

    @Implementation
    protected void registerUIECUList(String delegateName) {
        register("UIECUList", delegateName);
    }

    @Implementation
    protected void registerUIECUFuncList(String delegateName) {
        register("UIECUFuncList", delegateName);
    }

    @Implementation
    protected void registerUIVehicleDetect(String delegateName) {
        register("UIVehicleDetect", delegateName);
    }

    @Implementation
    protected void registerUIVehicleSelect(String delegateName) {
        register("UIVehicleSelect", delegateName);
    }

    @Implementation
    protected void registerUIVehicleInfoList(String delegateName) {
        register("UIVehicleInfoList", delegateName);
    }

    @Implementation
    protected void registerUIVehiclePage(String delegateName) {
        register("UIVehiclePage", delegateName);
    }

    @Implementation
    protected void registerUIOBDockerCarReadVinDelegate(String delegateName) {
        register("UIOBDockerCarReadVinDelegate", delegateName);
    }

    @Implementation
    protected void registerUIOBDockerVehicleDetectDelegate(String delegateName) {
        register("UIOBDockerVehicleDetectDelegate", delegateName);
    }

    @Implementation
    protected void registerUIOBDockerVehicleDetect2(String delegateName) {
        register("UIOBDockerVehicleDetect2", delegateName);
    }

    @Implementation
    protected void registerUIOBDockerUnconnectInfoDelegate(String delegateName) {
        register("UIOBDockerUnconnectInfoDelegate", delegateName);
    }

    @Implementation
    protected void registerUIOBDockerNotSupportInfoDelegate(String delegateName) {
        register("UIOBDockerNotSupportInfoDelegate", delegateName);
    }

    @Implementation
    protected void registerUICarReadVin(String delegateName) {
        register("UICarReadVin", delegateName);
    }

    @Implementation
    protected void registerUIOBDockerProScanDelegate(String delegateName) {
        register("UIOBDockerProScanDelegate", delegateName);
    }

    @Implementation
    protected void registerUIOBDockerProScanSelectBrandDelegate(String delegateName) {
        register("UIOBDockerProScanSelectBrandDelegate", delegateName);
    }

    @Implementation
    protected void registerUIOBDockerProScanSelectConfigDelegate(String delegateName) {
        register("UIOBDockerProScanSelectConfigDelegate", delegateName);
    }

    @Implementation
    protected void registerUIOBDockerProScanSelectEcuDelegate(String delegateName) {
        register("UIOBDockerProScanSelectEcuDelegate", delegateName);
    }

    @Implementation
    protected void registerUIOBD2HomePageDelegate(String delegateName) {
        register("UIOBD2HomePageDelegate", delegateName);
    }

    @Implementation
    protected void registerUIOBD2InfoPromptBoxDelegate(String delegateName) {
        register("UIOBD2InfoPromptBoxDelegate", delegateName);
    }

    @Implementation
    protected void registerUIOBD2DataStreamDelegate(String delegateName) {
        register("UIOBD2DataStreamDelegate", delegateName);
    }

    @Implementation
    protected void registerUIOBD2AutoScanDelegate(String delegateName) {
        register("UIOBD2AutoScanDelegate", delegateName);
    }

    @Implementation
    protected void registerUIOBDockerNewHomePageDelegate(String delegateName) {
        register("UIOBDockerNewHomePageDelegate", delegateName);
    }

    @Implementation
    protected void registerUIVersionList(String delegateName) {
        register("UIVersionList", delegateName);
    }

    @Implementation
    protected void registerUIOBDockerSelectBrandDelegate(String delegateName) {
        register("UIOBDockerSelectBrandDelegate", delegateName);
    }

    @Implementation
    protected void registerUISelectMenuList(String delegateName) {
        register("UISelectMenuList", delegateName);
    }

    @Implementation
    protected void registerUIOBDockerRoadTrip(String delegateName) {
        register("UIOBDockerRoadTrip", delegateName);
    }

    @Implementation
    protected void registerUIOBDockerComponentTestDelegate(String delegateName) {
        register("UIOBDockerComponentTestDelegate", delegateName);
    }

    @Implementation
    protected void registerUIMessageBox(String delegateName) {
        register("UIMessageBox", delegateName);
    }

    @Implementation
    protected void registerUIPromptBox(String delegateName) {
        register("UIPromptBox", delegateName);
    }

    @Implementation
    protected void registerEmissionsPrecheckDelegate(String delegateName) {
        register("EmissionsPrecheckDelegate", delegateName);
    }

    @Implementation
    protected void registerFunctionCheckDelegate(String delegateName) {
        register("FunctionCheckDelegate", delegateName);
    }

    @Implementation
    protected void registerUIMenuList(String delegateName) {
        register("UIMenuList", delegateName);
    }

    @Implementation
    protected void registerUIPrepare(String delegateName) {
        register("UIPrepare", delegateName);
    }

    @Implementation
    protected void registerUIMultiCheckBox(String delegateName) {
        register("UIMultiCheckBox", delegateName);
    }

}
