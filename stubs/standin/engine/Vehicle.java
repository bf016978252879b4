/* Stands in for the native diagnostic engine (which this machine lacks): the car it talks to, read from a small
   description file (system property engine.vehicle, default stubs/standin/engine/sample-vehicle.json). */
package standin.engine;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The diagnosed vehicle: identity, ECUs with their trouble codes, live values, versions and functions. */
final class Vehicle {
    static final String PROPERTY = "engine.vehicle";
    static final String DEFAULT_FILE = "stubs/standin/engine/sample-vehicle.json";

    String vin = "";
    String make = "";
    String model = "";
    String year = "";
    String engine = "";
    String mileage = "";
    String protocol = "";
    /** YSVehicleType value of the maker's enhanced diagnosis (12 = generic OBD2 only). */
    int brandType = 12;
    /** ms the engine needs to find the car's protocol (0: at once, no detection page). */
    int detectMs;
    /** Bytes of the maker's enhanced database not yet on the device (0: nothing to download). */
    long downloadSize;
    final List<Ecu> ecus = new ArrayList<>();
    /** I/M readiness monitors: name and status. */
    final List<Item> readiness = new ArrayList<>();
    /** Backups written so far: name and data, newest last. */
    final List<Item> backups = new ArrayList<>();
    /** The whole file, for the fields only some functions read (see LiveChecks). */
    JSONObject raw = new JSONObject();
    /** Home functions the file describes as a series of screens (Procedures): {"function", "name", "screens", "result"}. */
    final List<JSONObject> procedures = new ArrayList<>();

    static final class Item {
        final String name;
        String value;
        final String unit;
        /** When a backup was written (epoch seconds); 0 for other items. */
        long time;

        Item(String name, String value, String unit) {
            this.name = name;
            this.value = value;
            this.unit = unit;
        }
    }

    static final class Dtc {
        final String code;
        final String description;
        final String status;
        final List<Item> freeze = new ArrayList<>();

        Dtc(String code, String description, String status) {
            this.code = code;
            this.description = description;
            this.status = status;
        }
    }

    /** A live value. Its reading moves around value, within min..max, as time passes. */
    static final class Live {
        final String pid;
        final String name;
        final String unit;
        final double min;
        final double max;
        final double value;
        /** Dashboard id (P0001 rpm, P0002 speed, P0003 voltage, P0004 intake, P0005 coolant) or "". */
        final String dashboard;
        final int phase;

        Live(String pid, String name, String unit, double min, double max, double value, String dashboard, int phase) {
            this.pid = pid;
            this.name = name;
            this.unit = unit;
            this.min = min;
            this.max = max;
            this.value = value;
            this.dashboard = dashboard;
            this.phase = phase;
        }

        /** Reading at time t (ms): value plus a slow wave of 5 % of the range and a faster ripple, kept in range. */
        double at(long t) {
            double range = max - min;
            double v = value + range * 0.05 * Math.sin(t / 2500.0 + phase) + range * 0.01 * Math.sin(t / 370.0 + 2 * phase);
            return Math.max(min, Math.min(max, v));
        }

        String format(double v) {
            if (range() >= 100 || Math.abs(v) >= 100) {
                return String.valueOf(Math.round(v));
            }
            return String.format(java.util.Locale.US, "%.1f", v);
        }

        private double range() {
            return max - min;
        }
    }

    static final class Special {
        final String name;
        /** OIL, EPB, TPS, EPS, BMS, BOX, SUS, ADB or "" (ordinal of SpecialFunctionTypeEnum, see Session). */
        final String type;
        final List<String> steps = new ArrayList<>();
        final String result;
        /** Screens the function shows before its steps (Procedures); null when it has none. */
        JSONArray screens;

        Special(String name, String type, String result) {
            this.name = name;
            this.type = type;
            this.result = result;
        }
    }

    static final class Test {
        final String name;
        final List<String> states = new ArrayList<>();
        String state;

        Test(String name) {
            this.name = name;
        }
    }

    static final class Coding {
        final String name;
        String value;
        final List<String> options = new ArrayList<>();
        /** Long coding: the value is this many bytes in hex (0: a value chosen from options). */
        int bytes;

