/* Stand-in for the app's own server, coding part (see StandInServer): each account's records per VIN, i.e. the
   maintenance logs (/backup/maintenance/*; the diagnostics logs are the reports that Reports keeps) and the module
   backups the Lua centers write before an activation (/fireware/upload, /fireware/backupGroupList, /fireware/backupDownload,
   /fireware/recover). In memory. Result shapes follow com/talmedex/ysnetwork/entity/func (DiagnosticsBean,
   MaintenanceBean, FuncParamBackupGroupBean, FuncBackupResultBean). */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import standin.server.StandInServer.Failure;
import standin.server.StandInServer.Request;

import static standin.server.StandInServer.PREFIX;

public final class Coding {

    /** One uploaded log (a diagnostic report or a maintenance job) of an account's car. */
    private static final class Log {
        final JsonObject bean = new JsonObject();
        final int owner;
        final String kind;

        Log(int owner, String kind) {
            this.owner = owner;
            this.kind = kind;
        }
    }

    /** One module backup order (FuncRecordBackupParamBean), its files (BackupGroupList) inside. */
    private static final class Backup {
        final int id;
        final int owner;
        final String vin;
        final JsonObject bean = new JsonObject();

        Backup(int id, int owner, String vin) {
            this.id = id;
            this.owner = owner;
            this.vin = vin;
        }
    }

    private final List<Log> logs = new ArrayList<>();
    private final List<Backup> backups = new ArrayList<>();
    private final List<JsonObject> recoveries = new ArrayList<>();
    private int nextId = 1;

    Coding(StandInServer server) {
        server.handle(PREFIX + "/backup/maintenance/upload", r -> upload(r, "maintenance"));
        server.handle(PREFIX + "/backup/maintenance/list", r -> list(r, "maintenance"));
        server.handle(PREFIX + "/fireware/upload", this::backupUpload);
        server.handle(PREFIX + "/fireware/backupGroupList", this::backupList);
        server.handle(PREFIX + "/fireware/backupDownload", this::backupDownload);
        server.handle(PREFIX + "/fireware/recover", this::recover);
        server.handle("/diagdata/*/remoteRead", this::engineBackup);
        server.handle(PREFIX + "/diagdata/getList", this::engineBackups);
    }

    // The coding backups the diagnosis engine uploads itself (/diagdata/<model>/remoteRead, the body the app's
    // YSNetworkConfigAndroid gives it plus {vin, name, description, carModel, backupTime, data}), listed per account
    // and VIN by /diagdata/getList (BackUpBean, newest first).
    private final List<JsonObject> engineBackups = new ArrayList<>();

