/* Stands in for the native diagnostic engine (libcommondiag / libysui / libyoushengpad2 and the brand libraries),
   which this machine lacks: the engine's own state behind the shadowed native methods. */
package standin.engine;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the native side keeps between calls: the delegate class registered for each UI kind, the Java bridge objects
 * it created, product type, language, unit system, the dashboard store, and the running session. The shadows in this
 * package call in here; {@link Session} runs a diagnostic session on the thread that called start3/start4.
 */
public final class DiagEngine {
    /** System property: "true" prints the engine's trace to standard output. */
    static final String LOG_PROPERTY = "engine.log";

    private static volatile ClassLoader loader;
    /** UI kind (the part after "register" in UIManagerAndroid, e.g. UIMenuList) to delegate class name. */
    private static final Map<String, String> delegates = new ConcurrentHashMap<>();
    /** Bridge kind (carInfo, bluetooth, allConnect, network, serverLog, sfd, dashboard) to class name, in order. */
    private static final Map<String, String> bridgeNames = new LinkedHashMap<>();
    private static final Map<String, Object> bridges = new ConcurrentHashMap<>();
    private static final Map<Long, Object> handles = new ConcurrentHashMap<>();
    private static final AtomicLong nextHandle = new AtomicLong(0x5E55_0000L);

    static volatile int productType = 1010;
    /** The product type before a demo session switched it to 1015: picks the home page. */
    static volatile int baseProductType = 1010;
    static volatile int language = 1;
    static volatile long conversion = 1;
    static volatile String characterSet = "UTF-8";
    static volatile String bcCoreBridge = "";
    static final Dashboards dashboards = new Dashboards();

    private static volatile boolean stopRequested;
    private static final AtomicInteger depth = new AtomicInteger();
    private static volatile Vehicle car;
    private static volatile String carFile;
    private static volatile Link link;
    /** The adapter being checked by dllmain_bluetooth_connect, before any session has a link. */
    private static volatile Link.Adapter probing;
    /** FunctionType value handed to the nested start3 that YSCarInfoAndroid.entryVehicleTypeAndFuncType runs, or -1. */
    private static volatile int pendingFunction = -1;

    private DiagEngine() {
    }

    /** Class loader of the app classes the engine creates by name (the one that loaded the shadowed classes). */
    static ClassLoader loader() {
        ClassLoader l = loader;
        if (l == null) {
            l = Thread.currentThread().getContextClassLoader();
        }
        return l != null ? l : DiagEngine.class.getClassLoader();
    }

    static void useLoaderOf(Object appObject) {
        if (appObject != null && loader == null) {
            loader = appObject.getClass().getClassLoader();
        }
    }

    // ---- registration -------------------------------------------------------------------------------------------

    static void registerDelegate(String kind, String className) {
        trace("register " + kind + " -> " + className);
        delegates.put(kind, className);
    }

    static String delegateClass(String kind) {
        return delegates.get(kind);
    }

    static void registerBridge(String kind, String className) {
        trace("JNIInit " + kind + " -> " + className);
        synchronized (bridgeNames) {
            bridgeNames.put(kind, className);
        }
    }

    /** initNative: the engine creates its Java partners by name and hands each its native pointer. */
    static void initNative() {
        Map<String, String> names;
        synchronized (bridgeNames) {
            names = new LinkedHashMap<>(bridgeNames);
        }
        for (Map.Entry<String, String> e : names.entrySet()) {
            if (bridges.containsKey(e.getKey())) {
                continue;
            }
            try {
                Object bridge = Ref.create(e.getValue());
                Ref.call(bridge, "JniInit", handle(bridge));
                bridges.put(e.getKey(), bridge);
            } catch (RuntimeException | LinkageError ex) {
                warn("bridge " + e.getValue() + " not created: " + describe(ex));
            }
        }
    }

    static Object bridge(String kind) {
        return bridges.get(kind);
    }

    /** Calls a void member of a bridge if that bridge exists; failures in the app are reported, not thrown. */
    static void notifyBridge(String kind, String method, Object... args) {
        Object b = bridges.get(kind);
        if (b == null) {
            return;
        }
        try {
            Ref.call(b, method, args);
        } catch (RuntimeException | LinkageError e) {
            warn(kind + "." + method + ": " + describe(e));
        }
    }

    static long handle(Object o) {
        long h = nextHandle.incrementAndGet();
        handles.put(h, o);
        return h;
    }

    static void release(long h) {
        handles.remove(h);
    }

