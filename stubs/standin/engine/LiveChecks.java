/* Stands in for the native diagnostic engine (which this machine lacks): the OBD2 home page's test and check
   functions (O2 sensor and on-board monitor results, component tests, emissions pre-check, function check) and
   active tests whose page has rows (text, select, input, step), worked out from the vehicle file. */
package standin.engine;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Vehicle file fields read here: "o2Sensors" and "monitors" (id, name, value, unit, min, max: mode $05 / $06 test
 * results, judged against their limits), "componentTests" (EVAP, DPF, INDUCEMENT: the mode $08 tests the car
 * offers), and per ECU test "rows" and "buttons" (see {@link #activeTestRows}).
 */
final class LiveChecks {
    static final int F_MONITOR = 21;
    static final int F_O2 = 22;
    static final int F_CHECK_VIN = 23;
    static final int F_CHECK_MODEL = 24;
    static final int F_EMISSIONS = 25;
    static final int F_EVAP = 28;
    static final int F_DPF = 29;
    static final int F_INDUCEMENT = 30;
    private static final long COLOR_FAIL = 0xD32F2FL;
    private static final long COLOR_PASS = 0x2E7D32L;

    private final Vehicle car;
    private final Link link;
    private final long tickMs;

    LiveChecks(Vehicle car, Link link, long tickMs) {
        this.car = car;
        this.link = link;
        this.tickMs = tickMs;
    }

    static boolean handles(int f) {
        return f == F_MONITOR || f == F_O2 || f == F_CHECK_VIN || f == F_CHECK_MODEL || f == F_EMISSIONS
                || f == F_EVAP || f == F_DPF || f == F_INDUCEMENT;
    }

    static boolean supports(Vehicle car, int f) {
        switch (f) {
            case F_MONITOR:
                return len(car.raw.optJSONArray("monitors")) > 0;
            case F_O2:
                return len(car.raw.optJSONArray("o2Sensors")) > 0;
            case F_EMISSIONS:
                return !car.obdEcus().isEmpty() && !car.readiness.isEmpty();
            case F_EVAP:
            case F_DPF:
            case F_INDUCEMENT:
                return componentTests(car).contains(componentKey(f));
            default:
                return f == F_CHECK_VIN || f == F_CHECK_MODEL;
        }
    }

    void run(int f) {
        if (!supports(car, f)) {
            Page.inform("Not supported", "The vehicle does not support this test.");
            return;
        }
        switch (f) {
            case F_MONITOR:
            case F_O2:
                testResults(f);
                break;
            case F_EMISSIONS:
                emissions();
                break;
            case F_CHECK_VIN:
            case F_CHECK_MODEL:
                functionCheck(f);
                break;
            default:
                componentTest(f);
        }
    }

    // ---- mode $05 / $06 results --------------------------------------------------------------------------------------

    /** UIOBD2DataStreamDelegate: one row per test with its limits; a result outside them is shown in red. */
    private void testResults(int f) {
        JSONArray rows = car.raw.optJSONArray(f == F_O2 ? "o2Sensors" : "monitors");
        Page p = Page.open("UIOBD2DataStreamDelegate");
        try {
            p.call("Init", f == F_O2 ? "O2 sensor test" : "On-board monitor test");
            p.call("SetFunctionType", (long) f);
            for (int i = 0; i < rows.length(); i++) {
                JSONObject r = rows.optJSONObject(i);
                double v = r.optDouble("value", 0);
                double min = r.optDouble("min", 0);
                double max = r.optDouble("max", 0);
                String value = number(v);
                p.call("AddItem", r.optString("id"), r.optString("name"), value, r.optString("unit"),
                        number(min) + "-" + number(max));
                boolean pass = v >= min && v <= max;
                p.call("SetValue", (long) i, value + (pass ? "" : " (fail)"), pass ? COLOR_PASS : COLOR_FAIL, 0L);
            }
            while (p.poll(null, tickMs) != Page.ID_BACK) {
                // stored results do not change
            }
        } finally {
            p.close();
        }
    }

    // ---- component tests (mode $08) ---------------------------------------------------------------------------------

    /** UIOBDockerComponentTestDelegate: ID_OK asks the car to start the test; SetSuccess when it accepted. */
    private void componentTest(int f) {
        Page p = Page.open("UIOBDockerComponentTestDelegate");
        try {
            p.call("Init", f);
            long r;
            while ((r = p.poll(null, tickMs)) != Page.ID_BACK) {
                if (r == Page.ID_OK && link.voltage() > 11.5) {
                    DiagEngine.trace("component test " + componentKey(f) + " started");
                    p.call("SetSuccess");
                } else if (r == Page.ID_OK) {
                    Page.inform("Component test", "Battery voltage too low to start the test.");
                }
            }
        } finally {
            p.close();
        }
    }

    private static String componentKey(int f) {
        return f == F_EVAP ? "EVAP" : f == F_DPF ? "DPF" : "INDUCEMENT";
    }

    private static List<String> componentTests(Vehicle car) {
        List<String> out = new ArrayList<>();
        JSONArray a = car.raw.optJSONArray("componentTests");
        for (int i = 0; i < len(a); i++) {
            out.add(a.optString(i).toUpperCase(Locale.US));
        }
        return out;
    }

    // ---- emissions pre-check -----------------------------------------------------------------------------------------

    /** EmissionsPrecheckDelegate: readiness monitors, stored codes and the lamp, each passed or not. */
    private void emissions() {
        List<String> confirmed = new ArrayList<>();
        for (Vehicle.Ecu e : car.obdEcus()) {
            for (Vehicle.Dtc d : link.readDtcs(e)) {
                if (d.status.equalsIgnoreCase("Confirmed")) {
                    confirmed.add(d.code + " " + d.description);
                }
            }
        }
        int failed = confirmed.size();
        for (Vehicle.Item m : car.readiness) {
            failed += m.value.equalsIgnoreCase("Incomplete") ? 1 : 0;
        }
        Page p = Page.open("EmissionsPrecheckDelegate");
        try {
            p.call("Init", "Emissions pre-check");
            p.call("SetTopTips", failed == 0 ? "The vehicle is ready for the emissions inspection."
                    : failed + " item(s) would fail the emissions inspection.");
            int g = (int) p.getLong("AddGroupTitle", "", "Readiness monitors");
            for (Vehicle.Item m : car.readiness) {
                p.call("AddItem", g, m.name + ": " + m.value, m.value.equalsIgnoreCase("Incomplete") ? 1 : 0);
            }
            g = (int) p.getLong("AddGroupTitle", "", "Confirmed fault codes");
            for (String c : confirmed) {
                p.call("AddItem", g, c, 1);
            }
            if (confirmed.isEmpty()) {
                p.call("AddItem", g, "No confirmed fault codes", 0);
            }
            g = (int) p.getLong("AddGroupTitle", "", "Malfunction indicator lamp");
            p.call("AddItem", g, confirmed.isEmpty() ? "MIL off" : "MIL on", confirmed.isEmpty() ? 0 : 1);
            while (p.poll(null, tickMs) != Page.ID_BACK) {
                // the result stands until the user leaves
            }
        } finally {
            p.close();
        }
    }

    // ---- function check ----------------------------------------------------------------------------------------------

    /**
     * The car is named by VIN (typed) or by make and model (chosen); the engine knows the car of the vehicle file.
     * FunctionCheckDelegate then lists what the adapter, OBD2 Pro and the mechanic functions support on it; ID_OK
     * ("go now") and back both end the check.
     */
    private void functionCheck(int f) {
        if (f == F_CHECK_VIN) {
            String vin = typeVin();
            if (vin == null) {
                return;
            }
            if (!vin.equalsIgnoreCase(car.vin)) {
                Page.inform("Function check", "No vehicle with VIN " + vin + " is in the database.");
                return;
            }
        } else if (choose("Make", car.make) < 0 || choose(car.make, car.model + " " + car.year) < 0) {
            return;
        }
        Page p = Page.open("FunctionCheckDelegate");
        try {
            p.call("Init", (car.make + " " + car.model).trim());
            p.call("SetTopTips", "Functions available on this vehicle");
            p.call("AddAdapterItem", "OBD2 adapter (ELM327)", 0);
            p.call("AddAdapterText", "Protocol", car.protocol);
            int[] obd2 = {Session.F_OBD2_LIVE, Session.F_OBD2_FREEZE, Session.F_OBD2_IM, F_O2, F_MONITOR, F_EMISSIONS,
                    F_EVAP, F_DPF, F_INDUCEMENT};
            String[] names = {"Live data", "Freeze frame", "I/M readiness", "O2 sensor test", "On-board monitor test",
                    "Emissions pre-check", "EVAP leak test", "DPF regeneration", "Inducement system reset"};
            for (int i = 0; i < obd2.length; i++) {
                boolean s = i < 3 ? !car.obdEcus().isEmpty() : supports(car, obd2[i]);
                p.call("AddOBD2ProItem", names[i], s ? 0 : 1);
            }
            p.call("AddMechanicItem", "Enhanced diagnosis", car.brandType != 12 ? 0 : 1);
            for (Vehicle.Special s : car.specials("")) {
                p.call("AddMechanicItem", s.name, 0);
            }
            boolean tests = false;
            boolean coding = false;
            for (Vehicle.Ecu e : car.ecus) {
                tests |= !e.tests.isEmpty();
                coding |= !e.coding.isEmpty();
            }
            p.call("AddMechanicItem", "Active test", tests ? 0 : 1);
            p.call("AddMechanicItem", "Coding", coding ? 0 : 1);
            p.call("AddMechanicText", "Control units", String.valueOf(car.ecus.size()));
            long r;
            while ((r = p.poll(null, tickMs)) != Page.ID_BACK && r != Page.ID_OK) {
                // only back or "go now" ends the check
            }
        } finally {
            p.close();
        }
    }

    /** The VIN page: the typed VIN on OK, null on back. */
    private String typeVin() {
        Page p = Page.open("UIOBDockerCarReadVinDelegate");
        try {
            p.call("Init", 17L);
            p.call("SetReadVin", "");
            long r;
            while ((r = p.poll(null, tickMs)) != Page.ID_BACK) {
                if (r == Page.ID_OK) {
                    String vin = p.getString("GetVin").trim();
                    if (!vin.isEmpty()) {
                        return vin;
                    }
                }
            }
            return null;
        } finally {
            p.close();
        }
    }

    /** A one-item menu (the engine's database holds the one car): 0 when chosen, -1 on back. */
    private static int choose(String title, String item) {
        Page p = Page.open("UIMenuList");
        try {
            p.call("Init", title);
            p.call("AddItem", item, 0L, false);
            p.call("ShowBackButton", true);
            while (true) {
                long r = p.show();
                if (r == Page.ID_BACK) {
                    return -1;
                }
                if (r == 0) {
                    return 0;
                }
            }
        } finally {
            p.close();
        }
    }

    // ---- active tests with rows --------------------------------------------------------------------------------------

    /** The "rows" of the named test in the vehicle file, or null for a plain on/off test. */
    static JSONObject rowTest(Vehicle car, Vehicle.Test t) {
        JSONArray ecus = car.raw.optJSONArray("ecus");
        for (int i = 0; i < len(ecus); i++) {
            JSONArray tests = ecus.optJSONObject(i).optJSONArray("tests");
            for (int j = 0; j < len(tests); j++) {
                JSONObject o = tests.optJSONObject(j);
                if (o.optString("name").equals(t.name) && o.has("rows")) {
                    return o;
                }
            }
        }
        return null;
    }

    /**
     * UIActiveTestDelegate with rows: kind "text" (name, value, unit), "select" (name, options), "input" (name, unit,
     * value) and "step" (name, value, step, min, max). Button 0 starts the test with the rows' values (an empty input
     * is refused), button 1 stops it; the first row shows the component's state.
     */
    void activeTestRows(Vehicle.Test t, JSONObject spec) {
        JSONArray rows = spec.optJSONArray("rows");
        Page p = Page.open("UIActiveTest");
        try {
            p.call("Init", t.name);
            for (int i = 0; i < rows.length(); i++) {
                JSONObject r = rows.optJSONObject(i);
                String unit = r.optString("unit");
                switch (r.optString("kind")) {
                    case "select":
                        p.call("AddSelectItem", r.optString("name"), strings(r.optJSONArray("options")), unit);
                        break;
                    case "input":
                        p.call("AddInputItem", r.optString("name"), new String[] {r.optString("value")}, unit, (byte) 'F');
                        break;
                    case "step":
                        p.call("AddInputItem", r.optString("name"), new String[] {r.optString("value"), r.optString("step"),
                                r.optString("min"), r.optString("max")}, unit, (byte) 'N');
                        break;
                    default:
                        p.call("AddItem", r.optString("name"), r.optString("value"), unit);
                }
            }
            JSONArray buttons = spec.optJSONArray("buttons");
            for (int i = 0; i < len(buttons); i++) {
                p.call("AddButton", buttons.optString(i), true);
            }
            long r;
            while ((r = p.poll(null, tickMs)) != Page.ID_BACK) {
                if (r == Page.BT_USER) {
                    start(p, t, rows);
                } else if (r == Page.BT_USER + 1) {
                    t.state = "Off";
                    p.call("SetValue", 0L, t.state);
                }
            }
            t.state = "Off";
        } finally {
            p.close();
        }
    }

    /** Reads the select, input and step rows back; the test runs only with every input filled in. */
    private static void start(Page p, Vehicle.Test t, JSONArray rows) {
        StringBuilder settings = new StringBuilder();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            String kind = row.optString("kind");
            String value;
            if (kind.equals("select")) {
                value = p.getString("GetSelectItemValue", (long) i);
            } else if (kind.equals("input") || kind.equals("step")) {
                value = p.getString("GetInputItemValue", (long) i).trim();
            } else {
                continue;
            }
            if (value.isEmpty()) {
                Page.inform(t.name, "Enter a value for " + row.optString("name") + " first.");
                return;
            }
            settings.append(settings.length() == 0 ? "" : ", ").append(row.optString("name")).append(' ').append(value)
                    .append(row.optString("unit").isEmpty() ? "" : " " + row.optString("unit"));
        }
        t.state = "Running: " + settings;
        p.call("SetValue", 0L, t.state);
    }

    // ---- helpers -----------------------------------------------------------------------------------------------------

    private static int len(JSONArray a) {
        return a == null ? 0 : a.length();
    }

    private static String[] strings(JSONArray a) {
        String[] out = new String[len(a)];
        for (int i = 0; i < out.length; i++) {
            out[i] = a.optString(i);
        }
        return out;
    }

    private static String number(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.US, "%.2f", v);
    }
}
