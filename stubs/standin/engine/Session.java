/* Stands in for the native diagnostic engine (which this machine lacks): one diagnostic session, i.e. what the engine
   does between start3/start4 and their return. A plain state machine over the page kinds; each page is a delegate
   object created by name (see Page), fed with data, shown, read back through its getters, and destroyed. */
package standin.engine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.IntConsumer;
import java.util.function.Supplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pages covered: the first page for the product (OBDocker home, older OBDocker home, OBD2 home, or a menu list for
 * brand products), menu lists, message boxes (question, information, progress), VIN loading / reading, OBD2 scan,
 * ECU list, ECU function list, DTC list (read / clear / freeze frame / help), live data (enhanced and OBD2), OBD2
 * freeze frame and I/M readiness, version list, special functions, active test, coding, dashboards.
 */
final class Session {
    // FunctionType values (UIConfig.FunctionType.value) the engine acts on.
    static final int F_DEFAULT = 0;
    static final int F_SPECIAL_ALL = 1;
    static final int F_OBD2_SCAN = 10;
    static final int F_AUTOSCAN = 11;
    static final int F_SERVICE = 12;
    static final int F_MOD = 13;
    static final int F_DATASTREAM = 14;
    static final int F_FROZEN = 15;
    static final int F_VERSIONS = 16;
    static final int F_CUSTOMIZATION = 17;
    static final int F_OBD2_LIVE = 18;
    static final int F_OBD2_FREEZE = 19;
    static final int F_OBD2_IM = 20;
    static final int F_OBD2_MONITOR = 21;
    static final int F_OBD2_O2 = 22;
    static final int F_PROSCAN = 27;
    static final int F_ADJUSTMENTS = 500;
    static final int F_RETROFITS = 501;
    /** Home page codes that are not FunctionType values. */
    static final int DASHBOARD = 769;
    static final int READ_VIN = -3;
    /** SpeicalFunction_OIL .. SpeicalFunction_ADB carry values 2..9 in this order. */
    private static final List<String> SPECIAL_TYPES = Arrays.asList("OIL", "ESP", "EPB", "TPS", "BMS", "BOX", "SUS", "ADB");

    // UIConfig DTC list flags and button results
    private static final long DTC_OPERATE_FROZEN = 0x08000000L;
    private static final long DTC_OPERATE_HELP = 0x02000000L;
    private static final long DTC_CODE_DESP = 0x10000000L;
    private static final long DTC_CODE_STATUS = 0x20000000L;
    private static final long DTC_CODE_NUM = 0x40000000L;
    private static final long DTC_ECU_NAME = 0x80000000L;
    private static final long BTN_ERASE_CODE = 0;
    private static final long BTN_FROZEN = 1;
    private static final long BTN_GUIDE = 2;
    private static final long BTN_HELP = 3;
    private static final long OBD2_RESCAN = 7;
    private static final long OBD2_GOTO_ENHANCED = 8;

    /** System property: ms between two updates of live values and gauges (default 500). */
    static final String TICK_PROPERTY = "engine.tick";

    private final Vehicle car;
    private final Link link;
    private final int vehicleType;
    private final long tickMs = Long.getLong(TICK_PROPERTY, 500L);

    Session(Vehicle car, Link link, int vehicleType) {
        this.car = car;
        this.link = link;
        this.vehicleType = vehicleType;
    }

    /** start4 passes FunctionType.ordinal: equal to the value up to 33, then Adjustments and Retrofits. */
    static int functionFromOrdinal(int ordinal) {
        if (ordinal == 34) {
            return F_ADJUSTMENTS;
        }
        if (ordinal == 35) {
            return F_RETROFITS;
        }
        return ordinal;
    }

    // ---- entry points -----------------------------------------------------------------------------------------------

    /** start3: the product's first page, until the user backs out of it. */
    int runHome(boolean top) {
        boolean brand = vehicleType != 12 && vehicleType != 0;
        int product = DiagEngine.baseProductType;
        if (top) {
            prepareDashboards();
        }
        if (!brand && product == 1014 && Page.registered("UIOBDockerNewHomePageDelegate")) {
            identify(top);
            return newHome();
        }
        if (!brand && product == 1014 && Page.registered("UIOBDockerHomePageDelegate")) {
            identify(top);
            return oldHome();
        }
        if (!brand && product == 1013 && Page.registered("UIOBD2HomePageDelegate")) {
            identify(top);
            return obd2Home();
        }
        if (top) {
            setCarInfo(link.readVin());
        }
        if (brand && Page.registered("UIHomePage")) {
            return brandHome();
        }
        return vehicleMenu();
    }

    /** start4, or a function asked for through entryVehicleTypeAndFuncType: that function only. */
    int runFunction(int function, boolean top) {
        if (function == F_DEFAULT) {
            return runHome(top);
        }
        if (top) {
            prepareDashboards();
            setCarInfo(link.readVin());
        }
        if (function == F_AUTOSCAN && Page.registered("UIAutoScan")) {
            scans().autoScan();   // the enhanced auto scan (the maker's session asked for from a home page)
            return 0;
        }
        function(function, false);
        return 0;
    }

    /** SpecialFunctionEntryManager: the special functions of one kind (OIL, EPB, TPS, EPS, BMS, BOX, SUS, ADB). */
    int runSpecialType(String type, boolean top) {
        if (top) {
            setCarInfo(link.readVin());
        }
        specialMenu(type);
        return 0;
    }

    // ---- first pages ------------------------------------------------------------------------------------------------

    /** UIOBDockerNewHomePageDelegate: tiles answer with FunctionType values; gauges move while it is up. */
    private int newHome() {
        Page home = Page.open("UIOBDockerNewHomePageDelegate");
        try {
            home.call("Init");
            home.call("SetIsShowChangeCar", Page.registered("UIOBDockerSelectBrandDelegate"));
            home.call("SetFuncCheckVisible", false);
            int[] tiles = {F_OBD2_SCAN, F_OBD2_LIVE, F_OBD2_FREEZE, F_OBD2_IM, F_OBD2_MONITOR, F_OBD2_O2, F_PROSCAN, 25,
                    28, 29, 30, F_AUTOSCAN, 2, 6, F_ADJUSTMENTS, F_RETROFITS};
            for (int f : tiles) {
                home.call("SetSupport", f, supported(f));
            }
            homeLoop(home, new int[0], false);
        } finally {
            home.close();
        }
        return 0;
    }