    // ---- product, adapter, downloads ---------------------------------------------------------------------------------

    /** What dllmain_build_number / dllmain_build_time report for every brand library of the stand-in. */
    static final int BUILD_NUMBER = 1;
    static final long BUILD_TIME = 0;

    /**
     * dllmain_bluetooth_connect: whether an adapter answers. The own adapter's bridge (YSBluetoothAndroid) is ready
     * after its handshake; an ELM327-style adapter behind YSAllConnectBluetoothAndroid must answer its reset (ATZ)
     * with its identity, as the engine asks before the link counts as connected.
     */
    static boolean connect() {
        if (readyAdapter("bluetooth") != null) {
            return true;
        }
        Object bridge = bridges.get("allConnect");
        if (bridge == null) {
            return false;
        }
        Link.Adapter probe = new Link.Adapter(car(), bridge);
        probing = probe;
        try {
            return probe.transact("ATZ", 3000).contains("ELM");
        } finally {
            probing = null;
        }
    }

    /** dllmain_download_data: the data is the vehicle file, so the download is complete at once. */
    static int download(Object callback) {
        if (callback != null) {
            Ref.call(callback, "onCallback", 100);
        }
        car().downloadSize = 0;
        return 0;
    }

    /** dllmain_download_data_size of the brand library for vehicleType: what the car's maker data still needs. */
    static long downloadSize(int vehicleType) {
        Vehicle v = car();
        return vehicleType == v.brandType ? v.downloadSize : 0;
    }

    /** Bit n: the car has special functions of SpecialFunctionTypeEnum ordinal n (OIL, EPB, TPS, EPS, BMS, BOX, SUS, ADB). */
    static long specialFunctionFlags() {
        String[] types = {"OIL", "EPB", "TPS", "EPS", "BMS", "BOX", "SUS", "ADB"};
        long flags = 0;
        for (int i = 0; i < types.length; i++) {
            if (!car().specials(types[i]).isEmpty()) {
                flags |= 1L << i;
            }
        }
        return flags;
    }

    /**
     * ActivationMainEntrance: jobs on the car's coding values. A job whose name contains "read" answers
     * {"code":0,"name","value"} for {"name"}; one containing "write" sets {"name","value"} (after a backup). Anything
     * else, or an unknown name, answers {"code":-1,"msg"}. A "write" job with ECUs writes whole modules (writeModules).
     */
    static String activation(String jobName, String json) {
        JSONObject out = new JSONObject();
        try {
            JSONObject in = json == null || json.trim().isEmpty() ? new JSONObject() : new JSONObject(json);
            String job = jobName == null ? "" : jobName.toLowerCase(java.util.Locale.US);
            if (job.contains("write") && in.has("ECUs")) {
                return writeModules(in.getJSONArray("ECUs")).toString();
            }
            String name = in.optString("name");
            Vehicle.Coding coding = null;
            Vehicle.Ecu owner = null;
            for (Vehicle.Ecu e : car().ecus) {
                for (Vehicle.Coding c : e.coding) {
                    if (c.name.equals(name)) {
                        coding = c;
                        owner = e;
                    }
                }
            }
            if (!job.contains("read") && !job.contains("write")) {
                out.put("code", -1).put("msg", "job " + jobName + " is not known to the engine");
            } else if (coding == null) {
                out.put("code", -1).put("msg", "no coding value named '" + name + "'");
            } else if (job.contains("write")) {
                String value = in.optString("value");
                if (!coding.options.isEmpty() && !coding.options.contains(value)) {
                    out.put("code", -1).put("msg", "'" + value + "' is not an option of " + name);
                } else {
                    car().backups.add(CodingPages.item(owner.name + " before " + name + " change", name + "=" + coding.value));
                    coding.value = value;
                    out.put("code", 0).put("name", name).put("value", value);
                }
            } else {
                out.put("code", 0).put("name", name).put("value", coding.value);
            }
        } catch (JSONException e) {
            return "{\"code\":-1,\"msg\":\"parameters are not JSON\"}";
        }
        return out.toString();
    }

