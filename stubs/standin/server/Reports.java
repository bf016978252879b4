/* Stand-in for the app's own server, part (reports and logs): the diagnostic reports a signed-in account backs up
   (backup/diagnostics/upload and /list, as YSUploadManager and the report managers send them), the car logs that
   YSUploadManager.carLogUpload sends (backup/connect/upload) and the log server
   (POST <log>uploadLog, as LogToolUpload sends a log file: its header fields as HTTP headers, the file deflated as
   the body; answered "Received! Processing..."), in memory. */
package standin.server;

import com.sun.net.httpserver.HttpExchange;

import standin.server.StandInServer.Failure;
import standin.server.StandInServer.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import static standin.server.StandInServer.BAD_REQUEST;
import static standin.server.StandInServer.PREFIX;

public final class Reports {

    /** The answer LogToolUpload takes as "uploaded". */
    public static final String LOG_RECEIVED = "Received! Processing...";

    /** One backed-up report; the fields are those of the app's DiagnosticsBean. */
    public static final class Diagnostic {
        public final int id;
        public final String name;
        public final String vin;
        public final int userId;
        public final long backupTime;
        public final String data;
        public final String createTime;

        Diagnostic(int id, String name, String vin, int userId, long backupTime, String data) {
            this.id = id;
            this.name = name;
            this.vin = vin;
            this.userId = userId;
            this.backupTime = backupTime;
            this.data = data;
            this.createTime = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        }
    }

    /** One car log of a connection; the fields are those of the app's CarLogBean, and whether it was a session's first. */
    public static final class CarLog {
        public final int id;
        public final String vin;
        public final int userId;
        public final long connectTime;
        public final String data;
        public final boolean first;

        CarLog(int id, String vin, int userId, long connectTime, String data, boolean first) {
            this.id = id;
            this.vin = vin;
            this.userId = userId;
            this.connectTime = connectTime;
            this.data = data;
            this.first = first;
        }
    }

    /** One uploaded log file: its header fields (base64 ones decoded) and its text. */
    public static final class LogFile {
        public final Map<String, String> header;
        public final String text;

        LogFile(Map<String, String> header, String text) {
            this.header = header;
            this.text = text;
        }

        public String filename() {
            return header.getOrDefault("filename", "");
        }
    }

    /** LogToolHeader fields that LogToolUpload sends base64-encoded. */
    private static final List<String> BASE64_FIELDS = List.of("functionName", "logicName", "typeName", "brandName");

    private final StandInServer server;
    private final List<Diagnostic> diagnostics = new ArrayList<>();
    private final List<LogFile> logs = new ArrayList<>();
    private final List<CarLog> carLogs = new ArrayList<>();
    private int nextId = 1;

    Reports(StandInServer server) {
        this.server = server;
        server.handle(PREFIX + "/backup/diagnostics/upload", this::upload);
        server.handle(PREFIX + "/backup/diagnostics/list", this::list);
        server.handle(PREFIX + "/backup/connect/upload", this::carLogUpload);
        server.handleRaw("/uploadLog", this::uploadLog);
    }

    // ---- for runs and tests

    /** The reports backed up so far, oldest first. */
    public List<Diagnostic> diagnostics() {
        synchronized (server) {
            return new ArrayList<>(diagnostics);
        }
    }

    /** The car logs uploaded so far, oldest first. */
    public List<CarLog> carLogs() {
        synchronized (server) {
            return new ArrayList<>(carLogs);
        }
    }

    /** The log files received so far, in order. */
    public List<LogFile> logs() {
        synchronized (server) {
            return new ArrayList<>(logs);
        }
    }

    // ---- endpoints

    private Object upload(Request r) throws Failure {
        Accounts.Account a = r.account();
        long backupTime;
        try {
            backupTime = Long.parseLong(r.required("backupTime"));
        } catch (NumberFormatException e) {
            throw new Failure(BAD_REQUEST, "Not a number: backupTime");
        }
        diagnostics.add(new Diagnostic(nextId++, r.required("name"), r.required("vin"), a.id, backupTime, r.string("data")));
        return null;
    }

    /** {backupTime, data, vin, isFirst} of the signed-in account. */
    private Object carLogUpload(Request r) throws Failure {
        Accounts.Account a = r.account();
        long backupTime;
        try {
            backupTime = Long.parseLong(r.required("backupTime"));
        } catch (NumberFormatException e) {
            throw new Failure(BAD_REQUEST, "Not a number: backupTime");
        }
        carLogs.add(new CarLog(nextId++, r.required("vin"), a.id, backupTime, r.string("data"), r.string("isFirst").equals("1")));
        return null;
    }

    private Object list(Request r) throws Failure {
        Accounts.Account a = r.account();
        String vin = r.string("vin");   // the records page asks for one car's reports
        List<Diagnostic> own = new ArrayList<>();
        for (Diagnostic d : diagnostics) {
            if (d.userId == a.id && (vin.isEmpty() || vin.equals(d.vin))) {
                own.add(d);
            }
        }
        return own;
    }

    private void uploadLog(HttpExchange ex) throws IOException {
        int status = 200;
        String answer = LOG_RECEIVED;
        try {
            Map<String, String> header = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
                String key = e.getKey();
                for (String field : new String[] {"filename", "mobile", "serial", "device", "appVersion", "luaVersion",
                        "functionName", "logicID", "logicName", "typeName", "vin", "brandName", "carInfo",
                        "appStartTimestamp", "vehicleStartTimestamp", "logType"}) {
                    if (field.equalsIgnoreCase(key) && !e.getValue().isEmpty()) {
                        String value = e.getValue().get(0);
                        header.put(field, BASE64_FIELDS.contains(field)
                                ? new String(Base64.getDecoder().decode(value.trim()), StandardCharsets.UTF_8) : value);
                    }
                }
            }
            String text = new String(inflate(ex.getRequestBody().readAllBytes()), StandardCharsets.UTF_8);
            if (!header.containsKey("filename")) {
                throw new IllegalArgumentException("no filename header");
            }
            synchronized (server) {
                logs.add(new LogFile(header, text));
            }
            System.out.println("[standin.server] /uploadLog " + header.get("filename") + " (" + text.length() + " chars)");
        } catch (IllegalArgumentException | DataFormatException e) {
            status = 400;
            answer = "Bad log upload: " + e.getMessage();
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] inflate(byte[] deflated) throws DataFormatException {
        Inflater inflater = new Inflater();
        inflater.setInput(deflated);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!inflater.finished()) {
            int n = inflater.inflate(buf);
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                throw new DataFormatException("truncated body");
            }
            out.write(buf, 0, n);
        }
        inflater.end();
        return out.toByteArray();
    }
}