    /** UIOBDockerHomePageDelegate: items get ids BT_USER, BT_USER + 1, ... in the order added. */
    private int oldHome() {
        Page home = Page.open("UIOBDockerHomePageDelegate");
        int[] functions = homeFunctions();
        try {
            home.call("Init");
            for (int i = 0; i < functions.length; i++) {
                home.call("AddItem", label(functions[i]), "", icon(functions[i]));
                home.call("SetNotSupport", Page.BT_USER + i, !supported(functions[i]));
            }
            home.call("SetIsShowChangeCar", false);
            homeLoop(home, functions, false);
        } finally {
            home.close();
        }
        return 0;
    }

    /** UIOBD2HomePageDelegate: items from BT_USER; 2 scans, -3 identifies the car again, 514 opens the services. */
    private int obd2Home() {
        Page home = Page.open("UIOBD2HomePageDelegate");
        int[] functions = homeFunctions();
        try {
            home.call("Init");
            for (int f : functions) {
                home.call("AddItem", label(f), icon(f), supported(f));
            }
            homeLoop(home, functions, true);
        } finally {
            home.close();
        }
        return 0;
    }

    /**
     * Keeps a home page up until back (or the app marks the home exited); each answer runs one function: an item id
     * (BT_USER + n), a FunctionType value, 769 for the dashboard; on the OBD2 home 2 scans and 514 opens the services.
     */
    private void homeLoop(Page home, int[] items, boolean obd2Home) {
        Object carInfo = DiagEngine.bridge("carInfo");
        while (true) {
            long r = home.poll(this::tickGauges, tickMs);
            if (r == Page.ID_BACK || carInfo != null && Ref.callBoolean(carInfo, "IsHomeExit")) {
                break;
            }
            if (r >= Page.BT_USER && r < Page.BT_USER + items.length) {
                function(items[(int) (r - Page.BT_USER)], true);
            } else if (obd2Home && (r == 2 || r == 514)) {
                function(r == 2 ? F_OBD2_SCAN : F_SERVICE, true);
            } else if (r == 0) {
                changeMake();
            } else {
                function((int) r, true);
            }
        }
    }

    // ---- a maker's session: prepare, then the home / vehicle / feature tabs --------------------------------------

    /** Bottom-bar codes of the maker's pages. */
    private static final long TAB_HOME = 512;
    private static final long TAB_VEHICLE = 513;
    private static final long TAB_FEATURE = 514;

    /**
     * A maker's session (start3 of a brand library, e.g. after YSCarInfoAndroid.entryVehicleType): the prepare page
     * while the maker's data loads, then its home page (UIHomePageDelegate), vehicle page (UIVehiclePageDelegate)
     * and feature page (UIFeaturePageDelegate), switched by the bottom bar (512 / 513 / 514) or back to the home tab,
     * until back on the home page. Each page is created once and shown again on its tab.
     */
    private int brandHome() {
        if (!prepare()) {
            return 0;
        }
        Page home = Page.open("UIHomePage");
        Page vehicles = Page.registered("UIVehiclePage") ? Page.open("UIVehiclePage") : null;
        Page features = Page.registered("UIFeaturePage") ? Page.open("UIFeaturePage") : null;
        int[] functions = homeFunctions();
        try {
            home.call("Init");
            for (int f : functions) {
                home.call("AddItem", label(f), icon(f), supported(f));
            }
            if (vehicles != null) {
                vehicles.call("Init");
                vehicles.call("AddItem", (car.make + " " + car.model + " " + car.year).trim(), "", car.faultCount() > 0);
            }
            if (features != null) {
                features.call("Init", 528);
            }
            long tab = TAB_HOME;
            while (tab != Page.ID_BACK && !DiagEngine.stopRequested()) {
                Page p = tab == TAB_VEHICLE && vehicles != null ? vehicles : tab == TAB_FEATURE && features != null ? features : home;
                long r = p.show();
                if (r == Page.ID_BACK && p != home) {
                    tab = TAB_HOME;   // back from the vehicle or feature page returns to the home tab
                } else if (r == TAB_HOME || r == TAB_VEHICLE || r == TAB_FEATURE || r == Page.ID_BACK) {
                    tab = r;
                } else if (p == home) {
                    brandHomeAnswer(r, functions);
                } else if (p == vehicles && r == Page.BT_USER) {
                    inform((car.make + " " + car.model).trim(), "VIN " + car.vin + "\n" + car.year + " " + car.engine
                            + "\n" + car.mileage + " km\n" + car.faultCount() + " fault codes stored");
                }
            }
        } finally {
            if (features != null) {
                features.close();
            }
            if (vehicles != null) {
                vehicles.close();
            }
            home.close();
        }
        return 0;
    }

    /** The maker's home: 0 scans all systems, 1 lists the control units, -3 reads the VIN again, items from BT_USER. */
    private void brandHomeAnswer(long r, int[] functions) {
        if (r == 0 || r == 1) {
            ecuList(F_AUTOSCAN);
        } else if (r == READ_VIN) {
            readVin();
        } else if (r >= Page.BT_USER && r < Page.BT_USER + functions.length) {
            function(functions[(int) (r - Page.BT_USER)], false);
        }
    }

    /** UIPrepareDelegate while the maker's data is loaded (state 0, progress to 100); false when the user left. */
    private boolean prepare() {
        if (!Page.registered("UIPrepare")) {
            return true;
        }
        Page p = Page.open("UIPrepare");
        try {
            p.call("Init");
            p.call("SetState", 0);
            for (int progress = 0; progress <= 100; progress += 10) {
                p.call("Update", progress);
                if (p.show() == Page.ID_BACK) {
                    return false;
                }
                Page.sleep(100);
            }
            return true;
        } finally {
            p.close();
        }
    }

    /** Brand products (and start3 of a maker): the vehicle menu. */
    private int vehicleMenu() {
        String title = (car.make + " " + car.model).trim();
        List<String> items = new ArrayList<>();
        List<Integer> functions = new ArrayList<>();
        items.add("System diagnosis");
        functions.add(F_AUTOSCAN);
        items.add("Read VIN");
        functions.add(READ_VIN);
        items.add("OBD2 fault codes");
        functions.add(F_OBD2_SCAN);
        items.add("OBD2 live data");
        functions.add(F_OBD2_LIVE);
        items.add("OBD2 freeze frame");
        functions.add(F_OBD2_FREEZE);
        items.add("I/M readiness");
        functions.add(F_OBD2_IM);
        if (!car.specials("").isEmpty()) {
            items.add("Special functions");
            functions.add(F_SPECIAL_ALL);
        }
        if (hasCoding()) {
            items.add("Coding");
            functions.add(F_ADJUSTMENTS);
        }
        menuLoop(title.isEmpty() ? "Vehicle" : title, () -> items, i -> function(functions.get(i), false));
        return 0;
    }