    /**
     * A write job on whole modules (ECUs[{datas: {coding name: value}}], e.g. a backup restored): every value is checked
     * against the car's coding first, then all are written. {"code":0,"ECUs":[{"errCode":0,"writeDataInfos"}]}, or
     * {"code":-1,"msg"} with nothing written.
     */
    private static JSONObject writeModules(JSONArray ecus) throws JSONException {
        Map<Vehicle.Coding, String> writes = new LinkedHashMap<>();
        for (int i = 0; i < ecus.length(); i++) {
            JSONObject datas = ecus.getJSONObject(i).optJSONObject("datas");
            for (java.util.Iterator<String> k = datas == null ? java.util.Collections.emptyIterator() : datas.keys(); k.hasNext(); ) {
                String name = k.next();
                String value = datas.optString(name);
                Vehicle.Coding coding = null;
                for (Vehicle.Ecu e : car().ecus) {
                    for (Vehicle.Coding c : e.coding) {
                        coding = c.name.equals(name) ? c : coding;
                    }
                }
                if (coding == null || !coding.options.isEmpty() && !coding.options.contains(value)) {
                    return new JSONObject().put("code", -1).put("msg", "'" + value + "' cannot be written to " + name);
                }
                writes.put(coding, value);
            }
        }
        JSONArray out = new JSONArray();
        for (int i = 0; i < ecus.length(); i++) {
            JSONObject ecu = ecus.getJSONObject(i);
            out.put(new JSONObject().put("addr", ecu.optString("addr")).put("errCode", 0).put("writeDataInfos", ecu.optJSONObject("datas")));
        }
        for (Map.Entry<Vehicle.Coding, String> w : writes.entrySet()) {
            w.getKey().value = w.getValue();
        }
        return new JSONObject().put("code", 0).put("ECUs", out);
    }

    static void setProductType(int type) {
        productType = type;
        if (type != 1015) {
            baseProductType = type;
        }
    }

    /** Demo sessions (product type 1015) never talk to an adapter. */
    static boolean demo() {
        return productType == 1015;
    }

    /** The first of these bridges (default: both adapter bridges) whose adapter is connected (IsReady), or null. */
    static Object readyAdapter(String... kinds) {
        for (String kind : kinds.length > 0 ? kinds : new String[] {"allConnect", "bluetooth"}) {
            Object b = bridges.get(kind);
            try {
                if (b != null && Ref.callBoolean(b, "IsReady")) {
                    return b;
                }
            } catch (RuntimeException | LinkageError e) {
                trace(kind + ".IsReady: " + describe(e));
            }
        }
        return null;
    }

    /** Bytes the adapter sent, handed over by a bridge's native receiveData. */
    static void received(long pointer, byte[] bytes) {
        Link l = probing != null ? probing : link;
        if (l instanceof Link.Adapter && bytes != null) {
            ((Link.Adapter) l).received(bytes);
        }
    }

    /**
     * The car, read from its description file on first use and kept for the process like a real car: cleared codes
     * stay cleared, written coding stays written. Read again when engine.vehicle names another file, or after reset().
     */
    static synchronized Vehicle car() {
        String file = System.getProperty(Vehicle.PROPERTY, Vehicle.DEFAULT_FILE);
        if (car == null || !file.equals(carFile)) {
            car = Vehicle.load();
            carFile = file;
        }
        return car;
    }

    /** For tests: forget the car (read again at the next session) and the gauges, clear stop and pending requests. */
    public static void reset() {
        synchronized (DiagEngine.class) {
            car = null;
        }
        dashboards.clear();
        pendingFunction = -1;
        stopRequested = false;
    }

    static Link link() {
        Link l = link;
        return l != null ? l : new Link.Simulated(car());
    }

    // ---- sessions ---------------------------------------------------------------------------------------------------

    static void reinit() {
        stopRequested = false;
    }

    static void stop() {
        trace("stop");
        stopRequested = true;
    }

    static boolean stopRequested() {
        return stopRequested;
    }

    static void setPendingFunction(int value) {
        pendingFunction = value;
    }

    static int takePendingFunction() {
        int f = pendingFunction;
        pendingFunction = -1;
        return f;
    }

    /**
     * A brand library's dllmain / dllmain_withfunctype: runs one session on the calling thread and returns when the
     * user backs out of its first page. functionOrdinal is FunctionType.ordinal for start4, -1 for start3.
     */
    static int dllmain(int vehicleType, int functionOrdinal) {
        int pending = takePendingFunction();
        trace("dllmain vehicleType=" + vehicleType + " function=" + functionOrdinal + " pending=" + pending
                + " product=" + productType);
        return session(vehicleType, (s, top) -> {
            if (functionOrdinal >= 0) {
                return s.runFunction(Session.functionFromOrdinal(functionOrdinal), top);
            }
            if (pending >= 0) {
                return s.runFunction(pending, top);
            }
            return s.runHome(top);
        });
    }