    private Object engineBackup(Request r) throws Failure {
        JsonObject b = new JsonObject();
        long time = r.string("backupTime").isEmpty() ? now() : Long.parseLong(r.string("backupTime"));
        b.addProperty("id", nextId++);
        b.addProperty("uid", r.account().id);
        b.addProperty("vin", r.required("vin"));
        for (String f : new String[] {"name", "description", "carModel", "data"}) {
            b.addProperty(f, r.string(f));
        }
        b.addProperty("backupTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time * 1000)));
        b.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(now() * 1000)));
        b.addProperty("backupTimeMs", time);   // seconds, as the list's adapter reads it
        engineBackups.add(b);
        return null;
    }

    private Object engineBackups(Request r) throws Failure {
        int owner = r.account().id;
        String vin = r.string("vin");
        JsonArray out = new JsonArray();
        for (int i = engineBackups.size() - 1; i >= 0; i--) {
            JsonObject b = engineBackups.get(i);
            if (b.get("uid").getAsInt() == owner && b.get("vin").getAsString().equals(vin)) {
                out.add(b.deepCopy());
            }
        }
        return out;
    }

    /** {backupTime, data, vin, name} of the signed-in account. */
    private Object upload(Request r, String kind) throws Failure {
        int owner = r.account().id;
        Log log = new Log(owner, kind);
        long time = r.string("backupTime").isEmpty() ? now() : Long.parseLong(r.string("backupTime"));
        log.bean.addProperty("id", nextId++);
        log.bean.addProperty("name", r.string("name"));
        log.bean.addProperty("vin", r.required("vin"));
        log.bean.addProperty("userId", owner);
        log.bean.addProperty("backupTime", time);
        log.bean.addProperty("data", r.string("data"));
        log.bean.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time * 1000)));
        logs.add(log);
        return null;
    }

    /** The account's logs of that kind for {vin}, newest first. */
    private Object list(Request r, String kind) throws Failure {
        int owner = r.account().id;
        String vin = r.string("vin");
        JsonArray out = new JsonArray();
        for (int i = logs.size() - 1; i >= 0; i--) {
            Log l = logs.get(i);
            if (l.owner == owner && l.kind.equals(kind) && l.bean.get("vin").getAsString().equals(vin)) {
                out.add(l.bean);
            }
        }
        return out;
    }

    /** SaveBackupDataParam {car_vin, remark, backup[{filename, car_module_id, content}]}. */
    private Object backupUpload(Request r) throws Failure {
        int owner = r.account().id;
        String vin = r.required("car_vin");
        Backup b = new Backup(nextId++, owner, vin);
        long time = now();
        String created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time * 1000));
        JsonArray files = new JsonArray();
        JsonElement modules = r.data.get("backup");
        for (JsonElement m : modules != null && modules.isJsonArray() ? modules.getAsJsonArray() : new JsonArray()) {
            JsonObject in = m.getAsJsonObject();
            JsonObject f = new JsonObject();
            f.addProperty("id", nextId++);
            f.addProperty("firewareId", b.id);
            f.addProperty("carVin", vin);
            f.addProperty("carModuleId", Request.text(in, "car_module_id").isEmpty() ? 0
                    : in.get("car_module_id").getAsInt());
            f.addProperty("filename", Request.text(in, "filename"));
            f.addProperty("carModuleName", Request.text(in, "filename"));
            for (String empty : new String[] {"carModuleLogicName", "carModuleSendPort", "carModuleRecvPort",
                    "carModuleCustomParam", "firewareName", "carModuleFirewarenameCreateTime"}) {
                f.addProperty(empty, "");
            }
            f.addProperty("content", Request.text(in, "content"));
            f.addProperty("remark", r.string("remark"));
            f.addProperty("createTime", created);
            files.add(f);
        }
        b.bean.addProperty("id", b.id);
        b.bean.addProperty("carModuleFirewarename", created);
        b.bean.addProperty("remark", r.string("remark"));
        b.bean.add("backupGroupList", files);
        b.bean.addProperty("createTimeTemp", time);
        b.bean.addProperty("updateTimeTemp", time);
        backups.add(b);
        return null;
    }

    /** {carVin}: {backupGroup: {id: backup order}} of the signed-in account. */
    private Object backupList(Request r) throws Failure {
        int owner = r.account().id;
        String vin = r.string("carVin");
        JsonObject group = new JsonObject();
        for (Backup b : backups) {
            if (b.owner == owner && b.vin.equals(vin)) {
                group.add(String.valueOf(b.id), b.bean);
            }
        }
        JsonObject out = new JsonObject();
        out.add("backupGroup", group);
        return out;
    }

    /** {ids}: {backupFile: {id: file}} for the account's backup files of those ids. */
    private Object backupDownload(Request r) throws Failure {
        int owner = r.account().id;
        JsonObject files = new JsonObject();
        JsonElement ids = r.data.get("ids");
        for (JsonElement id : ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray()) {
            for (Backup b : backups) {
                for (JsonElement f : b.owner == owner ? b.bean.getAsJsonArray("backupGroupList") : new JsonArray()) {
                    if (f.getAsJsonObject().get("id").getAsInt() == id.getAsInt()) {
                        files.add(id.getAsString(), f);
                    }
                }
            }
        }
        JsonObject out = new JsonObject();
        out.add("backupFile", files);
        return out;
    }

    /** A restore of a backup, logged as it is sent. */
    private Object recover(Request r) throws Failure {
        r.account();
        recoveries.add(r.data);
        return null;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
