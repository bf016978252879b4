/* Stands in for the native diagnostic engine (which this machine lacks): its scan pages, the enhanced auto scan over
   all ECUs (UIAutoScan) and Pro Scan (brand, configuration, ECUs, then the scan; UIOBDockerProScan*). */
package standin.engine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The two scans of a session; each page runs until the user backs out of it. */
final class Scans {
    // answers of the enhanced auto scan page (UIEnhancedAutoScanFragment)
    private static final long AUTO_START = 0;
    private static final long AUTO_CLEAR = 7;
    private static final long AUTO_FROZEN = 10;
    private static final long AUTO_GUIDE = 11;
    private static final long AUTO_HELP = 12;
    // status colours of an auto scan row (0xRRGGBB)
    private static final long BLUE = 0x3168D3;
    private static final long RED = 0xD75D5D;
    private static final long BLACK = 0x363843;
    // FunctionType values the Pro Scan pages answer to go back to a choice; the configuration page's brand row
    private static final long PRO_BRAND = 31;
    private static final long PRO_CONFIG = 32;
    private static final long PRO_ECU = 33;
    private static final long CONFIG_BRAND_ROW = -101;
    private static final long PRO_CLEAR = 7;
    /** ProScanStatus and ProScanECUType values. */
    private static final int PRO_NORMAL = 1;
    private static final int PRO_FAULT = 2;
    private static final List<String> PRO_TYPES = java.util.Arrays.asList("ECM", "TMS", "BCM", "ABS", "PCM");

    private final Session session;
    private final Vehicle car;
    private final Link link;
    private final long tickMs;

    Scans(Session session, Vehicle car, Link link, long tickMs) {
        this.session = session;
        this.car = car;
        this.link = link;
        this.tickMs = tickMs;
    }

    // ---- enhanced auto scan -----------------------------------------------------------------------------------------

    /** UIAutoScan: the page asks for a scan (0), then per row clear (7), freeze frame (10), guide (11), help (12). */
    void autoScan() {
        Page p = Page.open("UIAutoScan");
        try {
            p.call("Init", "System scan");
            p.call("SetDTCLongStatus", false);
            p.call("SetScanTotal", (long) car.ecus.size());
            boolean added = false;
            long r;
            while ((r = p.poll(null, tickMs)) != Page.ID_BACK) {
                if (r == AUTO_START) {
                    if (!scanAll(p, !added)) {
                        break;
                    }
                    added = true;
                } else if (r == AUTO_CLEAR) {
                    clear(p, ecu(p.getLong("GetCurSelectEcu")));
                } else if (r == AUTO_FROZEN || r == AUTO_GUIDE || r == AUTO_HELP) {
                    Vehicle.Ecu e = ecu(p.getLong("GetCurSelectEcu"));
                    List<Vehicle.Dtc> codes = e == null ? new ArrayList<>() : link.readDtcs(e);
                    long k = p.getLong("GetCurSelectEcuFault");
                    Vehicle.Dtc d = k >= 0 && k < codes.size() ? codes.get((int) k) : null;
                    if (d != null && r == AUTO_FROZEN) {
                        session.freezeFrame(e.name + " " + d.code, d);
                    } else if (d != null) {
                        Page.inform(d.code, d.description.isEmpty() ? "No description stored." : d.description);
                    }
                }
            }
        } finally {
            p.close();
        }
    }

    /**
     * Every ECU in turn: scanning, its codes, its state, then the car's log with the codes read (which the app also
     * uploads as the scan's log); false when the user left during the scan.
     */
    private boolean scanAll(Page p, boolean addRows) {
        java.util.Map<Vehicle.Ecu, List<Vehicle.Dtc>> read = new java.util.HashMap<>();
        for (int i = 0; i < car.ecus.size(); i++) {
            Vehicle.Ecu e = car.ecus.get(i);
            if (addRows) {
                p.call("AddItem", (long) i, e.name);
            }
            p.call("SetItem", (long) i, true, e.name, text("STD_TEXT_SCANNING"), BLUE);
            Page.sleep(300);
            List<Vehicle.Dtc> codes = link.readDtcs(e);
            read.put(e, codes);
            p.call("SetItemResult", (long) i, faults(e, codes));
            p.call("SetItem", (long) i, true, e.name, state(codes), codes.isEmpty() ? BLACK : RED);
            p.call("SetIsScanCount", (long) i);
            if (p.show() == Page.ID_BACK) {
                return false;
            }
        }
        DiagEngine.carLog(car, read, false);
        return true;
    }

