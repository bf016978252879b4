/* Stand-in for the app's own server, home page and OBD adapter part (see StandInServer): the unconnected-home banner
   (/banner/unConnect), the own dongle's rights (/rights/obd/detail, /rights/activation), its firmware release (/obd/upgrade) and the adapter
   connect log (/obd/connect). In memory. Result shapes follow com/talmedex/ysnetwork/entity (HomeBannerInfoBean,
   ObdDetail, ActivationPlanBean, ObdVersionInfo). */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer.Failure;
import standin.server.StandInServer.Request;

import static standin.server.StandInServer.PREFIX;

public final class HomeAndAdapter {

    public static final int OBD_UNKNOWN = 2001;

    /** An own dongle known to the server: its serial, the plan that comes with it and whether it is active. */
    public static final class Dongle {
        public final String sn;
        public String name = "";
        public int days;
        public int goodsId;
        /** 1 active, anything else not yet activated. */
        public int state;
        /** Account id that activated it, 0 = none. */
        public int activatedBy;

        Dongle(String sn) {
            this.sn = sn;
        }
    }

    private final StandInServer server;
    private final List<JsonObject> banners = new ArrayList<>();
    private final Map<String, Dongle> dongles = new HashMap<>();
    private final List<JsonObject> connectLog = new ArrayList<>();
    private JsonObject firmware;

    HomeAndAdapter(StandInServer server) {
        this.server = server;
        server.handle(PREFIX + "/banner/unConnect", r -> bannerList());
        server.handle(PREFIX + "/rights/obd/detail", this::obdDetail);
        server.handle(PREFIX + "/rights/activation", this::activation);
        server.handle(PREFIX + "/obd/upgrade", this::upgrade);
        server.handle(PREFIX + "/obd/connect", this::connect);
    }

    /** Adds a banner of the unconnected home page (target_type 1 app page, 2 web page). */
    public void addBanner(int targetType, String target, String url) {
        synchronized (server) {
            JsonObject b = new JsonObject();
            b.addProperty("target_type", targetType);
            b.addProperty("target", target);
            b.addProperty("url", url);
            banners.add(b);
        }
    }

    /** Registers an own dongle with its plan of some days, not yet activated. */
    public Dongle addDongle(String sn, String name, int days) {
        synchronized (server) {
            Dongle d = new Dongle(sn);
            d.name = name;
            d.days = days;
            d.goodsId = dongles.size() + 1;
            dongles.put(sn, d);
            return d;
        }
    }

    public Dongle dongle(String sn) {
        synchronized (server) {
            return dongles.get(sn);
        }
    }

    /** Publishes a firmware release of the own dongle (the file lies in the COS bucket under folderPath/fileName). */
    public void releaseFirmware(String version, String folderPath, String fileName, String md5, int size) {
        synchronized (server) {
            JsonObject f = new JsonObject();
            f.addProperty("bucketName", "standin");
            f.addProperty("createTime", String.valueOf(System.currentTimeMillis() / 1000));
            f.addProperty("fileFullPath", folderPath + "/" + fileName);
            f.addProperty("fileName", fileName);
            f.addProperty("folderPath", folderPath);
            f.addProperty("id", 1);
            f.addProperty("md5", md5);
            f.addProperty("size", size);
            f.addProperty("version", version);
            firmware = f;
        }
    }

    /** The connect reports received (/obd/connect), oldest first. */
    public List<JsonObject> connectLog() {
        synchronized (server) {
            return new ArrayList<>(connectLog);
        }
    }

    private JsonArray bannerList() {
        JsonArray list = new JsonArray();
        banners.forEach(list::add);
        return list;
    }

    private Dongle known(Request r) throws Failure {
        Dongle d = dongles.get(r.required("uuid"));
        if (d == null) {
            throw new Failure(OBD_UNKNOWN, "Unknown adapter");
        }
        return d;
    }

    private Object obdDetail(Request r) throws Failure {
        r.account();
        Dongle d = known(r);
        JsonObject o = new JsonObject();
        o.addProperty("name", d.name);
        o.addProperty("uuid", d.sn);
        o.addProperty("days", d.days);
        o.addProperty("goodsId", d.goodsId);
        o.addProperty("state", d.state);
        return o;
    }

    private Object activation(Request r) throws Failure {
        Accounts.Account a = r.account();
        Dongle d = known(r);
        if (d.state != 1) {
            d.state = 1;
            d.activatedBy = a.id;
            a.proLevel = Math.max(a.proLevel, 2);
            long now = System.currentTimeMillis() / 1000;
            a.endTime = a.endTime < 0 ? -1 : Math.max(a.endTime, now) + d.days * 86400L;
        }
        JsonObject o = new JsonObject();
        o.addProperty("rights", a.proLevel);
        return o;
    }

    /** The release when it is newer than the version the dongle reports, else nothing. */
    private Object upgrade(Request r) throws Failure {
        r.account();
        known(r);
        if (firmware == null || newer(firmware.get("version").getAsString(), r.required("version")) <= 0) {
            return null;
        }
        return firmware;
    }

    /** Compares dotted versions number by number: positive when a is newer than b. */
    static int newer(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private Object connect(Request r) throws Failure {
        r.account();
        JsonObject entry = r.data.deepCopy();
        connectLog.add(entry);
        return null;
    }
}
