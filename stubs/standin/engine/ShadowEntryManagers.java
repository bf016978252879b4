/* Stands in for the native diagnostic engine's brand libraries (libdiag_OBD2.so, libdiag_SPEC.so and the maker
   libraries), which this machine lacks: the native methods of the vehicleentry managers, as Robolectric shadows.
   dllmain / dllmain_withfunctype run a whole session on the calling thread (see DiagEngine and Session). The
   engine's data is the vehicle description file; what a maker's data still needs downloaded is its downloadSize. */
package standin.engine;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadows, matched by class name, that route the native methods of the vehicle entry
 * managers into static DiagEngine calls. Each vehicle manager passes its own fixed type code to
 * dllmain and downloadSize, and plain dllmain sends -1 as the function type. The functionType
 * argument of the download and download-size variants is ignored, and every download-stop method
 * has an empty body. SpecialFunction forwards to DiagEngine's specialFunction,
 * specialFunctionFlags, download and connect, and always reports a download size of zero.
 * Activation forwards to activation.
 */
public final class ShadowEntryManagers {
    static final String PKG = "cn.selranix.ysandroidsdk.vehicleentry.";
    static final String CB = "cn.selranix.ysandroidsdk.YSSDKAndroidHelper$DownloadCallback";

    private ShadowEntryManagers() {
    }

    /** PorscheEntryManager (YSVehicleType 1). */
    @Implements(className = PKG + "PorscheEntryManager", isInAndroidSdk = false)
    public static class Porsche {
        @Implementation protected int dllmain() { return DiagEngine.dllmain(1, -1); }
        @Implementation protected int dllmain_withfunctype(int functionType) { return DiagEngine.dllmain(1, functionType); }
        @Implementation protected int dllmain_build_number() { return DiagEngine.BUILD_NUMBER; }
        @Implementation protected long dllmain_build_time() { return DiagEngine.BUILD_TIME; }
        @Implementation protected boolean dllmain_bluetooth_connect() { return DiagEngine.connect(); }
        @Implementation protected int dllmain_download_data(@ClassName(CB) Object cb) { return DiagEngine.download(cb); }
        @Implementation protected int dllmain_download_data_withfunctype(int functionType, @ClassName(CB) Object cb) {
            return DiagEngine.download(cb);
        }
        @Implementation protected long dllmain_download_data_size() { return DiagEngine.downloadSize(1); }
        @Implementation protected long dllmain_download_data_size_withfunctype(int functionType) { return DiagEngine.downloadSize(1); }
        @Implementation protected void dllmain_download_stop() { }
    }

    /** VWEntryManager (YSVehicleType 2). */
    @Implements(className = PKG + "VWEntryManager", isInAndroidSdk = false)
    public static class VW {
        @Implementation protected int dllmain() { return DiagEngine.dllmain(2, -1); }
        @Implementation protected int dllmain_withfunctype(int functionType) { return DiagEngine.dllmain(2, functionType); }
        @Implementation protected int dllmain_build_number() { return DiagEngine.BUILD_NUMBER; }
        @Implementation protected long dllmain_build_time() { return DiagEngine.BUILD_TIME; }
        @Implementation protected boolean dllmain_bluetooth_connect() { return DiagEngine.connect(); }
        @Implementation protected int dllmain_download_data(@ClassName(CB) Object cb) { return DiagEngine.download(cb); }
        @Implementation protected int dllmain_download_data_withfunctype(int functionType, @ClassName(CB) Object cb) {
            return DiagEngine.download(cb);
        }
        @Implementation protected long dllmain_download_data_size() { return DiagEngine.downloadSize(2); }
        @Implementation protected long dllmain_download_data_size_withfunctype(int functionType) { return DiagEngine.downloadSize(2); }
        @Implementation protected void dllmain_download_stop() { }
    }