    private int[] homeFunctions() {
        return new int[] {F_OBD2_SCAN, F_OBD2_LIVE, F_OBD2_FREEZE, F_OBD2_IM, F_AUTOSCAN, F_VERSIONS, F_SERVICE,
                F_ADJUSTMENTS};
    }

    // ---- functions --------------------------------------------------------------------------------------------------

    /**
     * One function, by FunctionType value (or a home code). fromHome: maker functions on a car with an enhanced
     * brand go through YSCarInfoAndroid.entryVehicleTypeAndFuncType, which starts that brand's session, as on a device.
     */
    private void function(int f, boolean fromHome) {
        DiagEngine.trace("function " + f);
        if (LiveChecks.handles(f)) {
            new LiveChecks(car, link, tickMs).run(f);
            return;
        }
        if (fromHome && (f == F_AUTOSCAN || f == F_MOD) && !supported(f) && Page.registered("UIOBDockerNotSupportInfoDelegate")) {
            notSupported(f);
            return;
        }
        if (fromHome && car.brandType != 12 && isMakerFunction(f) && enterBrand(f)) {
            return;
        }
        switch (f) {
            case F_OBD2_SCAN:
                obd2Scan();
                break;
            case F_PROSCAN:
                scans().proScan();
                break;
            case F_OBD2_LIVE:
            case F_OBD2_FREEZE:
            case F_OBD2_IM:
            case F_OBD2_MONITOR:
            case F_OBD2_O2:
                obd2Stream(f);
                break;
            case F_AUTOSCAN:
            case F_DATASTREAM:
            case F_FROZEN:
            case F_VERSIONS:
                ecuList(f);
                break;
            case F_SERVICE:
            case F_SPECIAL_ALL:
                specialMenu("");
                break;
            case F_MOD:
            case F_CUSTOMIZATION:
            case F_ADJUSTMENTS:
            case F_RETROFITS:
                codingMenu();
                break;
            case DASHBOARD:
                dashboard();
                break;
            case READ_VIN:
                readVin();
                break;
            default:
                if (f >= 2 && f <= 9) {
                    specialMenu(SPECIAL_TYPES.get(f - 2));
                } else if (Procedures.forFunction(car, f) != null) {
                    Procedures.run(Procedures.forFunction(car, f));
                } else {
                    inform("Not supported", "This function is not available for this vehicle.");
                }
        }
    }

    /**
     * UIOBDockerNotSupportInfoDelegate: enhanced diagnosis or one-click mods asked for on a car that lacks it; Init takes
     * the FunctionType ordinal (equal to the value here). Up until the user goes back, then the page before shows again.
     */
    private void notSupported(int f) {
        Page p = Page.open("UIOBDockerNotSupportInfoDelegate");
        try {
            p.call("Init", f);
            while (p.show() != Page.ID_BACK) {
                Page.sleep(Page.POLL_MS);
            }
        } finally {
            p.close();
        }
    }

    private static boolean isMakerFunction(int f) {
        return f == F_AUTOSCAN || f == F_SERVICE || f == F_DATASTREAM || f == F_FROZEN || f == F_VERSIONS
                || (f >= F_SPECIAL_ALL && f <= 9) || f == F_ADJUSTMENTS || f == F_RETROFITS;
    }

    /** Starts the maker's session for f; false when that did not happen (then the function runs here). */
    private boolean enterBrand(int f) {
        Object carInfo = DiagEngine.bridge("carInfo");
        if (carInfo == null) {
            return false;
        }
        DiagEngine.setPendingFunction(f);
        try {
            // download check, then a nested start3 of the brand, which takes the pending function
            Ref.call(carInfo, "entryVehicleTypeAndFuncType", car.brandType, f);
        } catch (RuntimeException | LinkageError e) {
            DiagEngine.warn("brand session " + car.brandType + " not started: " + DiagEngine.describe(e));
            DiagEngine.takePendingFunction();
            return false;
        }
        DiagEngine.takePendingFunction();
        return true;
    }

    /** UIOBD2AutoScanDelegate: codes of all OBD2 ECUs, clear, rescan, freeze frame, help. */
    private void obd2Scan() {
        Page p = Page.open("UIOBD2AutoScanDelegate");
        try {
            p.call("Init");
            List<Vehicle.Dtc> found = scan(p);
            while (found != null) {
                long r = p.poll(null, tickMs);
                if (r == Page.ID_BACK) {
                    break;
                } else if (r == BTN_ERASE_CODE) {
                    for (Vehicle.Ecu e : car.obdEcus()) {
                        link.clearDtcs(e);
                    }
                    p.call("DeleteAllItems");
                    found.clear();
                    p.call("ClearDTCEnd");
                } else if (r == OBD2_RESCAN) {
                    found = scan(p);
                } else if (r == OBD2_GOTO_ENHANCED) {
                    function(F_AUTOSCAN, true);
                } else if (r == BTN_FROZEN || r == BTN_GUIDE || r == BTN_HELP) {
                    Vehicle.Dtc d = pick(found, p.getLong("GetCurSelect"));
                    if (d != null && r == BTN_FROZEN) {
                        freezeFrame(d.code, d);
                    } else if (d != null) {
                        inform(d.code, d.description.isEmpty() ? "No description stored." : d.description);
                    }
                }
            }
        } finally {
            p.close();
        }
    }

    /** Reads and lists the codes of every OBD2 ECU; null when the user left the page during the scan. */
    private List<Vehicle.Dtc> scan(Page p) {
        p.call("DeleteAllItems");
        if (p.show() == Page.ID_BACK) {
            return null;
        }
        List<Vehicle.Dtc> found = new ArrayList<>();
        for (Vehicle.Ecu e : car.obdEcus()) {
            for (Vehicle.Dtc d : link.readDtcs(e)) {
                found.add(d);
                p.call("AddCode", dtcJson(e, d));
                if (p.show() == Page.ID_BACK) {
                    return null;
                }
                Page.sleep(150);
            }
        }
        p.call("ScanEnd");
        return found;
    }

