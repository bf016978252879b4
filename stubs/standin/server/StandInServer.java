/* Stand-in for the app's own server (REST, POST under /draremex/, see com/talmedex/ysnetwork/ApiService.kt):
   a small in-memory server on 127.0.0.1, on the JDK's com.sun.net.httpserver. Each body is the envelope that
   RequestUtil builds ({user_info{uid,login_token}, device_info, package_info, data}) encoded by crypto.ServiceHub
   with HttpConstant.XXTEA_KEY; each answer is {errcode, errmsg, result} encoded the same way (DecodeInterceptor).
   Endpoints are a map path -> handler: the account jobs are in Accounts; other parts add theirs with handle().
   Start: StandInServer.start(port) (0 = any free port; it points the app's setting fenvelio.server at itself),
   url(), stop(); or run main [port] (default 18080). Codes sent by e-mail are printed and kept (lastCode). */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.talmedex.ysnetwork.HttpConstant;

import crypto.ServiceHub;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    public static final String PREFIX = "/draremex";

    /** Errcodes the app reads itself (DecodeInterceptor: 107 and 200 log the user out). */
    public static final int OK = 0;
    public static final int TOKEN_INVALID = 107;
    public static final int LOGGED_OUT = 200;
    public static final int BAD_REQUEST = 400;
    public static final int NOT_FOUND = 404;
    public static final int SERVER_ERROR = 500;

    /** Does the work of one endpoint; returns the result (a JsonElement, null, or anything Gson can write). */
    public interface Handler {
        Object handle(Request request) throws Failure;
    }

    /** An answer with a non-zero errcode; its message is the errmsg the app shows. */
    public static final class Failure extends Exception {
        public final int errcode;

        public Failure(int errcode, String errmsg) {
            super(errmsg);
            this.errcode = errcode;
        }
    }

    /** One decoded request. */
    public static final class Request {
        public final String path;
        public final JsonObject envelope;
        public final JsonObject data;
        private final StandInServer server;

        Request(StandInServer server, String path, JsonObject envelope) {
            this.server = server;
            this.path = path;
            this.envelope = envelope;
            this.data = part("data");
        }

        /** user_info, device_info, package_info or data; empty when absent. */
        public JsonObject part(String name) {
            JsonElement e = envelope.get(name);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** A data field as text, "" when absent or null. */
        public String string(String key) {
            return text(data, key);
        }

        /** A data field that must be given (errcode 400 otherwise). */
        public String required(String key) throws Failure {
            String value = string(key).trim();
            if (value.isEmpty()) {
                throw new Failure(BAD_REQUEST, "Missing parameter: " + key);
            }
            return value;
        }

        public int integer(String key, int fallback) throws Failure {
            String value = string(key).trim();
            if (value.isEmpty()) {
                return fallback;
            }
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw new Failure(BAD_REQUEST, "Not a number: " + key);
            }
        }

        public String token() {
            return text(part("user_info"), "login_token");
        }

        public String uid() {
            return text(part("user_info"), "uid");
        }

        /** The signed-in account of this request; errcode 107/200 when the token is unknown or revoked. */
        public Accounts.Account account() throws Failure {
            return server.accounts.signedIn(token(), uid());
        }

        public StandInServer server() {
            return server;
        }

        /** A field of any part as text, "" when absent or null. */
        public static String text(JsonObject o, String key) {
            JsonElement e = o.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }

    private static StandInServer running;

    public final Accounts accounts;
    private static final String PORT_PROPERTY = "standin.server.port";
    public final Commerce commerce;
    public final Support support;
    public final HomeAndAdapter homeAndAdapter;
    public final Reports reports;
    public final Coding coding;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private final HttpServer http;
    private final ExecutorService executor;
    /** Scan reports (dtc/report), a part of its own. */
    public final ScanReports scanReports = new ScanReports(this);
    /** Car functions and buying them with coins (Activation). */
    public final Activation activation = new Activation(this);
    /** The users' garages (user/car/*), a part of its own. */
    public final Garage garage = new Garage(this);
    /** The app's usage events (event/report, event/reportNoLogin, data/report, upload/event), a part of its own. */
    public final Events events = new Events(this);

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        accounts = new Accounts(this);
        commerce = new Commerce(this);
        support = new Support(this);
        homeAndAdapter = new HomeAndAdapter(this);
        reports = new Reports(this);
        coding = new Coding(this);
    }

    /**
     * Starts the server (or returns the one running) and points the app's setting fenvelio.server at it. Port 0
     * takes a free port the first time and the same one again later in this JVM: the app keeps the address it
     * read at its start.
     */
    public static synchronized StandInServer start(int port) {
        if (running == null) {
            if (port == 0) {
                port = Integer.getInteger(PORT_PROPERTY, 0);
            }
            try {
                running = new StandInServer(port);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            running.http.start();
            System.setProperty(HttpConstant.SERVER_PROPERTY, url());
            System.setProperty(PORT_PROPERTY, String.valueOf(running.http.getAddress().getPort()));
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.executor.shutdownNow();
            running = null;
        }
    }

    /** The running server, or null. */
    public static synchronized StandInServer get() {
        return running;
    }

    /** Base URL of the running server, ending with "/". */
    public static synchronized String url() {
        if (running == null) {
            throw new IllegalStateException("the stand-in server is not running");
        }
        return "http://127.0.0.1:" + running.http.getAddress().getPort() + "/";
    }

    /** Adds or replaces the handler of a full path, e.g. "/draremex/message/list". */
    public void handle(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** A path answered as it is, not in the XXTEA envelope (the log server: Reports). */
    void handleRaw(String path, com.sun.net.httpserver.HttpHandler handler) {
        http.createContext(path, handler);
    }

    public String lastCode(String email) {
        return accounts.lastCode(email);
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int status = 200;
        JsonObject answer;
        try {
            // the engine's own uploads name the car's model in the path: <base url>/diagdata/<model>/remoteRead (the
            // base url's own "/" makes it "//diagdata...", which the URI reads as an authority: match the raw target)
            Handler handler = handlers.get(ex.getRequestURI().toString().matches(".*/diagdata/[^/]*/remoteRead")
                    ? "/diagdata/*/remoteRead" : path);
            if (handler == null) {
                status = 404;
                answer = reply(NOT_FOUND, "No such endpoint: " + path, null);
            } else {
                Request request = new Request(this, path, envelope(ex.getRequestBody().readAllBytes()));
                Object result;
                // One request at a time: the handlers share the in-memory state.
                synchronized (this) {
                    result = handler.handle(request);
                }
                answer = reply(OK, "success", result);
            }
        } catch (Failure f) {
            answer = reply(f.errcode, f.getMessage(), null);
        } catch (RuntimeException e) {
            status = 500;
            answer = reply(SERVER_ERROR, e.toString(), null);
        }
        System.out.println("[standin.server] " + path + " -> " + answer.get("errcode") + " " + answer.get("errmsg").getAsString());
        byte[] out = ServiceHub.encodeRequestString(answer.toString(), HttpConstant.INSTANCE.getXXTEA_KEY())
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject envelope(byte[] body) throws Failure {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        String json = ServiceHub.decodeData(text, HttpConstant.INSTANCE.getXXTEA_KEY());
        try {
            JsonElement e = JsonParser.parseString(json);
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        } catch (JsonParseException ignored) {
            // answered below
        }
        throw new Failure(BAD_REQUEST, "The request body could not be decoded");
    }

    private JsonObject reply(int errcode, String errmsg, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", errcode);
        o.addProperty("errmsg", errmsg);
        o.add("result", result == null ? JsonNull.INSTANCE
                : result instanceof JsonElement ? (JsonElement) result : gson.toJsonTree(result));
        return o;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        start(port);
        System.out.println("[standin.server] listening on " + url() + " (run the app with -D"
                + HttpConstant.SERVER_PROPERTY + "=" + url() + ")");
    }
}
