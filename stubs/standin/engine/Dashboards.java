/* Stands in for the native diagnostic engine (which this machine lacks): its dashboard store behind
   YSDashboardChartDataAndroid's natives (gauge info and the recent samples of each gauge). */
package standin.engine;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Gauges by id: name, range, unit and their last samples; every change is announced to the Java bridge. */
final class Dashboards {
    /** Samples kept per gauge (two minutes at the engine's default tick). */
    private static final int KEEP = 240;

    private static final class Gauge {
        String name;
        double max;
        double min;
        String unit;
        final Deque<double[]> samples = new ArrayDeque<>();
    }

    private final Map<String, Gauge> gauges = new LinkedHashMap<>();

    synchronized void add(String id, String name, double max, double min, String unit) {
        Gauge g = gauges.computeIfAbsent(id, k -> new Gauge());
        g.name = name;
        g.max = max;
        g.min = min;
        g.unit = unit;
        DiagEngine.notifyBridge("dashboard", "AddDashboardNotify", id);
    }

    void addData(String id, double value) {
        synchronized (this) {
            Gauge g = gauges.get(id);
            if (g == null) {
                return;
            }
            g.samples.addLast(new double[] {System.currentTimeMillis(), value});
            while (g.samples.size() > KEEP) {
                g.samples.removeFirst();
            }
        }
        DiagEngine.notifyBridge("dashboard", "AddDashboardDataNotify", id);
    }

    synchronized void clear() {
        gauges.clear();
    }

    /** {"data":[{"time":ms,"value":v},...]} as DataList reads it. */
    synchronized String datas(String id) {
        JSONArray data = new JSONArray();
        Gauge g = gauges.get(id);
        try {
            if (g != null) {
                for (double[] s : g.samples) {
                    data.put(new JSONObject().put("time", (long) s[0]).put("value", s[1]));
                }
            }
            return new JSONObject().put("data", data).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** {"dashboardId","name","max","min","unit"} as InfoData reads it; an unknown gauge has no name, unit or range. */
    synchronized String info(String id) {
        Gauge g = gauges.get(id);
        if (g == null) {
            g = new Gauge();
            g.name = "";
            g.unit = "";
        }
        try {
            return new JSONObject().put("dashboardId", id).put("name", g.name).put("max", g.max).put("min", g.min)
                    .put("unit", g.unit).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized double current(String id) {
        Gauge g = gauges.get(id);
        return g == null || g.samples.isEmpty() ? 0 : g.samples.getLast()[1];
    }

    synchronized boolean valid(String id) {
        Gauge g = gauges.get(id);
        return g != null && !g.samples.isEmpty();
    }
}