    /** BenzEntryManager (YSVehicleType 7). */
    @Implements(className = PKG + "BenzEntryManager", isInAndroidSdk = false)
    public static class Benz {
        @Implementation protected int dllmain() { return DiagEngine.dllmain(7, -1); }
        @Implementation protected int dllmain_withfunctype(int functionType) { return DiagEngine.dllmain(7, functionType); }
        @Implementation protected int dllmain_build_number() { return DiagEngine.BUILD_NUMBER; }
        @Implementation protected long dllmain_build_time() { return DiagEngine.BUILD_TIME; }
        @Implementation protected boolean dllmain_bluetooth_connect() { return DiagEngine.connect(); }
        @Implementation protected int dllmain_download_data(@ClassName(CB) Object cb) { return DiagEngine.download(cb); }
        @Implementation protected int dllmain_download_data_withfunctype(int functionType, @ClassName(CB) Object cb) {
            return DiagEngine.download(cb);
        }
        @Implementation protected long dllmain_download_data_size() { return DiagEngine.downloadSize(7); }
        @Implementation protected long dllmain_download_data_size_withfunctype(int functionType) { return DiagEngine.downloadSize(7); }
        @Implementation protected void dllmain_download_stop() { }
    }

    /** LandroverEntryManager (YSVehicleType 8). */
    @Implements(className = PKG + "LandroverEntryManager", isInAndroidSdk = false)
    public static class Landrover {
        @Implementation protected int dllmain() { return DiagEngine.dllmain(8, -1); }
        @Implementation protected int dllmain_build_number() { return DiagEngine.BUILD_NUMBER; }
        @Implementation protected long dllmain_build_time() { return DiagEngine.BUILD_TIME; }
        @Implementation protected boolean dllmain_bluetooth_connect() { return DiagEngine.connect(); }
        @Implementation protected int dllmain_download_data(@ClassName(CB) Object cb) { return DiagEngine.download(cb); }
        @Implementation protected long dllmain_download_data_size() { return DiagEngine.downloadSize(8); }
        @Implementation protected void dllmain_download_stop() { }
    }

    /** BMWEntryManager (YSVehicleType 9). */
    @Implements(className = PKG + "BMWEntryManager", isInAndroidSdk = false)
    public static class BMW {
        @Implementation protected int dllmain() { return DiagEngine.dllmain(9, -1); }
        @Implementation protected int dllmain_withfunctype(int functionType) { return DiagEngine.dllmain(9, functionType); }
        @Implementation protected int dllmain_build_number() { return DiagEngine.BUILD_NUMBER; }
        @Implementation protected long dllmain_build_time() { return DiagEngine.BUILD_TIME; }
        @Implementation protected boolean dllmain_bluetooth_connect() { return DiagEngine.connect(); }
        @Implementation protected int dllmain_download_data(@ClassName(CB) Object cb) { return DiagEngine.download(cb); }
        @Implementation protected int dllmain_download_data_withfunctype(int functionType, @ClassName(CB) Object cb) {
            return DiagEngine.download(cb);
        }
        @Implementation protected long dllmain_download_data_size() { return DiagEngine.downloadSize(9); }
        @Implementation protected long dllmain_download_data_size_withfunctype(int functionType) { return DiagEngine.downloadSize(9); }
        @Implementation protected void dllmain_download_stop() { }
    }

    /** ToyotaEntryManager (YSVehicleType 10). */
    @Implements(className = PKG + "ToyotaEntryManager", isInAndroidSdk = false)
    public static class Toyota {
        @Implementation protected int dllmain() { return DiagEngine.dllmain(10, -1); }
        @Implementation protected int dllmain_withfunctype(int functionType) { return DiagEngine.dllmain(10, functionType); }
        @Implementation protected int dllmain_build_number() { return DiagEngine.BUILD_NUMBER; }
        @Implementation protected long dllmain_build_time() { return DiagEngine.BUILD_TIME; }
        @Implementation protected boolean dllmain_bluetooth_connect() { return DiagEngine.connect(); }
        @Implementation protected int dllmain_download_data(@ClassName(CB) Object cb) { return DiagEngine.download(cb); }
        @Implementation protected int dllmain_download_data_withfunctype(int functionType, @ClassName(CB) Object cb) {
            return DiagEngine.download(cb);
        }
        @Implementation protected long dllmain_download_data_size() { return DiagEngine.downloadSize(10); }
        @Implementation protected long dllmain_download_data_size_withfunctype(int functionType) { return DiagEngine.downloadSize(10); }
        @Implementation protected void dllmain_download_stop() { }
    }