    /** SpecialFunctionEntryManager.dllmain_specialfunction: nType is the SpecialFunctionTypeEnum value. */
    static int specialFunction(int nType) {
        String[] types = {"OIL", "EPB", "TPS", "EPS", "BMS", "BOX", "SUS", "ADB"};
        String type = nType >= 0 && nType < types.length ? types[nType] : "";
        trace("dllmain_specialfunction " + nType + " " + type);
        return session(12, (s, top) -> s.runSpecialType(type, top));
    }

    private interface Body {
        int run(Session session, boolean top);
    }

    /** One session on the calling thread; a nested one (a brand entered from a home page) shares car and link. */
    private static int session(int vehicleType, Body body) {
        boolean top = depth.getAndIncrement() == 0;
        try {
            if (top) {
                carLogged = false;
                link = openLink(car());
                serverLog(LOG_ENTRY_SYSTEM, "entrySystem", "session start: vehicle type " + vehicleType + ", VIN " + car().vin);
            }
            return body.run(new Session(car(), link, vehicleType), top);
        } catch (RuntimeException | LinkageError e) {
            warn("session ended by an error: " + describe(e));
            e.printStackTrace();
            return -1;
        } finally {
            if (depth.decrementAndGet() == 0) {
                link = null;
                uploadServerLogs();
            }
        }
    }

    private static Link openLink(Vehicle v) {
        if (!demo()) {
            // ELM327-style adapters come through YSAllConnectBluetoothAndroid, which writes the bytes as they are;
            // YSBluetoothAndroid wraps them in the maker's own adapter protocol, which the stand-in does not speak
            Object adapter = readyAdapter("allConnect");
            if (adapter != null) {
                trace("adapter connected: " + adapter.getClass().getSimpleName());
                return new Link.Adapter(v, adapter);
            }
            trace("no ELM327 adapter connected: the vehicle file answers");
        }
        return new Link.Simulated(v);
    }

    // ---- car log (YSCarInfoAndroid.SetYSCarLogStruct) -----------------------------------------------------------------

    /** Whether this session has handed the app the car's log yet (the first one is marked isFirst). */
    private static volatile boolean carLogged;

    /**
     * SetYSCarLogStruct in a real (not demo) session: the car's log (Vehicle.carLogJson) for the VIN that the app
     * holds (GetVIN), with the codes read; onlyFirst hands it over only if none was handed over in this session yet.
     */
    static void carLog(Vehicle v, Map<Vehicle.Ecu, java.util.List<Vehicle.Dtc>> codes, boolean onlyFirst) {
        Object carInfo = bridges.get("carInfo");
        if (demo() || carInfo == null || onlyFirst && carLogged) {
            return;
        }
        boolean first = !carLogged;
        carLogged = true;
        notifyBridge("carInfo", "SetYSCarLogStruct", v.carLogJson(Ref.callString(carInfo, "GetVIN"), codes), first);
    }

    // ---- server log (the YSServerLogAndroid bridge) -------------------------------------------------------------------

    /** YsprotocolLog.LogType numbers of the engine's own logs. */
    static final int LOG_ENTRY_SYSTEM = 100;
    static final int LOG_FAULT_CODE = 105;
    /** The log types written in this session: the engine asks the app to upload them when the session ends. */
    private static final java.util.Set<Integer> serverLogTypes = ConcurrentHashMap.newKeySet();

    /** A line of the engine's server log: LogInfo(type, tag, text, time in ms) on the app's server-log bridge. */
    static void serverLog(int type, String tag, String text) {
        serverLogTypes.add(type);
        notifyBridge("serverLog", "LogInfo", type, tag, text, System.currentTimeMillis());
    }

    /** End of a session: UploadLog(type) for each type written. */
    private static void uploadServerLogs() {
        for (Integer type : serverLogTypes) {
            notifyBridge("serverLog", "UploadLog", type);
        }
        serverLogTypes.clear();
    }

    // ---- log --------------------------------------------------------------------------------------------------------

    static void trace(String message) {
        if (Boolean.getBoolean(LOG_PROPERTY)) {
            System.out.println("[engine] " + message);
        }
    }

    static void warn(String message) {
        System.err.println("[engine] " + message);
    }

    static String describe(Throwable t) {
        Throwable root = t;
        StringBuilder sb = new StringBuilder(String.valueOf(t.getMessage()));
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
            sb.append(" <- ").append(root);
        }
        return sb.toString();
    }
}
