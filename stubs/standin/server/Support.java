/* Stand-in for the app's own server, part 10 (support): tickets (func/feedback/*, func/records/list, the home badge's
   unread count and the pop-up message on fenvelio/home), the news messages (message/*) and the FAQ list (user/faq/list), in memory, per
   account. The staff side (an engineer's reply, a news message, an FAQ entry, a function record) is done with the
   methods under "for runs and tests". Times the app shows are in seconds (it multiplies them by 1000).
   Web pages, plain HTML on GET (the app opens them in a web view or the browser, outside the XXTEA envelope):
   h5/message?id=N (HttpConstant.webViewH5: the content of web-type message N), privacy and terms (the texts below). */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import standin.server.StandInServer.Failure;
import standin.server.StandInServer.Request;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static standin.server.StandInServer.BAD_REQUEST;
import static standin.server.StandInServer.NOT_FOUND;
import static standin.server.StandInServer.PREFIX;

public final class Support {

    /** Ticket states as the detail page reads them: 0 waiting, 1 answered, 2 closed. */
    public static final int WAITING = 0;
    public static final int ANSWERED = 1;
    public static final int CLOSED = 2;

    /** Reply events (func/feedback/user/reply eventType): a reply, closing, a star rating, "not resolved". */
    public static final int EVENT_REPLY = 1;
    public static final int EVENT_CLOSE = 3;
    public static final int EVENT_STAR = 4;
    public static final int EVENT_UNRESOLVED = 6;

    /** One message of a ticket's conversation; toEventId > 0 answers that event. */
    public static final class Event {
        public final int id;
        public final boolean fromEngineer;
        public final int eventType;
        public final String msg;
        public final List<String> imgs;
        public final int toEventId;
        public final long createTime;
        public boolean read;

        Event(int id, boolean fromEngineer, int eventType, String msg, List<String> imgs, int toEventId) {
            this.id = id;
            this.fromEngineer = fromEngineer;
            this.eventType = eventType;
            this.msg = msg;
            this.imgs = imgs;
            this.toEventId = toEventId;
            this.createTime = now();
            this.read = !fromEngineer;
        }
    }

    public static final class Ticket {
        public final int id;
        public final int accountId;
        public final JsonObject fields;
        public final long createTime;
        public int status = WAITING;
        public int star;
        public final List<Event> events = new ArrayList<>();

        Ticket(int id, int accountId, JsonObject fields) {
            this.id = id;
            this.accountId = accountId;
            this.fields = fields;
            this.createTime = now();
        }

        public String text(String key) {
            return Request.text(fields, key);
        }

        /** The newest message of the engineer, or null. */
        public Event lastEngineerEvent() {
            for (int i = events.size() - 1; i >= 0; i--) {
                if (events.get(i).fromEngineer) return events.get(i);
            }
            return null;
        }
    }

    public static final class Message {
        public final int id;
        public final int type;
        public final String title;
        public final String content;
        public final String imageUrl;
        public final String gotoUrl;
        public final long sendTime = now();
        /** Also shown by the home page as its pop-up (popUpMsg of fenvelio/home) until the account has read it. */
        public boolean popUp;

        Message(int id, int type, String title, String content, String imageUrl, String gotoUrl) {
            this.id = id;
            this.type = type;
            this.title = title;
            this.content = content;
            this.imageUrl = imageUrl;
            this.gotoUrl = gotoUrl;
        }
    }

    /** The texts of the privacy and terms pages (About and the login pages open them). */
    public String privacyPolicy = "The server keeps your e-mail address, the cars you diagnose (VIN, make, model) and"
            + " the reports and backups you upload, for your account and its support tickets only.";
    public String termsAndConditions = "Use the app with the car parked and its battery charged: it reads and changes"
            + " settings of the car's control units. A function bought with coins is bought for one car.";

    private final StandInServer server;
    private final List<Ticket> tickets = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    private final java.util.Set<String> readMessages = new java.util.HashSet<>();
    private final List<JsonObject> faqs = new ArrayList<>();
    private final List<JsonObject> records = new ArrayList<>();
    private int nextTicketId = 1;
    private int nextEventId = 1;
    private int nextMessageId = 1;