    /** GMEntryManager (YSVehicleType 11). */
    @Implements(className = PKG + "GMEntryManager", isInAndroidSdk = false)
    public static class GM {
        @Implementation protected int dllmain() { return DiagEngine.dllmain(11, -1); }
        @Implementation protected int dllmain_withfunctype(int functionType) { return DiagEngine.dllmain(11, functionType); }
        @Implementation protected int dllmain_build_number() { return DiagEngine.BUILD_NUMBER; }
        @Implementation protected long dllmain_build_time() { return DiagEngine.BUILD_TIME; }
        @Implementation protected boolean dllmain_bluetooth_connect() { return DiagEngine.connect(); }
        @Implementation protected int dllmain_download_data(@ClassName(CB) Object cb) { return DiagEngine.download(cb); }
        @Implementation protected int dllmain_download_data_withfunctype(int functionType, @ClassName(CB) Object cb) {
            return DiagEngine.download(cb);
        }
        @Implementation protected long dllmain_download_data_size() { return DiagEngine.downloadSize(11); }
        @Implementation protected long dllmain_download_data_size_withfunctype(int functionType) { return DiagEngine.downloadSize(11); }
        @Implementation protected void dllmain_download_stop() { }
    }

    /** OBD2EntryManager (YSVehicleType 12). */
    @Implements(className = PKG + "OBD2EntryManager", isInAndroidSdk = false)
    public static class OBD2 {
        @Implementation protected int dllmain() { return DiagEngine.dllmain(12, -1); }
        @Implementation protected int dllmain_withfunctype(int functionType) { return DiagEngine.dllmain(12, functionType); }
        @Implementation protected int dllmain_build_number() { return DiagEngine.BUILD_NUMBER; }
        @Implementation protected long dllmain_build_time() { return DiagEngine.BUILD_TIME; }
        @Implementation protected boolean dllmain_bluetooth_connect() { return DiagEngine.connect(); }
        @Implementation protected int dllmain_download_data(@ClassName(CB) Object cb) { return DiagEngine.download(cb); }
        @Implementation protected int dllmain_download_data_withfunctype(int functionType, @ClassName(CB) Object cb) {
            return DiagEngine.download(cb);
        }
        @Implementation protected long dllmain_download_data_size() { return DiagEngine.downloadSize(12); }
        @Implementation protected long dllmain_download_data_size_withfunctype(int functionType) { return DiagEngine.downloadSize(12); }
        @Implementation protected void dllmain_download_stop() { }
    }

    /** NissanEntryManager (YSVehicleType 13). */
    @Implements(className = PKG + "NissanEntryManager", isInAndroidSdk = false)
    public static class Nissan {
        @Implementation protected int dllmain() { return DiagEngine.dllmain(13, -1); }
        @Implementation protected int dllmain_withfunctype(int functionType) { return DiagEngine.dllmain(13, functionType); }
        @Implementation protected int dllmain_build_number() { return DiagEngine.BUILD_NUMBER; }
        @Implementation protected long dllmain_build_time() { return DiagEngine.BUILD_TIME; }
        @Implementation protected boolean dllmain_bluetooth_connect() { return DiagEngine.connect(); }
        @Implementation protected int dllmain_download_data(@ClassName(CB) Object cb) { return DiagEngine.download(cb); }
        @Implementation protected int dllmain_download_data_withfunctype(int functionType, @ClassName(CB) Object cb) {
            return DiagEngine.download(cb);
        }
        @Implementation protected long dllmain_download_data_size() { return DiagEngine.downloadSize(13); }
        @Implementation protected long dllmain_download_data_size_withfunctype(int functionType) { return DiagEngine.downloadSize(13); }
        @Implementation protected void dllmain_download_stop() { }
    }