    /** UIOBD2DataStreamDelegate with SetFunctionType(ordinal): live data, freeze frame, I/M readiness. */
    private void obd2Stream(int f) {
        List<Vehicle.Live> live = new ArrayList<>();
        for (Vehicle.Ecu e : car.obdEcus()) {
            live.addAll(e.live);
        }
        Vehicle.Dtc frozen = null;
        for (Vehicle.Ecu e : car.obdEcus()) {
            for (Vehicle.Dtc d : e.dtcs) {
                if (frozen == null && !d.freeze.isEmpty()) {
                    frozen = d;
                }
            }
        }
        boolean empty = f == F_OBD2_LIVE ? live.isEmpty() : f == F_OBD2_FREEZE ? frozen == null
                : f == F_OBD2_IM ? car.readiness.isEmpty() : true;
        if (empty) {
            inform("Not supported", f == F_OBD2_FREEZE ? "No freeze frame data stored." : "The vehicle does not support this test.");
            return;
        }
        Page p = Page.open("UIOBD2DataStreamDelegate");
        try {
            String title = f == F_OBD2_LIVE ? "Live data" : f == F_OBD2_FREEZE ? "Freeze frame " + frozen.code : "I/M readiness";
            p.call("Init", title);
            p.call("SetFunctionType", (long) f);
            if (f == F_OBD2_LIVE) {
                for (Vehicle.Live l : live) {
                    p.call("AddItem", l.pid, l.name, l.format(link.read(l)), l.unit, range(l));
                }
            } else {
                for (Vehicle.Item i : f == F_OBD2_FREEZE ? frozen.freeze : car.readiness) {
                    p.call("AddItem", "", i.name, i.value, i.unit, "");
                }
            }
            Runnable tick = f != F_OBD2_LIVE ? null : () -> {
                for (int i = 0; i < live.size(); i++) {
                    p.call("SetValue", (long) i, live.get(i).format(link.read(live.get(i))));
                }
                tickGauges();
            };
            while (p.poll(tick, tickMs) != Page.ID_BACK) {
                // other buttons (freeze, select) are handled by the page itself
            }
        } finally {
            p.close();
        }
    }

    /** UIECUListDelegate, then per ECU what f asks for (all functions for the system scan). */
    private void ecuList(int f) {
        if (car.ecus.isEmpty()) {
            inform("System diagnosis", "No control unit answered.");
            return;
        }
        Page p = Page.open("UIECUList");
        try {
            p.call("Init", f == F_DATASTREAM ? "Live data" : f == F_FROZEN ? "Freeze frame" : f == F_VERSIONS
                    ? "Version information" : "System list");
            for (Vehicle.Ecu e : car.ecus) {
                p.call("AddItem", e.name, link.readDtcs(e).size());
            }
            long r;
            while ((r = p.show()) != Page.ID_BACK) {
                if (r < 0 || r >= car.ecus.size()) {
                    continue;
                }
                Vehicle.Ecu e = car.ecus.get((int) r);
                if (f == F_DATASTREAM) {
                    liveData(e);
                } else if (f == F_FROZEN) {
                    freezeFrames(e);
                } else if (f == F_VERSIONS) {
                    versions(e);
                } else {
                    ecuFunctions(e);
                }
                p.call("SetFaultCount", (int) r, e.dtcs.size());
            }
        } finally {
            p.close();
        }
    }

    /** UIECUFuncListDelegate: what one ECU offers. */
    private void ecuFunctions(Vehicle.Ecu e) {
        List<String> names = new ArrayList<>();
        List<Runnable> actions = new ArrayList<>();
        List<String> icons = new ArrayList<>();
        names.add("Read fault codes");
        icons.add("icon_dtc_read");
        actions.add(() -> readCodes(e));
        names.add("Clear fault codes");
        icons.add("icon_dtc_clear");
        actions.add(() -> clearCodes(e));
        if (!e.live.isEmpty()) {
            names.add("Live data");
            icons.add("icon_data_stream");
            actions.add(() -> liveData(e));
        }
        names.add("Freeze frame");
        icons.add("icon_dtc_read");
        actions.add(() -> freezeFrames(e));
        if (!e.versions.isEmpty()) {
            names.add("Version information");
            icons.add("icon_version_info");
            actions.add(() -> versions(e));
        }
        if (!e.special.isEmpty()) {
            names.add("Special functions");
            icons.add("icon_car_select");
            actions.add(() -> specials(e.name, e.special));
        }
        if (!e.tests.isEmpty()) {
            names.add("Active test");
            icons.add("icon_action_test");
            actions.add(() -> activeTests(e));
        }
        if (!e.coding.isEmpty()) {
            names.add("Coding");
            icons.add("icon_car_select");
            actions.add(() -> coding(e));
        }
        Page p = Page.open("UIECUFuncList");
        try {
            p.call("Init", e.name);
            for (int i = 0; i < names.size(); i++) {
                p.call("AddItem", names.get(i), icons.get(i), i == 0 ? e.dtcs.size() : 0);
            }
            p.call("SetFaultCount", e.dtcs.size());
            long r;
            while ((r = p.show()) != Page.ID_BACK) {
                if (r >= 0 && r < actions.size()) {
                    actions.get((int) r).run();
                    p.call("SetItemFaultCount", 0, e.dtcs.size());
                    p.call("SetFaultCount", e.dtcs.size());
                }
            }
        } finally {
            p.close();
        }
    }

    /** UIDTCListDelegate: one ECU's codes; 0 clears, 1 freeze frame, 3 help (of GetCurSelect). */
    private void readCodes(Vehicle.Ecu e) {
        Page p = Page.open("UIDTCList");
        try {
            p.call("Init", e.name, DTC_CODE_NUM | DTC_CODE_DESP | DTC_CODE_STATUS | DTC_ECU_NAME | DTC_OPERATE_FROZEN
                    | DTC_OPERATE_HELP);
            p.callIf("SetIsEraseButton", true);
            List<Vehicle.Dtc> codes = fillCodes(p, e);
            long r;
            while ((r = p.show()) != Page.ID_BACK) {
                if (r == BTN_ERASE_CODE) {
                    if (clearCodes(e)) {
                        codes = fillCodes(p, e);
                    }
                } else if (r == BTN_FROZEN || r == BTN_HELP || r == BTN_GUIDE) {
                    Vehicle.Dtc d = pick(codes, p.getLong("GetCurSelect"));
                    if (d != null && r == BTN_FROZEN) {
                        freezeFrame(e.name + " " + d.code, d);
                    } else if (d != null) {
                        inform(d.code, d.description.isEmpty() ? "No description stored." : d.description);
                    }
                }
            }
        } finally {
            p.close();
        }
    }