        Coding(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    static final class Ecu {
        final String id;
        final String name;
        /** Answers generic OBD2 requests (modes 01/02/03/04/09). */
        final boolean obd;
        final List<Dtc> dtcs = new ArrayList<>();
        final List<Live> live = new ArrayList<>();
        final List<Item> versions = new ArrayList<>();
        final List<Special> special = new ArrayList<>();
        final List<Test> tests = new ArrayList<>();
        final List<Coding> coding = new ArrayList<>();
        /** The system type Pro Scan knows the ECU as (ECM, TMS, BCM, ABS, PCM), or "". */
        String proScan = "";

        Ecu(String id, String name, boolean obd) {
            this.id = id;
            this.name = name;
            this.obd = obd;
        }
    }

    /** The file named by engine.vehicle, else the sample file; an unreadable file gives a car with nothing in it. */
    static Vehicle load() {
        String path = System.getProperty(PROPERTY, DEFAULT_FILE);
        File file = new File(path);
        try {
            return parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            DiagEngine.warn("vehicle file " + file.getAbsolutePath() + " not readable (" + e + "), diagnosing an empty car");
            return new Vehicle();
        }
    }

    static Vehicle parse(String text) throws JSONException {
        JSONObject o = new JSONObject(text);
        Vehicle v = new Vehicle();
        v.raw = o;
        v.vin = o.optString("vin");
        v.make = o.optString("make");
        v.model = o.optString("model");
        v.year = o.optString("year");
        v.engine = o.optString("engine");
        v.mileage = o.optString("mileage");
        v.protocol = o.optString("protocol");
        v.brandType = o.optInt("brandType", 12);
        v.detectMs = o.optInt("detectMs", 0);
        v.downloadSize = o.optLong("downloadSize", 0);
        items(o.optJSONArray("readiness"), "status", v.readiness);
        items(o.optJSONArray("backups"), "data", v.backups);
        JSONArray backups = o.optJSONArray("backups");
        for (int i = 0; backups != null && i < backups.length(); i++) {
            v.backups.get(i).time = backups.getJSONObject(i).optLong("time");
        }
        JSONArray ecus = o.optJSONArray("ecus");
        for (int i = 0; ecus != null && i < ecus.length(); i++) {
            JSONObject e = ecus.getJSONObject(i);
            Ecu ecu = new Ecu(e.optString("id"), e.optString("name"), e.optBoolean("obd"));
            ecu.proScan = e.optString("proScan");
            JSONArray dtcs = e.optJSONArray("dtcs");
            for (int j = 0; dtcs != null && j < dtcs.length(); j++) {
                JSONObject d = dtcs.getJSONObject(j);
                Dtc dtc = new Dtc(d.optString("code"), d.optString("description"), d.optString("status"));
                items(d.optJSONArray("freeze"), "value", dtc.freeze);
                ecu.dtcs.add(dtc);
            }
            JSONArray live = e.optJSONArray("live");
            for (int j = 0; live != null && j < live.length(); j++) {
                JSONObject l = live.getJSONObject(j);
                ecu.live.add(new Live(l.optString("pid"), l.optString("name"), l.optString("unit"), l.optDouble("min", 0),
                        l.optDouble("max", 100), l.optDouble("value", 0), l.optString("dashboard"), j));
            }
            items(e.optJSONArray("versions"), "value", ecu.versions);
            JSONArray special = e.optJSONArray("special");
            for (int j = 0; special != null && j < special.length(); j++) {
                JSONObject s = special.getJSONObject(j);
                Special sf = new Special(s.optString("name"), s.optString("type"), s.optString("result"));
                JSONArray steps = s.optJSONArray("steps");
                for (int k = 0; steps != null && k < steps.length(); k++) {
                    sf.steps.add(steps.getString(k));
                }
                sf.screens = s.optJSONArray("screens");
                ecu.special.add(sf);
            }
            JSONArray tests = e.optJSONArray("tests");
            for (int j = 0; tests != null && j < tests.length(); j++) {
                JSONObject t = tests.getJSONObject(j);
                Test test = new Test(t.optString("name"));
                JSONArray states = t.optJSONArray("states");
                for (int k = 0; states != null && k < states.length(); k++) {
                    test.states.add(states.getString(k));
                }
                test.state = test.states.isEmpty() ? "" : test.states.get(0);
                ecu.tests.add(test);
            }
            JSONArray coding = e.optJSONArray("coding");
            for (int j = 0; coding != null && j < coding.length(); j++) {
                JSONObject c = coding.getJSONObject(j);
                Coding cv = new Coding(c.optString("name"), c.optString("value"));
                cv.bytes = c.optInt("bytes");
                JSONArray options = c.optJSONArray("options");
                for (int k = 0; options != null && k < options.length(); k++) {
                    cv.options.add(options.getString(k));
                }
                ecu.coding.add(cv);
            }
            v.ecus.add(ecu);
        }
        JSONArray procedures = o.optJSONArray("procedures");
        for (int i = 0; procedures != null && i < procedures.length(); i++) {
            v.procedures.add(procedures.getJSONObject(i));
        }
        return v;
    }

    private static void items(JSONArray a, String valueKey, List<Item> out) throws JSONException {
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            out.add(new Item(o.optString("name"), o.optString(valueKey), o.optString("unit")));
        }
    }