    /** VinInfoEntryManager (YSVehicleType 19). */
    @Implements(className = PKG + "VinInfoEntryManager", isInAndroidSdk = false)
    public static class VinInfo {
        @Implementation protected int dllmain() { return DiagEngine.dllmain(19, -1); }
        @Implementation protected int dllmain_withfunctype(int functionType) { return DiagEngine.dllmain(19, functionType); }
        @Implementation protected int dllmain_build_number() { return DiagEngine.BUILD_NUMBER; }
        @Implementation protected long dllmain_build_time() { return DiagEngine.BUILD_TIME; }
        @Implementation protected boolean dllmain_bluetooth_connect() { return DiagEngine.connect(); }
        @Implementation protected int dllmain_download_data(@ClassName(CB) Object cb) { return DiagEngine.download(cb); }
        @Implementation protected int dllmain_download_data_withfunctype(int functionType, @ClassName(CB) Object cb) {
            return DiagEngine.download(cb);
        }
        @Implementation protected long dllmain_download_data_size() { return DiagEngine.downloadSize(19); }
        @Implementation protected long dllmain_download_data_size_withfunctype(int functionType) { return DiagEngine.downloadSize(19); }
        @Implementation protected void dllmain_download_stop() { }
    }

    /** HondaEntryManager (YSVehicleType 20). */
    @Implements(className = PKG + "HondaEntryManager", isInAndroidSdk = false)
    public static class Honda {
        @Implementation protected int dllmain() { return DiagEngine.dllmain(20, -1); }
        @Implementation protected int dllmain_withfunctype(int functionType) { return DiagEngine.dllmain(20, functionType); }
        @Implementation protected int dllmain_build_number() { return DiagEngine.BUILD_NUMBER; }
        @Implementation protected long dllmain_build_time() { return DiagEngine.BUILD_TIME; }
        @Implementation protected boolean dllmain_bluetooth_connect() { return DiagEngine.connect(); }
        @Implementation protected int dllmain_download_data(@ClassName(CB) Object cb) { return DiagEngine.download(cb); }
        @Implementation protected int dllmain_download_data_withfunctype(int functionType, @ClassName(CB) Object cb) {
            return DiagEngine.download(cb);
        }
        @Implementation protected long dllmain_download_data_size() { return DiagEngine.downloadSize(20); }
        @Implementation protected long dllmain_download_data_size_withfunctype(int functionType) { return DiagEngine.downloadSize(20); }
        @Implementation protected void dllmain_download_stop() { }
    }

    /** FordEntryManager (YSVehicleType 21). */
    @Implements(className = PKG + "FordEntryManager", isInAndroidSdk = false)
    public static class Ford {
        @Implementation protected int dllmain() { return DiagEngine.dllmain(21, -1); }
        @Implementation protected int dllmain_withfunctype(int functionType) { return DiagEngine.dllmain(21, functionType); }
        @Implementation protected int dllmain_build_number() { return DiagEngine.BUILD_NUMBER; }
        @Implementation protected long dllmain_build_time() { return DiagEngine.BUILD_TIME; }
        @Implementation protected boolean dllmain_bluetooth_connect() { return DiagEngine.connect(); }
        @Implementation protected int dllmain_download_data(@ClassName(CB) Object cb) { return DiagEngine.download(cb); }
        @Implementation protected int dllmain_download_data_withfunctype(int functionType, @ClassName(CB) Object cb) {
            return DiagEngine.download(cb);
        }
        @Implementation protected long dllmain_download_data_size() { return DiagEngine.downloadSize(21); }
        @Implementation protected long dllmain_download_data_size_withfunctype(int functionType) { return DiagEngine.downloadSize(21); }
        @Implementation protected void dllmain_download_stop() { }
    }