    private List<Vehicle.Dtc> fillCodes(Page p, Vehicle.Ecu e) {
        p.call("DeleteAllItems");
        List<Vehicle.Dtc> codes = link.readDtcs(e);
        for (Vehicle.Dtc d : codes) {
            p.call("AddCode", dtcJson(e, d));
            DiagEngine.serverLog(DiagEngine.LOG_FAULT_CODE, "faultCode", e.name + ": " + d.code + " " + d.status);
        }
        return codes;
    }

    /** Question, progress, result; true when the codes were cleared. */
    private boolean clearCodes(Vehicle.Ecu e) {
        if (!ask("Clear fault codes", "Clear the fault codes of " + e.name + "? Switch the ignition on, engine off.")) {
            return false;
        }
        if (!Page.progress("Clear fault codes", Arrays.asList("Clearing fault codes...", "Reading fault codes again..."), 1000)) {
            return false;
        }
        link.clearDtcs(e);
        List<Vehicle.Dtc> left = link.readDtcs(e);
        inform("Clear fault codes", left.isEmpty() ? "Fault codes cleared." : left.size() + " fault code(s) are still present.");
        return true;
    }

    /** UIDataStreamDelegate: an ECU's live values, updated every tick until back. */
    private void liveData(Vehicle.Ecu e) {
        if (e.live.isEmpty()) {
            inform(e.name, "This control unit has no live data.");
            return;
        }
        Page p = Page.open("UIDataStream");
        try {
            p.call("Init", e.name + " - Live data");
            p.callIf("setFunctionType", F_DATASTREAM);
            p.callIf("SetColumn", (Object) new long[] {40, 20, 15, 25});
            for (Vehicle.Live l : e.live) {
                p.call("AddItem", l.name, l.format(link.read(l)), l.unit, range(l));
            }
            Runnable tick = () -> {
                // only the rows on the page are read: DataStreamSetLine names the next row shown, round the page
                java.util.Set<Long> rows = new java.util.TreeSet<>();
                for (int i = 0; i < e.live.size(); i++) {
                    rows.add(p.getLong("DataStreamSetLine"));
                }
                for (long i : rows) {
                    if (i >= 0 && i < e.live.size()) {
                        p.call("SetValue", i, e.live.get((int) i).format(link.read(e.live.get((int) i))));
                    }
                }
                tickGauges();
            };
            while (p.poll(tick, tickMs) != Page.ID_BACK) {
                // freeze and selection buttons are handled by the page itself
            }
        } finally {
            p.close();
        }
    }

    /** The codes of an ECU that carry a snapshot: one is shown at once, several are offered in a menu. */
    private void freezeFrames(Vehicle.Ecu e) {
        List<Vehicle.Dtc> frames = new ArrayList<>();
        for (Vehicle.Dtc d : link.readDtcs(e)) {
            if (!d.freeze.isEmpty()) {
                frames.add(d);
            }
        }
        if (frames.isEmpty()) {
            inform(e.name, "No freeze frame data stored.");
        } else if (frames.size() == 1) {
            freezeFrame(e.name + " " + frames.get(0).code, frames.get(0));
        } else {
            List<String> names = new ArrayList<>();
            for (Vehicle.Dtc d : frames) {
                names.add(d.code + " " + d.description);
            }
            menuLoop(e.name + " - Freeze frame", () -> names, i -> freezeFrame(e.name + " " + frames.get(i).code, frames.get(i)));
        }
    }

    /** UIDataStreamDelegate with the stored snapshot (values do not change). */
    void freezeFrame(String title, Vehicle.Dtc d) {
        if (d.freeze.isEmpty()) {
            inform(title, "No freeze frame data stored.");
            return;
        }
        Page p = Page.open("UIDataStream");
        try {
            p.call("Init", title + " - Freeze frame");
            p.callIf("setFunctionType", F_FROZEN);
            for (Vehicle.Item i : d.freeze) {
                p.call("AddItem", i.name, i.value, i.unit);
            }
            while (p.poll(null, tickMs) != Page.ID_BACK) {
                // nothing changes in a snapshot
            }
        } finally {
            p.close();
        }
    }

    /** UIVersionListDelegate. */
    private void versions(Vehicle.Ecu e) {
        if (e.versions.isEmpty()) {
            inform(e.name, "No version information.");
            return;
        }
        list(e.name + " - Version information", e.versions);
    }

    private void list(String title, List<Vehicle.Item> items) {
        Page p = Page.open("UIVersionList");
        try {
            p.call("Init", title);
            p.callIf("setFunctionType", F_VERSIONS);
            for (Vehicle.Item i : items) {
                p.call("AddItem", i.name, i.unit.isEmpty() ? i.value : i.value + " " + i.unit);
            }
            p.show();
        } finally {
            p.close();
        }
    }

    /** Special functions of a kind over all ECUs ("" for all). */
    private void specialMenu(String type) {
        List<Vehicle.Special> list = car.specials(type);
        if (list.isEmpty()) {
            inform("Special functions", "This vehicle offers no such function.");
            return;
        }
        specials(type.isEmpty() ? "Special functions" : type, list);
    }

    private void specials(String title, List<Vehicle.Special> list) {
        if (list.size() == 1 && !title.equals("Special functions")) {
            runSpecial(list.get(0));
            return;
        }
        List<String> names = new ArrayList<>();
        for (Vehicle.Special s : list) {
            names.add(s.name);
        }
        menuLoop(title, () -> names, i -> runSpecial(list.get(i)));
    }

    /** Precondition question, progress through the steps, result. */
    private void runSpecial(Vehicle.Special s) {
        if (SPECIAL_TYPES.contains(s.type) && !CodingPages.specialEntry(2 + SPECIAL_TYPES.indexOf(s.type))) {
            return;
        }
        String first = s.steps.isEmpty() ? "" : s.steps.get(0) + "\n";
        if (box(s.name, first + "Start now?", Page.MB_STYLE_OK_CANCEL) != Page.ID_OK) {
            return;
        }
        // the function's own screens (if any) ask what it needs; the answers fill its texts
        java.util.Map<String, String> answers = Procedures.ask(s.screens);
        List<String> running = s.steps.size() > 1 ? s.steps.subList(1, s.steps.size()) : s.steps;
        if (answers == null || !Page.progress(s.name, running, 2000)) {
            inform(s.name, "Cancelled.");
            return;
        }
        inform(s.name, Procedures.fill(s.result.isEmpty() ? "Completed." : s.result, answers));
    }