    Support(StandInServer server) {
        this.server = server;
        server.handle(PREFIX + "/func/feedback/list", this::ticketList);
        server.handle(PREFIX + "/func/feedback/create", this::createTicket);
        server.handle(PREFIX + "/func/feedback/detail", r -> detail(ticket(r, "id")));
        server.handle(PREFIX + "/func/feedback/msg/list", this::history);
        server.handle(PREFIX + "/func/feedback/user/reply", this::userReply);
        server.handle(PREFIX + "/func/feedback/read", this::readReplies);
        server.handle(PREFIX + "/func/records/list", this::recordList);
        server.handle(PREFIX + "/fenvelio/home", this::home);
        server.handle(PREFIX + "/message/list", this::messageList);
        server.handle(PREFIX + "/message/read", this::messageRead);
        server.handle(PREFIX + "/message/check/read", r -> unreadMessages(r.account().id) > 0);
        server.handle(PREFIX + "/user/faq/list", r -> faqs);
        server.handleRaw("/h5/message", this::messagePage);
        server.handleRaw("/privacy", ex -> textPage(ex, "Privacy policy", privacyPolicy));
        server.handleRaw("/terms", ex -> textPage(ex, "Terms and conditions", termsAndConditions));
    }

    // ---- for runs and tests

    /** The tickets of this account, oldest first. */
    public List<Ticket> tickets(int accountId) {
        synchronized (server) {
            List<Ticket> out = new ArrayList<>();
            for (Ticket t : tickets) if (t.accountId == accountId) out.add(t);
            return out;
        }
    }

    /** The engineer answers a ticket (it becomes answered, the reply unread). */
    public Event engineerReply(int ticketId, String msg, List<String> imgs) {
        synchronized (server) {
            Ticket t = find(ticketId);
            Event e = new Event(nextEventId++, true, EVENT_REPLY, msg, new ArrayList<>(imgs), 0);
            t.events.add(e);
            if (t.status == WAITING) t.status = ANSWERED;
            return e;
        }
    }

    /** Sends a news message to every account: type 0 a web page (content), type 1 an image with a link. */
    public Message postMessage(int type, String title, String content, String imageUrl, String gotoUrl) {
        synchronized (server) {
            Message m = new Message(nextMessageId++, type, title, content, imageUrl, gotoUrl);
            messages.add(0, m);
            return m;
        }
    }

    /** A news message that the home page also pops up, to each account until the app marks it read. */
    public Message postPopUp(int type, String title, String content, String imageUrl, String gotoUrl) {
        synchronized (server) {
            Message m = postMessage(type, title, content, imageUrl, gotoUrl);
            m.popUp = true;
            return m;
        }
    }

    public boolean messageRead(int accountId, int messageId) {
        synchronized (server) {
            return readMessages.contains(accountId + ":" + messageId);
        }
    }

    public void addFaq(String title, String answer) {
        synchronized (server) {
            JsonObject o = new JsonObject();
            o.addProperty("id", faqs.size() + 1);
            o.addProperty("title", title);
            o.addProperty("answer", answer);
            faqs.add(o);
        }
    }

    /** A function use of the account that a ticket may refer to (func/records/list). */
    public void addRecord(int accountId, int funcType, String funcName, String carVin, String carModel) {
        synchronized (server) {
            JsonObject o = new JsonObject();
            o.addProperty("accountId", accountId);
            o.addProperty("id", records.size() + 1);
            o.addProperty("funcType", funcType);
            o.addProperty("funcName", funcName);
            o.addProperty("carVin", carVin);
            o.addProperty("carModel", carModel);
            o.addProperty("createTimeMs", now());
            records.add(o);
        }
    }

    // ---- endpoints

    private Object ticketList(Request r) throws Failure {
        int accountId = r.account().id;
        // 1: the tickets still open (under review), 2: the closed ones; newest first
        boolean closed = r.integer("status", 1) == 2;
        List<Ticket> chosen = new ArrayList<>();
        for (Ticket t : tickets) {
            if (t.accountId == accountId && (t.status == CLOSED) == closed) chosen.add(0, t);
        }
        int page = Math.max(1, r.integer("pageCurrent", 1));
        int size = Math.max(1, r.integer("pageSize", 20));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(chosen.size(), page * size); i++) {
            Ticket t = chosen.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("id", t.id);
            o.addProperty("createTimeMs", t.createTime);
            o.addProperty("feedback", t.text("feedback"));
            o.addProperty("reason", t.text("reason"));
            o.addProperty("funcRecordId", t.fields.has("funcRecordsId") ? t.fields.get("funcRecordsId").getAsInt() : 0);
            o.addProperty("funcType", t.fields.has("funcType") ? t.fields.get("funcType").getAsInt() : 0);
            o.addProperty("integral", 0);
            o.addProperty("isExpired", 0);
            o.addProperty("name", t.text("funcName"));
            o.addProperty("productId", 0);
            o.addProperty("status", t.status);
            o.addProperty("timeConsume", hours(t));
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", chosen.size());
        out.add("list", list);
        return out;
    }