    /** HyundaiEntryManager (YSVehicleType 25). */
    @Implements(className = PKG + "HyundaiEntryManager", isInAndroidSdk = false)
    public static class Hyundai {
        @Implementation protected int dllmain() { return DiagEngine.dllmain(25, -1); }
        @Implementation protected int dllmain_withfunctype(int functionType) { return DiagEngine.dllmain(25, functionType); }
        @Implementation protected int dllmain_build_number() { return DiagEngine.BUILD_NUMBER; }
        @Implementation protected long dllmain_build_time() { return DiagEngine.BUILD_TIME; }
        @Implementation protected boolean dllmain_bluetooth_connect() { return DiagEngine.connect(); }
        @Implementation protected int dllmain_download_data(@ClassName(CB) Object cb) { return DiagEngine.download(cb); }
        @Implementation protected int dllmain_download_data_withfunctype(int functionType, @ClassName(CB) Object cb) {
            return DiagEngine.download(cb);
        }
        @Implementation protected long dllmain_download_data_size() { return DiagEngine.downloadSize(25); }
        @Implementation protected long dllmain_download_data_size_withfunctype(int functionType) { return DiagEngine.downloadSize(25); }
        @Implementation protected void dllmain_download_stop() { }
    }

    /** DebugEntryManager (YSVehicleType 0). */
    @Implements(className = PKG + "DebugEntryManager", isInAndroidSdk = false)
    public static class Debug {
        @Implementation protected int dllmain() { return DiagEngine.dllmain(0, -1); }
        @Implementation protected int dllmain_withfunctype(int functionType) { return DiagEngine.dllmain(0, functionType); }
        @Implementation protected boolean dllmain_bluetooth_connect() { return DiagEngine.connect(); }
        @Implementation protected int dllmain_download_data(@ClassName(CB) Object cb) { return DiagEngine.download(cb); }
        @Implementation protected int dllmain_download_data_withfunctype(int functionType, @ClassName(CB) Object cb) {
            return DiagEngine.download(cb);
        }
        @Implementation protected long dllmain_download_data_size() { return DiagEngine.downloadSize(0); }
        @Implementation protected long dllmain_download_data_size_withfunctype(int functionType) { return DiagEngine.downloadSize(0); }
        @Implementation protected void dllmain_download_stop() { }
    }

    /** SpecialFunctionEntryManager: nType is the SpecialFunctionTypeEnum value (OIL, EPB, TPS, EPS, BMS, BOX, SUS, ADB). */
    @Implements(className = PKG + "SpecialFunctionEntryManager", isInAndroidSdk = false)
    public static class SpecialFunction {
        @Implementation
        protected int dllmain_specialfunction(int nType) {
            return DiagEngine.specialFunction(nType);
        }

        @Implementation
        protected int dllmain_specialfunction_download_data(@ClassName(CB) Object callback) {
            return DiagEngine.download(callback);
        }

        @Implementation
        protected long dllmain_specialfunction_download_data_size() {
            return 0;
        }

        @Implementation
        protected void dllmain_specialfunction_download_stop() {
        }

        /** Bit n set: the car offers special functions of SpecialFunctionTypeEnum ordinal n. */
        @Implementation
        protected long dllmain_specialfunction_get_function_flag() {
            return DiagEngine.specialFunctionFlags();
        }

        @Implementation
        protected boolean dllmain_speicalfunction_bluetooth_connect() {
            return DiagEngine.connect();
        }
    }

    /** ActivationEntryManager: jobs on the coding values of the car (see DiagEngine.activation). */
    @Implements(className = PKG + "ActivationEntryManager", isInAndroidSdk = false)
    public static class Activation {
        @Implementation
        protected String ActivationMainEntrance(String jobName, String json) {
            return DiagEngine.activation(jobName, json);
        }
    }
}