    /** UIActiveTestDelegate: one row with the component's state; one button per state (ids from BT_USER). */
    private void activeTests(Vehicle.Ecu e) {
        if (e.tests.size() == 1) {
            activeTest(e.tests.get(0));
            return;
        }
        List<String> names = new ArrayList<>();
        for (Vehicle.Test t : e.tests) {
            names.add(t.name);
        }
        menuLoop(e.name + " - Active test", () -> names, i -> activeTest(e.tests.get(i)));
    }

    private void activeTest(Vehicle.Test t) {
        if (LiveChecks.rowTest(car, t) != null) {
            new LiveChecks(car, link, tickMs).activeTestRows(t, LiveChecks.rowTest(car, t));
            return;
        }
        Page p = Page.open("UIActiveTest");
        try {
            p.call("Init", t.name);
            p.call("AddItem", t.name, t.state, "");
            for (String s : t.states) {
                p.call("AddButton", s, true);
            }
            long r;
            while ((r = p.poll(null, tickMs)) != Page.ID_BACK) {
                int k = (int) (r - Page.BT_USER);
                if (k >= 0 && k < t.states.size()) {
                    t.state = t.states.get(k);
                    p.call("SetValue", 0L, t.state);
                }
            }
            // leaving the test hands the component back to the ECU
            t.state = t.states.isEmpty() ? "" : t.states.get(0);
        } finally {
            p.close();
        }
    }

    private boolean hasCoding() {
        for (Vehicle.Ecu e : car.ecus) {
            if (!e.coding.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** Adjustments / retrofits: the ECUs with coding values. */
    private void codingMenu() {
        List<Vehicle.Ecu> ecus = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Vehicle.Ecu e : car.ecus) {
            if (!e.coding.isEmpty()) {
                ecus.add(e);
                names.add(e.name);
            }
        }
        if (ecus.isEmpty()) {
            inform("Coding", "This vehicle offers no coding.");
        } else if (ecus.size() == 1) {
            coding(ecus.get(0));
        } else {
            menuLoop("Coding", () -> names, i -> coding(ecus.get(i)));
        }
    }

    /** One ECU's coding values (long ones on the long-coding page); a change is backed up first. Then the backups and the records. */
    private void coding(Vehicle.Ecu e) {
        menuLoop(e.name + " - Coding", () -> {
            List<String> names = new ArrayList<>();
            for (Vehicle.Coding c : e.coding) {
                names.add(c.name + ": " + c.value);
            }
            names.add("Backups");
            if (Page.registered("UIRecord")) {
                names.add("Records");
            }
            return names;
        }, i -> {
            if (i < e.coding.size() && e.coding.get(i).bytes > 0) {
                new CodingPages(car).longCode(e, e.coding.get(i));
            } else if (i < e.coding.size()) {
                changeCoding(e, e.coding.get(i));
            } else if (i > e.coding.size()) {
                new CodingPages(car).recordPage();
            } else if (Page.registered("UIBackupList")) {
                new CodingPages(car).backupPage();
            } else if (car.backups.isEmpty()) {
                inform("Backups", "No backup stored.");
            } else {
                list("Backups", car.backups);
            }
        });
    }

    private void changeCoding(Vehicle.Ecu e, Vehicle.Coding c) {
        if (c.options.isEmpty()) {
            inform(c.name, "This value cannot be changed.");
            return;
        }
        int o = menu(c.name, c.options);
        if (o < 0 || c.options.get(o).equals(c.value)) {
            return;
        }
        String to = c.options.get(o);
        if (!ask(c.name, "Change from " + c.value + " to " + to + "? The current coding is backed up first.")) {
            return;
        }
        car.backups.add(CodingPages.item(e.name + " before " + c.name + " change", c.name + "=" + c.value));
        if (Page.progress(c.name, Arrays.asList("Backing up coding...", "Writing coding...", "Checking..."), 1500)) {
            c.value = to;
            inform(c.name, "Coding written: " + c.name + " = " + to + ".");
        }
    }

    /**
     * Dashboard page (registerDashboardDelegate), with the gauges moving until back. The page's Show blocks until
     * the user answers, so the gauges are sampled on a thread of their own meanwhile, as the engine's collector does.
     */
    private void dashboard() {
        if (!Page.registered("DashboardDelegate")) {
            inform("Dashboard", "No dashboard page is available.");
            return;
        }
        Page p = Page.open("DashboardDelegate");
        Thread gauges = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                tickGauges();
                Page.sleep(tickMs);
            }
        }, "engine-gauges");
        gauges.setDaemon(true);
        try {
            p.call("Init", "P0001");
            gauges.start();
            while (p.poll(null, tickMs) != Page.ID_BACK) {
                // the page only shows the gauges
            }
        } finally {
            gauges.interrupt();   // and wait for it: the link is the engine thread's again after this page
            try {
                gauges.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            p.close();
        }
    }

    // ---- vehicle identification -------------------------------------------------------------------------------------

    /** Loading page while the VIN is read; if none comes back the user types it (UIOBDockerCarReadVinDelegate). */
    private void identify(boolean top) {
        if (!top) {
            return;
        }
        detectProtocol();
        String vin = "";
        if (Page.registered("UIOBDockerCarLoadingVinDelegate")) {
            Page p = Page.open("UIOBDockerCarLoadingVinDelegate");
            try {
                p.call("Init");
                p.show();
                vin = link.readVin();
                long until = System.currentTimeMillis() + 800;
                while (System.currentTimeMillis() < until) {
                    if (p.show() == Page.ID_BACK) {
                        break;
                    }
                    Page.sleep(Page.POLL_MS);
                }
            } finally {
                p.close();
            }
        } else {
            vin = link.readVin();
        }
        if (vin.isEmpty() && Page.registered("UIOBDockerCarReadVinDelegate")) {
            vin = typeVin("UIOBDockerCarReadVinDelegate", "");
        }
        if (car.make.isEmpty() && selectBrand()) {
            detectVehicle();
        }
        setCarInfo(vin);
    }

