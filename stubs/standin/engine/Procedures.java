/* Stands in for the native diagnostic engine (which this machine lacks): the screens of a guided procedure that the
   vehicle file describes (a special function's "screens", or an entry of "procedures" for a home function). Each screen
   is an object of the delegate class registered for its kind, fed, shown and read back through its getters. */
package standin.engine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen kinds: menu (UIMenuList, "style" = menu type), secondary (UISecondaryMenuList), select (UISelectMenuList),
 * grid (UIGridList), multicheck (UIMultiCheckBox), input (UIInputList; a required field left empty is refused and the
 * screen shown again), combo (UIComboBox), longcode (UILongCode), extended (UIExtendedList), versions (UIVersionList),
 * info (UIVehicleInfoList), message / countdown / loading / progress (UIMessageBox), prompt (UIPromptBox: common,
 * special, countdown) and obd2info (UIOBD2InfoPromptBox). The user's answers are kept by the screen's (or field's)
 * "answer" name and fill the {name} placeholders of later texts and of the result.
 */
final class Procedures {
    private static final long CENTER = Page.TEXT_STYLE_CENTER;
    private static final long STYLE_UNBLOCK = 0;   // UIConfig.STYLE_UNBLOCK (1 is STYLE_BLOCK: the box would wait for a tap)

    private Procedures() {
    }

    /** The "procedures" entry of the vehicle file for a home function (FunctionType value), or null. */
    static JSONObject forFunction(Vehicle car, int function) {
        for (JSONObject p : car.procedures) {
            if (p.optInt("function", -1) == function) {
                return p;
            }
        }
        return null;
    }

    /** A home function the vehicle file describes as a procedure: its screens, then its result. */
    static void run(JSONObject procedure) {
        String name = procedure.optString("name");
        Map<String, String> answers = ask(procedure.optJSONArray("screens"));
        if (answers == null) {
            Page.inform(name, "Cancelled.");
            return;
        }
        Page.inform(name, fill(procedure.optString("result", "Completed."), answers));
    }

    /** Shows the screens in order; the answers by name, or null when the user backed out of one. */
    static Map<String, String> ask(JSONArray screens) {
        Map<String, String> answers = new LinkedHashMap<>();
        for (int i = 0; screens != null && i < screens.length(); i++) {
            JSONObject s = screens.optJSONObject(i);
            String value = screen(s, answers);
            if (value == null) {
                return null;
            }
            if (!s.optString("answer").isEmpty()) {
                answers.put(s.optString("answer"), value);
            }
        }
        return answers;
    }

    static String fill(String text, Map<String, String> answers) {
        for (Map.Entry<String, String> e : answers.entrySet()) {
            text = text.replace("{" + e.getKey() + "}", e.getValue());
        }
        return text;
    }

    private static List<String> strings(JSONArray a) {
        List<String> out = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) {
            out.add(a.optString(i));
        }
        return out;
    }

    private static String picked(List<String> items, long[] indexes) {
        StringBuilder sb = new StringBuilder();
        for (long i : indexes) {
            if (i >= 0 && i < items.size()) {
                sb.append(sb.length() > 0 ? ", " : "").append(items.get((int) i));
            }
        }
        return sb.length() > 0 ? sb.toString() : "none";
    }

    /** One screen; its answer ("" when it has none), or null for back. */
    private static String screen(JSONObject s, Map<String, String> answers) {
        String kind = s.optString("kind");
        String title = fill(s.optString("title"), answers);
        String text = fill(s.optString("text"), answers);
        List<String> items = strings(s.optJSONArray("items"));
        switch (kind) {
            case "message":
                return message(s.optString("icon"), title, text, s.optString("buttons", "ok"));
            case "progress":
                return Page.progress(title, strings(s.optJSONArray("steps")), s.optLong("ms", 1500)) ? "" : null;
            case "countdown":
                return countdown(title, text, s.optLong("seconds", 3));
            case "loading":
                return loading(title, text, s.optLong("ms", 1000));
            case "prompt":
                return prompt(s.optString("style", "common"), title, text, s.optString("buttons", "ok"), s.optInt("seconds", 3));
            case "obd2info":
                return obd2Info(s);
            default:
                break;
        }
        Page p = Page.open(kindOf(kind));
        try {
            switch (kind) {
                case "menu":
                    return menu(p, title, s.optLong("style", 0), items);
                case "secondary":
                    return secondary(p, title, s.optJSONArray("groups"));
                case "select":
                    return select(p, title, items, strings(s.optJSONArray("checked")));
                case "multicheck":
                    p.call("Init", title);
                    p.call("SetItems", (Object) items.toArray(new String[0]));
                    return p.show() == Page.ID_OK ? picked(items, (long[]) p.call("GetSelectItems")) : null;
                case "grid":
                    return grid(p, title, s);
                case "input":
                    return input(p, title, s.optJSONArray("fields"), answers);
                case "combo":
                    return combo(p, title, s.optJSONArray("fields"), answers);
                case "longcode":
                    return longCode(p, title, s);
                case "extended":
                    return extended(p, title, text, s, items, answers);
                case "versions":
                case "info":
                    p.call("Init", title);
                    JSONArray rows = s.optJSONArray("rows");
                    for (int i = 0; rows != null && i < rows.length(); i++) {
                        JSONObject r = rows.optJSONObject(i);
                        p.call("AddItem", r.optString("name"), fill(r.optString("value"), answers));
                    }
                    return p.show() == Page.ID_BACK && s.optBoolean("backCancels") ? null : "";
                default:
                    throw new IllegalArgumentException("no screen kind " + kind);
            }
        } finally {
            p.close();
        }
    }

    private static String kindOf(String kind) {
        switch (kind) {
            case "menu":
                return "UIMenuList";
            case "secondary":
                return "UISecondaryMenuList";
            case "select":
                return "UISelectMenuList";
            case "multicheck":
                return "UIMultiCheckBox";
            case "grid":
                return "UIGridList";
            case "input":
                return "UIInputList";
            case "combo":
                return "UIComboBox";
            case "longcode":
                return "UILongCode";
            case "extended":
                return "UIExtendedList";
            case "versions":
                return "UIVersionList";
            default:
                return "UIVehicleInfoList";
        }
    }

    /** Items with dwMagic = their index; style is the menu type (0: the plain Init). */
    private static String menu(Page p, String title, long style, List<String> items) {
        if (style > 0) {
            p.call("Init", title, style);
        } else {
            p.call("Init", title);
        }
        for (int i = 0; i < items.size(); i++) {
            p.call("AddItem", items.get(i), (long) i, false);
        }
        p.call("ShowBackButton", true);
        while (true) {
            long r = p.show();
            if (r == Page.ID_BACK) {
                return null;
            }
            if (r >= 0 && r < items.size()) {
                return items.get((int) r);
            }
        }
    }

    /** Groups [{"name", "items"}]; the delegate hands back the id of each item it added. */
    private static String secondary(Page p, String title, JSONArray groups) {
        p.call("Init", title);
        Map<Long, String> ids = new HashMap<>();
        for (int g = 0; groups != null && g < groups.length(); g++) {
            JSONObject group = groups.optJSONObject(g);
            long groupId = ((Number) p.call("AddGroupItem", "", group.optString("name"))).longValue();
            for (String item : strings(group.optJSONArray("items"))) {
                ids.put(((Number) p.call("AddItem", "", groupId, item)).longValue(), item);
            }
        }
        while (true) {
            long r = p.show();
            if (r == Page.ID_BACK) {
                return null;
            }
            if (ids.containsKey(r)) {
                return ids.get(r);
            }
        }
    }

    /** Confirm answers with the number of checked items. */
    private static String select(Page p, String title, List<String> items, List<String> checked) {
        p.call("Init", title);
        for (String item : items) {
            p.call("AddItem", item, checked.contains(item));
        }
        p.call("ShowBackButton", true);
        return p.show() >= 0 ? picked(items, (long[]) p.call("GetSelectItems")) : null;
    }

    /** Rows with a header; the button (BT_USER) takes the selected row, whose first column is the answer. */
    private static String grid(Page p, String title, JSONObject s) {
        p.call("Init", title);
        p.call("SetHeaderTitles", (Object) strings(s.optJSONArray("headers")).toArray(new String[0]));
        JSONArray rows = s.optJSONArray("rows");
        List<List<String>> table = new ArrayList<>();
        for (int i = 0; rows != null && i < rows.length(); i++) {
            List<String> row = strings(rows.optJSONArray(i));
            table.add(row);
            p.call("AddItem", (Object) row.toArray(new String[0]));
        }
        p.call("AddButton", s.optString("button", "OK"));
        p.call("ShowBackButton", true);
        while (true) {
            long r = p.show();
            if (r == Page.ID_BACK) {
                return null;
            }
            long row = p.getLong("GetCurSelect");
            if (r == Page.BT_USER && row >= 0 && row < table.size()) {
                return table.get((int) row).get(0);
            }
        }
    }

    /** Fields [{"label", "default", "type", "tip", "max", "required", "answer"}]; confirm reads them all. */
    private static String input(Page p, String title, JSONArray fields, Map<String, String> answers) {
        p.call("Init", title);
        for (int i = 0; fields != null && i < fields.length(); i++) {
            JSONObject f = fields.optJSONObject(i);
            p.call("AddItem", f.optString("label"), f.optString("default"), (byte) f.optString("type", "N").charAt(0),
                    f.optString("tip"), f.optLong("max", -1));
        }
        p.call("ShowBackButton", true);
        while (true) {
            long r = p.show();
            if (r == Page.ID_BACK) {
                return null;
            }
            if (r != Page.ID_OK) {
                continue;
            }
            String missing = null;
            Map<String, String> typed = new LinkedHashMap<>();
            for (int i = 0; fields != null && i < fields.length(); i++) {
                JSONObject f = fields.optJSONObject(i);
                String value = p.getString("GetString", (long) i).trim();
                if (value.isEmpty() && f.optBoolean("required") && missing == null) {
                    missing = f.optString("label");
                }
                typed.put(f.optString("answer", "field" + i), value);
            }
            if (missing == null) {
                answers.putAll(typed);
                return "";
            }
            Page.inform(title, missing + ": a value is needed.");
        }
    }

    /** Fields [{"label", "options", "default", "tip", "answer"}]; confirm reads GetResult (id = field index). */
    @SuppressWarnings("unchecked")
    private static String combo(Page p, String title, JSONArray fields, Map<String, String> answers) {
        p.call("Init", title);
        for (int i = 0; fields != null && i < fields.length(); i++) {
            JSONObject f = fields.optJSONObject(i);
            p.call("AddOneData", (long) i, f.optString("label"), f.optString("default"),
                    strings(f.optJSONArray("options")).toArray(new String[0]), f.optString("tip"));
        }
        while (true) {
            long r = p.show();
            if (r == Page.ID_BACK) {
                return null;
            }
            if (r == Page.ID_OK) {
                Map<Long, String> result = (Map<Long, String>) p.call("GetResult");
                for (int i = 0; fields != null && i < fields.length(); i++) {
                    String v = result.get((long) i);
                    answers.put(fields.optJSONObject(i).optString("answer", "field" + i), v == null ? "" : v);
                }
                return "";
            }
        }
    }

    /** One long code ("type": the keyboard: X hex, N digits, C letters, L long hex); confirm reads GetString. */
    private static String longCode(Page p, String title, JSONObject s) {
        p.call("Init", title);
        p.call("AddItem", s.optString("label"), s.optString("default"), (byte) s.optString("type", "X").charAt(0),
                s.optString("tip"));
        p.call("SetCodeLen", s.optInt("length", 16));
        p.call("ShowBackButton", true);
        while (true) {
            long r = p.show();
            if (r == Page.ID_BACK) {
                return null;
            }
            if (r == Page.ID_OK) {
                return p.getString("GetString").trim();
            }
        }
    }

    /** A prompt text, a table (first row: header, cells filled with the answers) and bottom buttons; the answer is
     *  the button pressed. */
    private static String extended(Page p, String title, String text, JSONObject s, List<String> buttons,
                                   Map<String, String> answers) {
        p.call("Init", title);
        p.call("AddPromptText", text);
        JSONArray rows = s.optJSONArray("table");
        if (rows != null) {
            Object[] table = new Object[rows.length()];
            for (int i = 0; i < rows.length(); i++) {
                List<String> row = strings(rows.optJSONArray(i));
                row.replaceAll(cell -> fill(cell, answers));
                table[i] = row.toArray(new String[0]);
            }
            p.call("AddTable", table, 0L);
        }
        Map<Long, String> ids = new HashMap<>();
        for (String b : buttons) {
            ids.put(((Number) p.call("AddBottomButton", b)).longValue(), b);
        }
        p.call("ShowBackButton", true);
        while (true) {
            long r = p.show();
            if (r == Page.ID_BACK) {
                return null;
            }
            if (ids.containsKey(r)) {
                return ids.get(r);
            }
        }
    }

    /** A normal box; "buttons": ok, yesno or okcancel; "icon" (optional) names its icon. The answer is yes/no/ok/cancel;
     *  no and cancel end the procedure. */
    private static String message(String icon, String title, String text, String buttons) {
        long style = buttons.equals("yesno") ? Page.MB_STYLE_YES_NO : buttons.equals("okcancel") ? Page.MB_STYLE_OK_CANCEL
                : Page.MB_STYLE_OK;
        long r = Page.box(icon, title, text, style);
        if (r == Page.ID_BACK || buttons.equals("yesno") && r == Page.ID_NO) {
            return null;
        }
        return buttons.equals("yesno") ? "yes" : "ok";
    }

    /** UIMessageBox countdown: answered when the time is up (or the user goes on). */
    private static String countdown(String title, String text, long seconds) {
        Page b = Page.open("UIMessageBox");
        try {
            b.call("Init", title, seconds);
            if (!text.isEmpty()) {
                b.call("SetText", text);
            }
            return b.show() == Page.ID_BACK ? null : "";
        } finally {
            b.close();
        }
    }

    /** UIMessageBox with the loading animation while the engine works for ms (polled; back cancels). */
    private static String loading(String title, String text, long ms) {
        Page b = Page.open("UIMessageBox");
        try {
            b.call("Init", true, title, text, STYLE_UNBLOCK, CENTER);
            long until = System.currentTimeMillis() + ms;
            while (System.currentTimeMillis() < until) {
                if (b.show() == Page.ID_BACK) {
                    return null;
                }
                Page.sleep(Page.POLL_MS);
            }
            return "";
        } finally {
            b.close();
        }
    }

    /** UIPromptBox: common (InitQuick), special (InitCustomQuick) or countdown (Init(title, seconds)). */
    private static String prompt(String style, String title, String text, String buttons, int seconds) {
        Page b = Page.open("UIPromptBox");
        try {
            long mb = buttons.equals("okcancel") ? Page.MB_STYLE_OK_CANCEL : buttons.equals("yesno") ? Page.MB_STYLE_YES_NO
                    : Page.MB_STYLE_OK;
            if (style.equals("countdown")) {
                b.call("Init", title, seconds);
                b.call("SetText", text);
            } else if (style.equals("special")) {
                b.call("InitCustomQuick", 1, title, text, mb, CENTER);
            } else {
                b.call("InitQuick", title, text, mb, CENTER);
            }
            long r = b.show();
            if (r == Page.ID_BACK || !buttons.equals("ok") && r == Page.ID_NO) {
                return null;
            }
            return buttons.equals("yesno") ? "yes" : "ok";
        } finally {
            b.close();
        }
    }

    /** UIOBD2InfoPromptBox: the car's VIN and brand with rows; Continue answers 2. */
    private static String obd2Info(JSONObject s) {
        Vehicle car = DiagEngine.car();
        Page b = Page.open("UIOBD2InfoPromptBoxDelegate");
        try {
            b.call("Init", car.vin, car.make);
            JSONArray rows = s.optJSONArray("rows");
            for (int i = 0; rows != null && i < rows.length(); i++) {
                JSONObject r = rows.optJSONObject(i);
                b.call("AddItem", r.optString("name"), r.optString("value"));
            }
            return b.show() == 2 ? "" : null;
        } finally {
            b.close();
        }
    }
}