    private Object createTicket(Request r) throws Failure {
        int accountId = r.account().id;
        // the free-text kinds must describe the problem; the record kinds name the function instead
        if (r.data.has("feedback") && r.string("feedback").trim().isEmpty()) {
            throw new Failure(BAD_REQUEST, "Please describe the problem");
        }
        if (!r.data.has("feedback") && r.string("funcName").trim().isEmpty()) {
            throw new Failure(BAD_REQUEST, "Missing parameter: funcName");
        }
        Ticket t = new Ticket(nextTicketId++, accountId, r.data.deepCopy());
        tickets.add(t);
        return t.id;
    }

    private Object detail(Ticket t) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"brandCode", "carModel", "carVin", "carYear", "chassisCode", "feedback",
                "reason", "vehicle", "adapter", "email"}) {
            o.addProperty(key, t.text(key));
        }
        o.addProperty("id", t.id);
        o.addProperty("status", t.status);
        o.addProperty("confirmId", 0);
        o.addProperty("feedbackTime", t.createTime);
        o.addProperty("funcType", t.fields.has("funcType") ? t.fields.get("funcType").getAsInt() : 0);
        o.addProperty("funcUseTime", t.fields.has("funcUseTime") ? t.fields.get("funcUseTime").getAsLong() : 0);
        o.addProperty("icon", "");
        o.addProperty("integral", 0);
        o.addProperty("name", t.text("funcName"));
        o.addProperty("price", 0);
        o.addProperty("refundState", 0);
        o.addProperty("star", t.star);
        o.addProperty("timeConsume", hours(t));
        Event last = t.lastEngineerEvent();
        if (last != null) {
            JsonObject vo = new JsonObject();
            vo.addProperty("id", last.id);
            vo.addProperty("msg", last.msg);
            vo.add("imgs", strings(last.imgs));
            vo.addProperty("createTimeMs", last.createTime);
            vo.addProperty("isReply", answered(t, last));
            o.add("feedbackMsgVo", vo);
        }
        return o;
    }

    /** The engineer's messages (and the user's "not resolved" notes), each with the user's answers to it. */
    private Object history(Request r) throws Failure {
        Ticket t = ticket(r, "id");
        JsonArray out = new JsonArray();
        for (Event e : t.events) {
            if (e.toEventId != 0) continue;
            JsonObject o = event(e);
            JsonArray replies = new JsonArray();
            for (Event answer : t.events) {
                if (answer.toEventId == e.id) replies.add(event(answer));
            }
            o.add("reply", replies);
            out.add(o);
        }
        return out;
    }

    private Object userReply(Request r) throws Failure {
        Ticket t = ticket(r, "feedbackId");
        int type = r.integer("eventType", EVENT_REPLY);
        switch (type) {
            case EVENT_REPLY: {
                List<String> imgs = new ArrayList<>();
                JsonElement given = r.data.get("imgs");
                JsonArray array = given == null || given.isJsonNull() ? new JsonArray()
                        : given.isJsonArray() ? given.getAsJsonArray() : JsonParser.parseString(given.getAsString()).getAsJsonArray();
                for (JsonElement e : array) imgs.add(e.getAsString());
                if (r.string("msg").trim().isEmpty() && imgs.isEmpty()) {
                    throw new Failure(BAD_REQUEST, "Please enter your reply");
                }
                t.events.add(new Event(nextEventId++, false, EVENT_REPLY, r.string("msg"), imgs, toEvent(r, t)));
                break;
            }
            case EVENT_UNRESOLVED:
                t.events.add(new Event(nextEventId++, false, EVENT_UNRESOLVED, r.string("msg"), new ArrayList<>(), 0));
                t.status = WAITING;
                break;
            case EVENT_CLOSE:
                t.status = CLOSED;
                break;
            case EVENT_STAR:
                int star = r.integer("star", 0);
                if (star < 1 || star > 3) throw new Failure(BAD_REQUEST, "Not a rating: " + star);
                t.star = star;
                break;
            default:
                throw new Failure(BAD_REQUEST, "Not an event type: " + type);
        }
        return null;
    }

    /** The user opened the ticket list from home: the engineer's replies count as seen. */
    private Object readReplies(Request r) throws Failure {
        int accountId = r.account().id;
        for (Ticket t : tickets) {
            if (t.accountId != accountId) continue;
            for (Event e : t.events) e.read = true;
        }
        return null;
    }

    private Object recordList(Request r) throws Failure {
        int accountId = r.account().id;
        int funcType = r.integer("funcType", 0);
        JsonArray out = new JsonArray();
        for (JsonObject o : records) {
            if (o.get("accountId").getAsInt() == accountId && o.get("funcType").getAsInt() == funcType) {
                JsonObject copy = o.deepCopy();
                copy.remove("accountId");
                copy.remove("funcType");
                out.add(copy);
            }
        }
        return out;
    }

    private Object home(Request r) throws Failure {
        int accountId = r.account().id;
        int unread = 0;
        for (Ticket t : tickets) {
            if (t.accountId != accountId) continue;
            for (Event e : t.events) if (!e.read) unread++;
        }
        Message popUp = null;
        for (Message m : messages) {
            // the newest pop-up this account has not read
            if (m.popUp && !readMessages.contains(accountId + ":" + m.id)) {
                popUp = m;
                break;
            }
        }
        JsonObject o = new JsonObject();
        o.add("popUpMsg", popUp == null ? null : message(popUp, accountId));
        o.addProperty("unReadFeedbackMsgNum", unread);
        o.add("unConnectBanner", new JsonArray());
        return o;
    }

    private Object messageList(Request r) throws Failure {
        int accountId = r.account().id;
        int page = Math.max(1, r.integer("pageCurrent", 1));
        int size = Math.max(1, r.integer("pageSize", 10));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(messages.size(), page * size); i++) {
            list.add(message(messages.get(i), accountId));
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", messages.size());
        out.add("list", list);
        return out;
    }

    /** MessageBean / DialogShowInfoBean. */
    private JsonObject message(Message m, int accountId) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("isRead", readMessages.contains(accountId + ":" + m.id) ? 1 : 0);
        o.addProperty("type", m.type);
        o.addProperty("content", m.content);
        o.addProperty("imageUrl", m.imageUrl);
        o.addProperty("gotoUrl", m.gotoUrl);
        o.addProperty("sendTime", m.sendTime);
        o.addProperty("title", m.title);
        return o;
    }

    private Object messageRead(Request r) throws Failure {
        int accountId = r.account().id;
        int id = r.integer("id", 0);
        for (Message m : messages) {
            if (m.id == id) {
                readMessages.add(accountId + ":" + id);
                return null;
            }
        }
        throw new Failure(NOT_FOUND, "No such message: " + id);
    }

    /** The page of a web-type message (?id=N&f=source): its content, which is the page's HTML body. */
    private void messagePage(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getQuery();
        Message found = null;
        synchronized (server) {
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (!pair.startsWith("id=")) continue;
                for (Message m : messages) {
                    if (String.valueOf(m.id).equals(pair.substring(3))) found = m;
                }
            }
        }
        if (found == null) {
            page(ex, 404, "Not found", "No such message");
        } else {
            page(ex, 200, escape(found.title), found.content == null ? "" : found.content);
        }
    }

    // ---- helpers

    private static void page(HttpExchange ex, int status, String title, String body) throws IOException {
        byte[] out = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\""
                + " content=\"width=device-width, initial-scale=1\"><title>" + title + "</title></head><body>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private void textPage(HttpExchange ex, String title, String text) throws IOException {
        String body;
        synchronized (server) {
            body = "<h1>" + title + "</h1><p>" + escape(text) + "</p>";
        }
        page(ex, 200, title, body);
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private int unreadMessages(int accountId) {
        int n = 0;
        for (Message m : messages) if (!readMessages.contains(accountId + ":" + m.id)) n++;
        return n;
    }

    private Ticket ticket(Request r, String key) throws Failure {
        int accountId = r.account().id;
        int id = r.integer(key, 0);
        for (Ticket t : tickets) {
            if (t.id == id && t.accountId == accountId) return t;
        }
        throw new Failure(NOT_FOUND, "No such ticket: " + id);
    }

    private Ticket find(int id) {
        for (Ticket t : tickets) if (t.id == id) return t;
        throw new IllegalArgumentException("No such ticket: " + id);
    }

    private int toEvent(Request r, Ticket t) throws Failure {
        int to = r.integer("toEventId", 0);
        for (Event e : t.events) if (e.id == to && e.toEventId == 0) return to;
        Event last = t.lastEngineerEvent();
        if (to != 0 || last == null) throw new Failure(BAD_REQUEST, "No message to answer: " + to);
        return last.id;
    }

    private static boolean answered(Ticket t, Event e) {
        for (Event answer : t.events) if (answer.toEventId == e.id) return true;
        return false;
    }

    private static JsonObject event(Event e) {
        JsonObject o = new JsonObject();
        o.addProperty("id", e.id);
        o.addProperty("msg", e.msg);
        o.add("imgs", strings(e.imgs));
        o.addProperty("createTimeMs", e.createTime);
        o.addProperty("isReply", !e.fromEngineer);
        o.addProperty("eventType", e.eventType);
        return o;
    }

    private static JsonArray strings(List<String> list) {
        JsonArray a = new JsonArray();
        for (String s : list) a.add(s);
        return a;
    }

    private static int hours(Ticket t) {
        return (int) ((now() - t.createTime) / 3600);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