    /**
     * "Change car" on a home page: the user names the make, whose session then starts through
     * YSCarInfoAndroid.entryVehicleType (download check first, then a nested start3 of that brand library).
     */
    private void changeMake() {
        Object carInfo = DiagEngine.bridge("carInfo");
        if (!selectBrand() || carInfo == null) {
            return;
        }
        DiagEngine.trace("entering make " + car.make + " (" + car.brandType + ")");
        setCarInfo(link.readVin());
        Ref.call(carInfo, "entryVehicleType", car.brandType);
    }

    /** Makes with a brand library (YSVehicleType values), as the select-brand page lists them. */
    private static final String[] MAKES = {"Porsche", "Volkswagen", "Mercedes-Benz", "Land Rover", "BMW", "Toyota",
            "GM", "Nissan", "Honda", "Ford", "Hyundai"};
    private static final int[] MAKE_TYPES = {1, 2, 7, 8, 9, 10, 11, 13, 20, 21, 25};

    /**
     * UIOBDockerVehicleDetect2Delegate while the protocol is searched (cars whose file gives detectMs): progress in
     * per cent and the running step; back stops the search.
     */
    private void detectProtocol() {
        if (car.detectMs <= 0 || !Page.registered("UIOBDockerVehicleDetect2")) {
            return;
        }
        List<String> steps = Arrays.asList("Checking the adapter...", "Searching the protocol...",
                "Protocol found: " + car.protocol);
        Page p = Page.open("UIOBDockerVehicleDetect2");
        try {
            p.call("Init");
            for (int i = 0; i <= 10; i++) {
                p.call("SetProgress", i * 10);
                p.call("SetRunningTask", steps.get(Math.min(steps.size() - 1, i * steps.size() / 10)));
                if (p.show() == Page.ID_BACK) {
                    break;
                }
                Page.sleep(car.detectMs / 10);
            }
        } finally {
            p.close();
        }
    }

    /**
     * The VIN did not tell the make: UIOBDockerSelectBrandDelegate lists the makes (ids from BT_USER, 0 = another
     * make, i.e. generic OBD2), then the model page lists that make's models (back there lists the makes again). The
     * chosen make and model are the car's from now on; false when none was chosen.
     */
    private boolean selectBrand() {
        if (!Page.registered("UIOBDockerSelectBrandDelegate")) {
            return false;
        }
        Page p = Page.open("UIOBDockerSelectBrandDelegate");
        long r;
        long first = -1;
        try {
            p.call("Init");
            for (int i = 0; i < MAKES.length; i++) {
                long id = p.getLong("AddItem", "", MAKES[i]);
                first = i == 0 ? id : first;
            }
            r = p.poll(null, tickMs);
        } finally {
            p.close();
        }
        int k = (int) (r - first);
        if (r == Page.ID_BACK || k < 0 || k >= MAKES.length) {
            return false;
        }
        String model = selectModel(MAKES[k]);
        if (model == null) {
            return selectBrand();
        }
        car.make = MAKES[k];
        car.brandType = MAKE_TYPES[k];
        car.model = model.isEmpty() ? car.model : model;
        return true;
    }

    /** What the model page's Continue button answers (UIVehicleSelectFragment). */
    private static final long SELECT_CONTINUE = 1;

    /**
     * UIVehicleSelect: the models that the car file gives for the make (optional "models": {make: [model, ...]}) in
     * its one row; a pick answers BT_USER + row, is read through GetRightRetMap and enables Continue. The chosen
     * model; "" when the file gives none for the make (no page, the car's model stays); null on back.
     */
    private String selectModel(String make) {
        JSONObject all = car.raw.optJSONObject("models");
        JSONArray models = all == null ? null : all.optJSONArray(make);
        if (models == null || models.length() == 0 || !Page.registered("UIVehicleSelect")) {
            return "";
        }
        String[] names = new String[models.length()];
        for (int i = 0; i < names.length; i++) {
            names[i] = models.optString(i);
        }
        Page p = Page.open("UIVehicleSelect");
        try {
            p.call("Init", make);
            p.call("AddItem", 0L, new String[] {"Model", ""}, names);
            String chosen = null;
            while (true) {
                long r = p.poll(null, tickMs);
                if (r == Page.ID_BACK) {
                    return null;
                }
                if (r == Page.BT_USER) {
                    Map<?, ?> picked = (Map<?, ?>) p.call("GetRightRetMap");
                    chosen = picked.isEmpty() ? null : String.valueOf(picked.values().iterator().next());
                    p.call("SetOkBtnStatus", chosen != null);
                } else if (r == SELECT_CONTINUE && chosen != null) {
                    return chosen;
                }
            }
        } finally {
            p.close();
        }
    }

    /** UIOBDockerVehicleDetectDelegate while the chosen make's control units are looked for (as long as detectMs). */
    private void detectVehicle() {
        DiagEngine.trace("make chosen: " + car.make + " (" + car.brandType + ")");
        if (Page.registered("UIOBDockerVehicleDetectDelegate")) {
            Page d = Page.open("UIOBDockerVehicleDetectDelegate");
            try {
                d.call("Init");
                long until = System.currentTimeMillis() + Math.max(800, car.detectMs);
                while (System.currentTimeMillis() < until && d.show() != Page.ID_BACK) {
                    Page.sleep(Page.POLL_MS);
                }
            } finally {
                d.close();
            }
        }
    }

    /** Read VIN from a menu: UICarReadVin (title, length), or the OBDocker page; read again on ID_READAGAIN. */
    private void readVin() {
        String vin = link.readVin();
        String kind = Page.registered("UICarReadVin") ? "UICarReadVin" : "UIOBDockerCarReadVinDelegate";
        setCarInfo(typeVin(kind, vin));
    }

    private String typeVin(String kind, String read) {
        Page p = Page.open(kind);
        String vin = read;
        try {
            if (kind.equals("UICarReadVin")) {
                p.call("Init", "Read VIN", 17L);
            } else {
                p.call("Init", 17L);
            }
            p.call("SetReadVin", vin);
            long r;
            while ((r = p.poll(null, tickMs)) != Page.ID_BACK) {
                if (r == Page.ID_OK) {
                    String typed = p.getString("GetVin").trim();
                    if (!typed.isEmpty()) {
                        vin = typed;
                    }
                    break;
                }
                if (r == Page.ID_READAGAIN) {
                    vin = link.readVin();
                    p.call("SetReadVin", vin);
                }
            }
        } finally {
            p.close();
        }
        return vin;
    }

