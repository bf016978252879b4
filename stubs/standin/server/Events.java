/* Stand-in for the app's own server, events part (see StandInServer): the app's usage events that YSDataReport queues
   and its upload threads send one at a time: /event/report (signed in), /event/reportNoLogin (signed out) and
   /data/report (the debug events), each {type, event_time, data}. Each event is kept as its caller sent it, with the
   path and the user_info uid it came with, and answered with success (the thread then drops it from its queue). The
   uid is kept as sent, not checked: an expired token would otherwise log the user out from a background upload.
   /upload/event, the adapter pages' connect fault reports {info, event_time, type}, is kept the same way (info as
   its data). */
package standin.server;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer.Failure;
import standin.server.StandInServer.Request;

import static standin.server.StandInServer.BAD_REQUEST;
import static standin.server.StandInServer.PREFIX;

public final class Events {

    /** One reported event: the path it came to, the caller's uid ("" signed out) and its fields as sent (data is
        the info of an /upload/event report). */
    public static final class Event {
        public final String path;
        public final String uid;
        public final String type;
        public final long eventTime;
        public final String data;

        Event(String path, String uid, String type, long eventTime, String data) {
            this.path = path;
            this.uid = uid;
            this.type = type;
            this.eventTime = eventTime;
            this.data = data;
        }
    }

    private final StandInServer server;
    private final List<Event> events = new ArrayList<>();

    Events(StandInServer server) {
        this.server = server;
        server.handle(PREFIX + "/event/report", r -> report(r, "data"));
        server.handle(PREFIX + "/event/reportNoLogin", r -> report(r, "data"));
        server.handle(PREFIX + "/data/report", r -> report(r, "data"));
        server.handle(PREFIX + "/upload/event", r -> report(r, "info"));
    }

    // ---- for runs and tests

    /** The events reported to a path (e.g. "/draremex/event/report"), oldest first. */
    public List<Event> reported(String path) {
        synchronized (server) {
            List<Event> out = new ArrayList<>();
            for (Event e : events) {
                if (e.path.equals(path)) out.add(e);
            }
            return out;
        }
    }

    // ---- endpoints

    /** Keeps the event, its text taken from the field named text ("data", or an /upload/event report's "info"). */
    private Object report(Request r, String text) throws Failure {
        long eventTime;
        try {
            eventTime = Long.parseLong(r.required("event_time"));
        } catch (NumberFormatException e) {
            throw new Failure(BAD_REQUEST, "Not a number: event_time");
        }
        events.add(new Event(r.path, r.uid(), r.required("type"), eventTime, r.string(text)));
        return null;
    }
}