    /** ECUs that answer generic OBD2 requests. */
    List<Ecu> obdEcus() {
        List<Ecu> out = new ArrayList<>();
        for (Ecu e : ecus) {
            if (e.obd) {
                out.add(e);
            }
        }
        return out;
    }

    /** The live value shown on a dashboard gauge, or null. */
    Live dashboard(String id) {
        for (Ecu e : ecus) {
            for (Live l : e.live) {
                if (l.dashboard.equals(id)) {
                    return l;
                }
            }
        }
        return null;
    }

    /** Special functions of a kind (OIL, BMS ...) over all ECUs, or all of them for "". */
    List<Special> specials(String type) {
        List<Special> out = new ArrayList<>();
        for (Ecu e : ecus) {
            for (Special s : e.special) {
                if (type.isEmpty() || s.type.equalsIgnoreCase(type)) {
                    out.add(s);
                }
            }
        }
        return out;
    }

    int faultCount() {
        int n = 0;
        for (Ecu e : ecus) {
            n += e.dtcs.size();
        }
        return n;
    }

    /**
     * The car's log that YSCarInfoAndroid.SetYSCarLogStruct takes, in the form the app's records read it (YSCarLog:
     * carInfo, vehicleInfo and, per ECU, ecuName, info (its versions) and fault (faultcode, faultdesc, faultstate,
     * freeze) for the codes read from it, none before a scan).
     */
    String carLogJson(String readVin, java.util.Map<Ecu, List<Dtc>> codes) {
        try {
            JSONArray vehicle = new JSONArray();
            String[][] rows = {{"VIN", readVin}, {"Make", make}, {"Model", model}, {"Year", year}, {"Engine", engine},
                    {"Mileage", mileage}, {"Protocol", protocol}};
            for (String[] row : rows) {
                vehicle.put(new JSONObject().put("name", row[0]).put("value", row[1]));
            }
            JSONArray ecuInfo = new JSONArray();
            for (Ecu e : ecus) {
                JSONArray info = new JSONArray();
                for (Item version : e.versions) {
                    info.put(new JSONObject().put("name", version.name).put("value", version.value));
                }
                JSONArray fault = new JSONArray();
                for (Dtc d : codes.getOrDefault(e, new ArrayList<>())) {
                    JSONArray freeze = new JSONArray();
                    for (Item f : d.freeze) {
                        freeze.put(new JSONObject().put("name", f.name).put("value", (f.value + " " + f.unit).trim()));
                    }
                    fault.put(new JSONObject().put("faultcode", d.code).put("faultdesc", d.description)
                            .put("faultstate", d.status).put("freeze", freeze));
                }
                ecuInfo.put(new JSONObject().put("ecuName", e.name).put("info", info).put("fault", fault));
            }
            return new JSONObject().put("carInfo", new JSONObject(carInfoJson(readVin))).put("vehicleInfo", vehicle)
                    .put("ecuInfo", ecuInfo).put("vin", readVin).put("brandID", raw.optString("brandId")).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The car-info JSON that YSCarInfoAndroid.SetCarInfoSturct reads (YSCarInfoStruct field names). */
    String carInfoJson(String readVin) {
        JSONObject o = new JSONObject();
        try {
            o.put("m_strVin", readVin);
            o.put("m_strBrand", make);
            o.put("m_strBrandID", raw.optString("brandId"));
            o.put("m_strModel", model);
            o.put("m_strYear", year);
            o.put("m_strEngine", engine);
            o.put("m_strMileage", mileage);
            o.put("m_ProtocolNameID", protocol);
            o.put("bSupportEnhance", brandType != 12);
            o.put("iSupportEnhance", brandType != 12 ? 1 : 0);
            o.put("bSupportOilReset", !specials("OIL").isEmpty());
            o.put("iSupportOilReset", specials("OIL").isEmpty() ? 0 : 1);
            o.put("bSupportBatteryRegisert", !specials("BMS").isEmpty());
            o.put("iSupportBatteryRegisert", specials("BMS").isEmpty() ? 0 : 1);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o.toString();
    }
}
