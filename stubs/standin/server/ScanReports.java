/* Stand-in for the app's own server, part (scan reports): POST dtc/report turns a scan's results (as ReportViewModel
   sends them: vehicle fields, the OBD2 code lists by kind or the ECUs with and without faults, each list JSON-encoded)
   into the HTML page the app prints to PDF. Keeps the requests it answered. */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.server.StandInServer.Failure;
import standin.server.StandInServer.Request;

import static standin.server.StandInServer.BAD_REQUEST;
import static standin.server.StandInServer.PREFIX;

public final class ScanReports {

    /** The data of every report asked for, in order. */
    public final List<JsonObject> requested = new CopyOnWriteArrayList<>();

    ScanReports(StandInServer server) {
        server.handle(PREFIX + "/dtc/report", this::report);
    }

    private Object report(Request r) throws Failure {
        if (r.string("vin").isEmpty() && r.string("modelName").isEmpty()) {
            throw new Failure(BAD_REQUEST, "A report needs the vehicle");
        }
        requested.add(r.data);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Diagnostic report"
                + "</title></head><body><h1>Diagnostic report</h1><table>");
        row(html, "Date", r.string("reportDate"));
        row(html, "Vehicle", r.string("modelName"));
        row(html, "VIN", r.string("vin"));
        row(html, "Year", r.string("carYear"));
        row(html, "Mileage", r.string("mileage"));
        html.append("</table>");
        codes(html, "Powertrain", list(r, "powerTrainCodeList"));
        codes(html, "Chassis", list(r, "chassisCodeList"));
        codes(html, "Body", list(r, "bodyCodeList"));
        codes(html, "Network", list(r, "networkCodeList"));
        for (JsonElement e : list(r, "faultEcuList")) {
            JsonObject ecu = e.getAsJsonObject();
            codes(html, Request.text(ecu, "name"), ecu.has("codeList") ? ecu.getAsJsonArray("codeList") : new JsonArray());
        }
        JsonArray good = list(r, "goodEcuList");
        if (good.size() > 0) {
            html.append("<h2>Systems without faults</h2><ul>");
            for (JsonElement e : good) {
                html.append("<li>").append(escape(e.getAsString())).append("</li>");
            }
            html.append("</ul>");
        }
        return html.append("</body></html>").toString();
    }

    /** A list field: sent as a JSON string (or left out when empty). */
    private static JsonArray list(Request r, String key) throws Failure {
        String text = r.string(key);
        if (text.isEmpty()) {
            return new JsonArray();
        }
        try {
            return JsonParser.parseString(text).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Failure(BAD_REQUEST, key + " is not a JSON list");
        }
    }

    private static void row(StringBuilder html, String name, String value) {
        html.append("<tr><th>").append(name).append("</th><td>").append(escape(value)).append("</td></tr>");
    }

    /** A section of [code, description] pairs; nothing when there are none. */
    private static void codes(StringBuilder html, String title, JsonArray pairs) {
        if (pairs.size() == 0) {
            return;
        }
        html.append("<h2>").append(escape(title)).append("</h2><table>");
        for (JsonElement e : pairs) {
            JsonArray pair = e.getAsJsonArray();
            html.append("<tr><td>").append(escape(pair.size() > 0 ? pair.get(0).getAsString() : ""))
                    .append("</td><td>").append(escape(pair.size() > 1 ? pair.get(1).getAsString() : "")).append("</td></tr>");
        }
        html.append("</table>");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
