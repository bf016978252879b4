/* Stands in for the native diagnostic engine (libyoushengpad2, libyslogtool), which this machine lacks: the native
   side of the Java bridges (YS*Android, YSBCCoreBridge, YSLogHelper), as Robolectric shadows. JNIInit tells the
   engine which class to create as its Java partner; initNative creates it (see DiagEngine.initNative). Kotlin
   companion natives without @JvmStatic live on the $Companion class, so those shadows target it. */
package standin.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public final class ShadowBridges {
    static final String UI = "cn.selranix.youshengpad2.ui.";

    private ShadowBridges() {
    }

    @Implements(className = UI + "YSBluetoothAndroid", isInAndroidSdk = false)
    public static class Bluetooth {
        @Implementation
        protected static void JNIInit(String className) {
            DiagEngine.registerBridge("bluetooth", className);
        }

        /** A frame the adapter answered, already unpacked by the bridge. */
        @Implementation
        protected void receiveData(long nativePointer, byte[] data) {
            DiagEngine.received(nativePointer, data);
        }

        @Implementation
        protected void receiveData2(long nativePointer, int a, int b) {
        }
    }

    @Implements(className = UI + "YSAllConnectBluetoothAndroid", isInAndroidSdk = false)
    public static class AllConnect {
        @Implementation
        protected void receiveData(long pointer, byte[] bytes) {
            DiagEngine.received(pointer, bytes);
        }
    }

    @Implements(className = UI + "YSAllConnectBluetoothAndroid$Companion", isInAndroidSdk = false)
    public static class AllConnectCompanion {
        @Implementation
        protected void JNIInit(String classPath) {
            DiagEngine.registerBridge("allConnect", classPath);
        }
    }

    @Implements(className = UI + "YSCarInfoAndroid$Companion", isInAndroidSdk = false)
    public static class CarInfoCompanion {
        @Implementation
        protected void JNIInit(String classPath) {
            DiagEngine.registerBridge("carInfo", classPath);
        }
    }

    @Implements(className = UI + "YSNetworkConfigAndroid", isInAndroidSdk = false)
    public static class NetworkConfig {
        @Implementation
        protected static void JNIInit(String className) {
            DiagEngine.registerBridge("network", className);
        }
    }

    @Implements(className = UI + "YSServerLogAndroid", isInAndroidSdk = false)
    public static class ServerLog {
        @Implementation
        protected static void JNIInit(String className) {
            DiagEngine.registerBridge("serverLog", className);
        }
    }

    @Implements(className = UI + "YSSFDAndroid$Companion", isInAndroidSdk = false)
    public static class SfdCompanion {
        @Implementation
        protected void JNIInit(String classPath) {
            DiagEngine.registerBridge("sfd", classPath);
        }
    }

    @Implements(className = UI + "YSDashboardChartDataAndroid$Companion", isInAndroidSdk = false)
    public static class DashboardCompanion {
        @Implementation
        protected void JNIInit(String classPath) {
            DiagEngine.registerBridge("dashboard", classPath);
        }
    }

    /** The gauge store (Dashboards); every change is announced back through AddDashboard(Data)Notify. */
    @Implements(className = UI + "YSDashboardChartDataAndroid", isInAndroidSdk = false)
    public static class Dashboard {
        @Implementation
        protected void addDashboardNative(String dashboardId, String name, double max, double min, String unit) {
            DiagEngine.dashboards.add(dashboardId, name, max, min, unit);
        }

        @Implementation
        protected void addDashboardDataNative(String dashboardId, double value) {
            DiagEngine.dashboards.addData(dashboardId, value);
        }

        @Implementation
        protected void clearAllNative() {
            DiagEngine.dashboards.clear();
        }

        @Implementation
        protected String getDashboardDatasNative(String dashboardId) {
            return DiagEngine.dashboards.datas(dashboardId);
        }

        @Implementation
        protected String getDashboardInfoNative(String dashboardId) {
            return DiagEngine.dashboards.info(dashboardId);
        }

        @Implementation
        protected double getDashboardCurrentDataNative(String dashboardId) {
            return DiagEngine.dashboards.current(dashboardId);
        }

        @Implementation
        protected boolean isDashboardDataValidNative(String dashboardId) {
            return DiagEngine.dashboards.valid(dashboardId);
        }
    }

    /**
     * Remote diagnosis over KCP (a technician's PC at CIp): there is no remote side here, so the bridge is set up and
     * torn down, reports a plain (non-DoIP) link, and bytes for the remote side are dropped.
     */
    @Implements(className = "cn.selranix.bccore.YSBCCoreBridge", isInAndroidSdk = false)
    public static class BCCore {
        private boolean fcMode;

        @Implementation
        protected void initJNI() {
            DiagEngine.trace("YSBCCoreBridge init");
        }

        @Implementation
        protected void initBCCoreWithCIpJNI(String cIp, int index) {
            DiagEngine.trace("YSBCCoreBridge remote " + cIp + " #" + index + ": no remote side in the stand-in");
        }

        @Implementation
        protected void destoryJNI() {
            fcMode = false;
        }

        @Implementation
        protected void initXMLJNI(String xmlPath) {
        }

        @Implementation
        protected void initFilterJNI() {
        }

        @Implementation
        protected void enableFCModeJNI() {
            fcMode = true;
        }

        @Implementation
        protected void disableFCModeJNI() {
            fcMode = false;
        }

        @Implementation
        protected boolean isDoipJNI() {
            return false;
        }

        @Implementation
        protected void closeKCPJNI() {
        }

        @Implementation
        protected void mcuToKCPJNI(byte[] data) {
            DiagEngine.trace("YSBCCoreBridge " + (data == null ? 0 : data.length) + " bytes for the remote side dropped"
                    + (fcMode ? " (flow control on)" : ""));
        }
    }

    @Implements(className = "cn.selranix.logtool.YSLogHelper", isInAndroidSdk = false)
    public static class LogHelper {
        @Implementation
        protected void nativeInit() {
        }
    }
}