    /** Tells the Java side which car this is (YSCarInfoAndroid). */
    private void setCarInfo(String vin) {
        DiagEngine.notifyBridge("carInfo", "SetCarInfoSturct", car.carInfoJson(vin));
        if (!vin.isEmpty()) {
            DiagEngine.notifyBridge("carInfo", "SetVin", vin);
            DiagEngine.carLog(car, new java.util.HashMap<>(), true);   // the car identified: its first log
        }
    }

    // ---- gauges -----------------------------------------------------------------------------------------------------

    private void prepareDashboards() {
        for (Vehicle.Ecu e : car.ecus) {
            for (Vehicle.Live l : e.live) {
                if (!l.dashboard.isEmpty()) {
                    DiagEngine.dashboards.add(l.dashboard, l.name, l.max, l.min, l.unit);
                }
            }
        }
    }

    /** New samples for every gauge and the battery voltage (YSCarInfoAndroid.SetVoltage takes volts x 10000). */
    private void tickGauges() {
        for (Vehicle.Ecu e : car.ecus) {
            for (Vehicle.Live l : e.live) {
                if (!l.dashboard.isEmpty()) {
                    DiagEngine.dashboards.addData(l.dashboard, link.read(l));
                }
            }
        }
        DiagEngine.notifyBridge("carInfo", "SetVoltage", Math.round(link.voltage() * 10000));
    }

    // ---- helpers ----------------------------------------------------------------------------------------------------

    /** The scan pages (Scans): the enhanced auto scan and Pro Scan. */
    private Scans scans() {
        return new Scans(this, car, link, tickMs);
    }

    private boolean supported(int f) {
        boolean obd = !car.obdEcus().isEmpty();
        switch (f) {
            case F_OBD2_SCAN:
            case F_OBD2_LIVE:
                return obd;
            case F_OBD2_IM:
                return obd && !car.readiness.isEmpty();
            case F_PROSCAN:
                return obd && scans().proScanSupported();
            case F_OBD2_FREEZE:
                for (Vehicle.Ecu e : car.obdEcus()) {
                    for (Vehicle.Dtc d : e.dtcs) {
                        if (!d.freeze.isEmpty()) {
                            return true;
                        }
                    }
                }
                return false;
            case F_AUTOSCAN:
            case F_VERSIONS:
                return car.ecus.size() > car.obdEcus().size() || car.brandType != 12;
            case F_SERVICE:
                return !car.specials("").isEmpty();
            case F_MOD:
            case F_ADJUSTMENTS:
            case F_RETROFITS:
                return hasCoding();
            default:
                if (LiveChecks.handles(f)) {
                    return LiveChecks.supports(car, f);
                }
                return f >= 2 && f <= 9 && !car.specials(SPECIAL_TYPES.get(f - 2)).isEmpty()
                        || Procedures.forFunction(car, f) != null;
        }
    }

    private static String label(int f) {
        switch (f) {
            case F_OBD2_SCAN:
                return "Read codes";
            case F_OBD2_LIVE:
                return "Live data";
            case F_OBD2_FREEZE:
                return "Freeze frame";
            case F_OBD2_IM:
                return "I/M readiness";
            case F_AUTOSCAN:
                return "System scan";
            case F_VERSIONS:
                return "Version information";
            case F_SERVICE:
                return "Service functions";
            default:
                return "Coding";
        }
    }

    private static String icon(int f) {
        switch (f) {
            case F_OBD2_SCAN:
            case F_OBD2_FREEZE:
            case F_AUTOSCAN:
                return "icon_dtc_read";
            case F_OBD2_LIVE:
            case F_OBD2_IM:
                return "icon_data_stream";
            case F_VERSIONS:
                return "icon_version_info";
            default:
                return "icon_car_select";
        }
    }

    private static String range(Vehicle.Live l) {
        return l.format(l.min) + "-" + l.format(l.max);
    }

    private static Vehicle.Dtc pick(List<Vehicle.Dtc> codes, long index) {
        return index >= 0 && index < codes.size() ? codes.get((int) index) : null;
    }

    /** The JSON a DTC list's AddCode reads (UIDTCListBean field names). */
    private static String dtcJson(Vehicle.Ecu e, Vehicle.Dtc d) {
        try {
            JSONObject o = new JSONObject();
            o.put("strEcuName", e.name);
            o.put("strFaultCode", d.code);
            o.put("strState", d.status);
            o.put("strCodeDesp", d.description);
            o.put("bFreeze", !d.freeze.isEmpty());
            o.put("bHelp", !d.description.isEmpty());
            int kind = d.code.isEmpty() ? -1 : "PCBU".indexOf(Character.toUpperCase(d.code.charAt(0)));
            if (e.obd) {
                o.put("troubleCodeType", String.valueOf(kind < 0 ? 5 : kind + 1));
            }
            return o.toString();
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * A UIMenuListDelegate kept up while the chosen item runs, until back. The items are read again after each run and
     * the page refilled when they changed.
     */
    private static void menuLoop(String title, Supplier<List<String>> items, IntConsumer run) {
        Page p = Page.open("UIMenuList");
        try {
            p.call("Init", title);
            List<String> shown = fillMenu(p, items.get());
            p.call("ShowBackButton", true);
            long r;
            while ((r = p.show()) != Page.ID_BACK) {
                if (r >= 0 && r < shown.size()) {
                    run.accept((int) r);
                    List<String> now = items.get();
                    if (!now.equals(shown)) {
                        p.call("ClearItems");
                        shown = fillMenu(p, now);
                    }
                }
            }
        } finally {
            p.close();
        }
    }

    /** Items with dwMagic = their index. */
    private static List<String> fillMenu(Page p, List<String> items) {
        for (int i = 0; i < items.size(); i++) {
            p.call("AddItem", items.get(i), (long) i, false);
        }
        return new ArrayList<>(items);
    }

    /** A one-time choice from a UIMenuListDelegate: the index chosen, or -1 for back. */
    private static int menu(String title, List<String> items) {
        Page p = Page.open("UIMenuList");
        try {
            p.call("Init", title);
            fillMenu(p, items);
            p.call("ShowBackButton", true);
            while (true) {
                long r = p.show();
                if (r == Page.ID_BACK) {
                    return -1;
                }
                if (r >= 0 && r < items.size()) {
                    return (int) r;
                }
            }
        } finally {
            p.close();
        }
    }

    private static long box(String title, String text, long style) {
        return Page.box(title, text, style);
    }

    private static boolean ask(String title, String text) {
        return Page.ask(title, text);
    }

    private static void inform(String title, String text) {
        Page.inform(title, text);
    }
}