    /** Clearing state, the clear, the codes left, the row's new state. */
    private void clear(Page p, Vehicle.Ecu e) {
        if (e != null) {
            long i = car.ecus.indexOf(e);
            p.call("SetItem", i, true, e.name, text("STD_TEXT_CLEARING_DTC"), BLUE);
            Page.sleep(500);
            link.clearDtcs(e);
            List<Vehicle.Dtc> left = link.readDtcs(e);
            p.call("UpdateItemDtcInfo", i, faults(e, left));
            p.call("SetItem", i, true, e.name, state(left), left.isEmpty() ? BLACK : RED);
        }
        p.call("SetClearDtcFinishStatus");
    }

    private Vehicle.Ecu ecu(long index) {
        return index >= 0 && index < car.ecus.size() ? car.ecus.get((int) index) : null;
    }

    private static String state(List<Vehicle.Dtc> codes) {
        return codes.isEmpty() ? text("STD_TEXT_NORMAL") : text("STD_TEXT_FAULT") + " (" + codes.size() + ")";
    }

    /** The engine's standard texts, as the app loaded them from the engine's language table (UIConfig). */
    private static String text(String field) {
        try {
            return String.valueOf(Ref.type("cn.selranix.ysandroidsdk.ysui.UIConfig").getField(field).get(null));
        } catch (ReflectiveOperationException e) {
            throw new Ref.CallException("UIConfig." + field, e);
        }
    }

