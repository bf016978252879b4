/* Stands in for the native diagnostic engine (which this machine lacks): its coding pages, i.e. the ECU coding
   backup (UIBackupList), long coding (UILongCode), the vehicle's records (UIRecord) and the entry page in front of a
   special function (UISpeicalEntry). The coding values and backups are the car's (Vehicle). */
package standin.engine;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class CodingPages {
    // SetItemState (UIEcuAdapter): 1 running, 2 done. SetState (ShowBackUpResultDialog): 0 backup done,
    // 2 cancelled, 3 restore done.
    private static final int ITEM_RUNNING = 1;
    private static final int ITEM_DONE = 2;
    private static final int BACKUP_DONE = 0;
    private static final int CANCELLED = 2;
    private static final int RESTORE_DONE = 3;
    // What the backup and record pages answer (UIBackUpFragment, UIRecordsFragment): 0 find the ECUs to back up,
    // 1 back them up (remark given), 4 try again, 6 restore the chosen backup, 3 / 10 cancel the running job;
    // BT_USER + n chooses backup n.
    private static final long FIND_ECUS = 0;
    private static final long BACK_UP = 1;
    private static final long CANCEL = 3;
    private static final long RETRY = 4;
    private static final long RESTORE = 6;
    private static final long CANCEL_RUNNING = 10;
    private static final long STEP_MS = 300;

    private final Vehicle car;

    CodingPages(Vehicle car) {
        this.car = car;
    }

    /** UISpeicalEntry: what the function does and its risks; true when the user starts it (0), false on back. */
    static boolean specialEntry(int functionType) {
        if (!Page.registered("UISpeicalEntry")) {
            return true;
        }
        Page p = Page.open("UISpeicalEntry");
        try {
            p.call("Init", functionType);
            while (true) {
                long r = p.poll(null, STEP_MS);
                if (r == Page.ID_BACK) {
                    return false;
                }
                if (r == Page.ID_OK) {
                    return true;
                }
            }
        } finally {
            p.close();
        }
    }

    /** UIBackupList: the car's backups; backs up the coding of every coded ECU with a remark, or restores one. */
    void backupPage() {
        Page p = Page.open("UIBackupList");
        try {
            p.call("Init", "Coding backup");
            listBackups(p);
            String remark = "";
            Vehicle.Item chosen = null;
            long r;
            while ((r = p.poll(null, STEP_MS)) != Page.ID_BACK) {
                if (r == FIND_ECUS) {
                    for (Vehicle.Ecu e : codedEcus()) {
                        p.call("AddECUItem", e.name);
                    }
                    p.call("AddECUEndItem");
                } else if (r == BACK_UP || r == RETRY && chosen == null) {
                    remark = r == BACK_UP ? p.getString("GetRemark") : remark;
                    if (run(p, codedEcus(), "SetItemState", "SetProgress")) {
                        car.backups.add(backup(remark));
                        upload(car.backups.get(car.backups.size() - 1), remark.trim());
                        listBackups(p);
                        p.call("SetState", BACKUP_DONE);
                    } else {
                        p.call("SetState", CANCELLED);
                    }
                } else if (r >= Page.BT_USER && r < Page.BT_USER + car.backups.size()) {
                    chosen = car.backups.get((int) (r - Page.BT_USER));
                    for (Vehicle.Ecu e : ecusOf(chosen)) {
                        p.call("AddECUItem", e.name);
                    }
                    p.call("AddECUEndItem");
                } else if ((r == RESTORE || r == RETRY) && chosen != null) {
                    if (run(p, ecusOf(chosen), "SetItemState", "SetProgress")) {
                        restore(chosen);
                        p.call("SetState", RESTORE_DONE);
                    } else {
                        p.call("SetState", CANCELLED);
                    }
                    chosen = null;
                }
            }
        } finally {
            p.close();
        }
    }

    /** UIRecord: the vehicle's records; the backups tab is the car's, and a chosen backup can be restored. */
    void recordPage() {
        Page p = Page.open("UIRecord");
        try {
            p.call("Init", "Records");
            for (Vehicle.Item b : car.backups) {
                p.call("AddBackupItem", b.time, b.name);
            }
            Vehicle.Item chosen = null;
            long r;
            while ((r = p.poll(null, STEP_MS)) != Page.ID_BACK) {
                if (r >= Page.BT_USER && r < Page.BT_USER + car.backups.size()) {
                    chosen = car.backups.get((int) (r - Page.BT_USER));
                    for (Vehicle.Ecu e : ecusOf(chosen)) {
                        p.call("AddBackupECUItem", e.name);
                    }
                } else if ((r == RESTORE || r == RETRY) && chosen != null) {
                    if (run(p, ecusOf(chosen), "SetBackupItemState", "SetBackupProgress")) {
                        restore(chosen);
                        p.call("SetBackupState", RESTORE_DONE);
                    } else {
                        p.call("SetBackupState", CANCELLED);
                    }
                    chosen = null;
                }
            }
        } finally {
            p.close();
        }
    }

    /**
     * UILongCode: the value in hex with the long-coding keyboard ('L'); OK writes it (after a backup) when it has
     * exactly the coding's number of bytes, otherwise the engine says so and the page stays.
     */
    void longCode(Vehicle.Ecu e, Vehicle.Coding c) {
        Page p = Page.open("UILongCode");
        try {
            p.call("Init", e.name + " - " + c.name);
            p.call("AddItem", c.name, c.value, (byte) 'L', "");
            p.call("SetCodeLen", c.bytes);
            p.call("ShowBackButton", true);
            long r;
            while ((r = p.poll(null, STEP_MS)) != Page.ID_BACK) {
                if (r != Page.ID_OK) {
                    continue;
                }
                String typed = p.getString("GetString").replace(" ", "").toUpperCase(Locale.US);
                if (!typed.matches("[0-9A-F]*") || typed.length() != c.bytes * 2) {
                    Page.inform(c.name, "The coding must be " + c.bytes + " bytes (" + c.bytes * 2 + " hex digits).");
                    continue;
                }
                car.backups.add(item(e.name + " before " + c.name + " change", c.name + "=" + c.value));
                c.value = typed;
                Page.inform(c.name, "Coding written: " + c.name + " = " + typed + ".");
                return;
            }
        } finally {
            p.close();
        }
    }

    /** A backup written now (epoch seconds). */
    static Vehicle.Item item(String name, String data) {
        Vehicle.Item b = new Vehicle.Item(name, data, "");
        b.time = System.currentTimeMillis() / 1000;
        return b;
    }

    private List<Vehicle.Ecu> codedEcus() {
        List<Vehicle.Ecu> out = new ArrayList<>();
        for (Vehicle.Ecu e : car.ecus) {
            if (!e.coding.isEmpty()) {
                out.add(e);
            }
        }
        return out;
    }

    /** Every coding value of the coded ECUs, as "name=value; name=value". */
    private Vehicle.Item backup(String remark) {
        StringBuilder data = new StringBuilder();
        for (Vehicle.Ecu e : codedEcus()) {
            for (Vehicle.Coding c : e.coding) {
                data.append(data.length() == 0 ? "" : "; ").append(c.name).append('=').append(c.value);
            }
        }
        return item(remark.trim().isEmpty() ? "Coding backup" : remark.trim(), data.toString());
    }

    /**
     * Uploads a backup as the native engine does: POST to the network bridge's GetRemoteReadHost, its GetRequestBody
     * with the backup put in "data", in the app's request envelope, the bridge's token in X-Access-Token. A failed
     * upload leaves the backup on the car only.
     */
    private void upload(Vehicle.Item backup, String remark) {
        Object network = DiagEngine.bridge("network");
        if (network == null) {
            return;
        }
        try {
            org.json.JSONObject body = new org.json.JSONObject((String) Ref.call(network, "GetRequestBody"));
            org.json.JSONObject data = body.optJSONObject("data") == null ? new org.json.JSONObject() : body.getJSONObject("data");
            data.put("vin", car.vin).put("name", backup.name).put("description", remark)
                    .put("carModel", car.model).put("backupTime", backup.time).put("data", backup.value);
            body.put("data", data);
            byte[] out = crypto.ServiceHub.encodeRequestString(body.toString(),
                    com.talmedex.ysnetwork.HttpConstant.INSTANCE.getXXTEA_KEY()).getBytes(java.nio.charset.StandardCharsets.UTF_8);
            java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                    new java.net.URL((String) Ref.call(network, "GetRemoteReadHost")).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("X-Access-Token", String.valueOf(Ref.call(network, "GetRequestXAccessToken")));
            try (java.io.OutputStream os = c.getOutputStream()) {
                os.write(out);
            }
            c.getInputStream().readAllBytes();
            c.disconnect();
        } catch (Exception e) {
            DiagEngine.warn("backup upload failed: " + e);
        }
    }

    /** The ECUs whose coding values a backup holds. */
    private List<Vehicle.Ecu> ecusOf(Vehicle.Item backup) {
        List<Vehicle.Ecu> out = new ArrayList<>();
        for (String pair : backup.value.split("; ")) {
            Vehicle.Ecu e = owner(pair.split("=", 2)[0]);
            if (e != null && !out.contains(e)) {
                out.add(e);
            }
        }
        return out;
    }

    private void restore(Vehicle.Item backup) {
        for (String pair : backup.value.split("; ")) {
            String[] nv = pair.split("=", 2);
            Vehicle.Ecu e = owner(nv[0]);
            for (Vehicle.Coding c : e == null || nv.length < 2 ? new ArrayList<Vehicle.Coding>() : e.coding) {
                if (c.name.equals(nv[0])) {
                    c.value = nv[1];
                }
            }
        }
    }

    private Vehicle.Ecu owner(String codingName) {
        for (Vehicle.Ecu e : car.ecus) {
            for (Vehicle.Coding c : e.coding) {
                if (c.name.equals(codingName)) {
                    return e;
                }
            }
        }
        return null;
    }

    private void listBackups(Page p) {
        p.call("ClearItem");
        for (Vehicle.Item b : car.backups) {
            p.call("AddItem", b.time, b.name);
        }
    }

    /** Works through the ECUs with item states and progress; false when the user cancelled. */
    private static boolean run(Page p, List<Vehicle.Ecu> ecus, String itemState, String progress) {
        for (int i = 0; i < ecus.size(); i++) {
            p.call(itemState, i, ITEM_RUNNING);
            Page.sleep(STEP_MS);
            long r = p.show();
            if (r == CANCEL || r == CANCEL_RUNNING || r == Page.ID_BACK) {
                return false;
            }
            p.call(itemState, i, ITEM_DONE);
            p.call(progress, (i + 1) * 100 / ecus.size());
        }
        return true;
    }
}