    /** The JSON array of UIEnhancedFaultsItemBean that SetItemResult / UpdateItemDtcInfo read. */
    private static String faults(Vehicle.Ecu e, List<Vehicle.Dtc> codes) {
        JSONArray a = new JSONArray();
        try {
            for (Vehicle.Dtc d : codes) {
                boolean described = !d.description.isEmpty();
                a.put(new JSONObject().put("ecuName", e.name).put("strCode", d.code).put("strStatus", d.status)
                        .put("strDescription", d.description).put("bFreeze", !d.freeze.isEmpty()).put("bHelp", described)
                        .put("bGuide", described).put("bRepair", false));
            }
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
        return a.toString();
    }

    // ---- Pro Scan ---------------------------------------------------------------------------------------------------

    /** The ECUs Pro Scan knows a type for (ECM, TMS, BCM, ABS, PCM: the "proScan" field of the vehicle file). */
    private List<Vehicle.Ecu> proEcus() {
        List<Vehicle.Ecu> out = new ArrayList<>();
        for (Vehicle.Ecu e : car.ecus) {
            if (PRO_TYPES.contains(e.proScan)) {
                out.add(e);
            }
        }
        return out;
    }

    boolean proScanSupported() {
        return !proEcus().isEmpty();
    }

    /** Brand, configuration and ECUs are chosen in turn (each page can go back to an earlier one), then the scan. */
    void proScan() {
        String config = car.model + (car.engine.isEmpty() ? "" : " " + car.engine);
        List<Vehicle.Ecu> chosen = new ArrayList<>(proEcus());
        long step = PRO_BRAND;
        while (true) {
            if (step == PRO_BRAND) {
                if (!chooseBrand()) {
                    return;
                }
                step = PRO_CONFIG;
            } else if (step == PRO_CONFIG) {
                long r = chooseConfig(config);
                step = r == Page.ID_BACK || r == PRO_BRAND || r == CONFIG_BRAND_ROW ? PRO_BRAND : PRO_ECU;
            } else if (step == PRO_ECU) {
                long r = chooseEcus(config, chosen);
                step = r == Page.ID_OK ? 0 : r == PRO_BRAND ? PRO_BRAND : PRO_CONFIG;
            } else {
                step = scanPage(config, chosen);
                if (step == Page.ID_BACK) {
                    return;
                }
            }
        }
    }

    /** The car's make (the brand the engine's data has for this car); false on back. */
    private boolean chooseBrand() {
        Page p = Page.open("UIOBDockerProScanSelectBrandDelegate");
        try {
            p.call("Init");
            long id = p.getLong("AddItem", car.make);
            p.call("LastSelectItemID", (int) id);
            while (true) {
                long r = p.poll(null, tickMs);
                if (r == Page.ID_BACK) {
                    return false;
                }
                if (r == id) {
                    return true;
                }
                if (r == 0) {
                    Page.inform("Pro Scan", "The vehicle answers as " + car.make + "; no other brand applies.");
                }
            }
        } finally {
            p.close();
        }
    }

    private long chooseConfig(String config) {
        Page p = Page.open("UIOBDockerProScanSelectConfigDelegate");
        try {
            p.call("Init");
            p.call("SetBrand", car.make);
            long id = p.getLong("AddItem", config, car.year);
            p.call("LastSelectItemID", (int) id);
            long r;
            do {
                r = p.poll(null, tickMs);
            } while (r != id && r != Page.ID_BACK && r != PRO_BRAND && r != CONFIG_BRAND_ROW);
            return r;
        } finally {
            p.close();
        }
    }

    /** The ECU page, the chosen ones checked; chosen holds the choice when the page answers ID_OK. */
    private long chooseEcus(String config, List<Vehicle.Ecu> chosen) {
        List<Vehicle.Ecu> all = proEcus();
        Page p = Page.open("UIOBDockerProScanSelectEcuDelegate");
        try {
            p.call("Init");
            p.call("SetConfig", config);
            List<Long> ids = new ArrayList<>();
            List<Integer> checked = new ArrayList<>();
            for (Vehicle.Ecu e : all) {
                long id = p.getLong("AddItem", e.name);
                ids.add(id);
                if (chosen.contains(e)) {
                    checked.add((int) id);
                }
            }
            p.call("LastSelectItemID", (Object) checked.stream().mapToInt(Integer::intValue).toArray());
            while (true) {
                long r = p.poll(null, tickMs);
                if (r == Page.ID_OK) {
                    List<Vehicle.Ecu> picked = new ArrayList<>();
                    for (long id : (long[]) p.call("GetSelectList")) {
                        int k = ids.indexOf(id);
                        if (k >= 0) {
                            picked.add(all.get(k));
                        }
                    }
                    if (picked.isEmpty()) {
                        Page.inform("Pro Scan", "Select at least one system.");
                        continue;
                    }
                    chosen.clear();
                    chosen.addAll(picked);
                    return r;
                }
                if (r == Page.ID_BACK || r == PRO_BRAND || r == PRO_CONFIG) {
                    return r;
                }
            }
        } finally {
            p.close();
        }
    }

    /** The scan of the chosen ECUs, then clears (7) until back or a new choice (31, 32, 33). */
    private long scanPage(String config, List<Vehicle.Ecu> chosen) {
        Page p = Page.open("UIOBDockerProScanDelegate");
        try {
            p.call("Init");
            p.call("SetBrand", car.make);
            p.call("SetConfig", config, car.year);
            List<String> names = new ArrayList<>();
            for (Vehicle.Ecu e : chosen) {
                names.add(e.name);
            }
            p.call("SetECUs", String.join(", ", names));
            p.call("SetECUCount", chosen.size());
            if (p.show() == Page.ID_BACK) {
                return Page.ID_BACK;
            }
            Page.sleep(600);   // the engine sets up the vehicle's protocol while the page comes up
            for (int i = 0; i < chosen.size(); i++) {
                Vehicle.Ecu e = chosen.get(i);
                p.call("AddECUItem", i, e.name);
                p.call("SetECUType", i, 99 - PRO_TYPES.indexOf(e.proScan));
                Page.sleep(300);
                List<Vehicle.Dtc> codes = link.readDtcs(e);
                if (!codes.isEmpty()) {
                    p.call("AddECUFalutCode", i, proCodes(e, codes));
                }
                p.call("SetECUItemStatus", i, codes.isEmpty() ? PRO_NORMAL : PRO_FAULT);
                if (p.show() == Page.ID_BACK) {
                    return Page.ID_BACK;
                }
            }
            p.call("ScanEnd");
            while (true) {
                long r = p.poll(null, tickMs);
                if (r == Page.ID_BACK || r == PRO_BRAND || r == PRO_CONFIG || r == PRO_ECU) {
                    return r;
                }
                int i = (int) p.getLong("GetCurSelect");
                if (r == PRO_CLEAR && i >= 0 && i < chosen.size()) {
                    Vehicle.Ecu e = chosen.get(i);
                    p.call("ClearDTC", i);
                    Page.sleep(500);
                    link.clearDtcs(e);
                    List<Vehicle.Dtc> left = link.readDtcs(e);
                    p.call("AddECUFalutCode", i, proCodes(e, left));
                    p.call("SetECUItemStatus", i, left.isEmpty() ? PRO_NORMAL : PRO_FAULT);
                    p.call("ClearDTCEnd", i);
                }
            }
        } finally {
            p.close();
        }
    }

    /** The JSON array of FaultsItemBean that AddECUFalutCode reads. */
    private static String proCodes(Vehicle.Ecu e, List<Vehicle.Dtc> codes) {
        JSONArray a = new JSONArray();
        try {
            for (Vehicle.Dtc d : codes) {
                int kind = d.code.isEmpty() ? -1 : "PCBU".indexOf(Character.toUpperCase(d.code.charAt(0)));
                a.put(new JSONObject().put("strEcuName", e.name).put("strFaultCode", d.code).put("strState", d.status)
                        .put("strCodeDesp", d.description).put("bFreeze", !d.freeze.isEmpty()).put("bHelp", false)
                        .put("bGuide", !d.description.isEmpty()).put("bRepair", false)
                        .put("troubleCodeType", String.valueOf(kind < 0 ? 5 : kind + 1)));
            }
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
        return a.toString();
    }
}
