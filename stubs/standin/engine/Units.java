/* Stands in for the native diagnostic engine (which this machine lacks): its unit conversion
   (YSSDKAndroidHelper.ConversionUnitNative / YSSetConversionUnitTypeNative). */
package standin.engine;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/** Metric values and units as the engine holds them, shown in metric or imperial units. */
final class Units {
    /** SetConversion values: 0 metric, 1 imperial (the app's stored default is 1). */
    static final long METRIC = 0;

    private Units() {
    }

    /** A number, then text that the engine added to it (e.g. "0.90 (fail)"). */
    private static final Pattern NUMBER_AND_TEXT =
            Pattern.compile("([-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?)(\\s.*)?", Pattern.DOTALL);

    /**
     * {"strUnitName": shown unit, "strValue": shown value}; the number of a value that carries text is converted and
     * the text kept; a value that does not start with a number is passed through.
     */
    static String convert(String unit, String value, long conversion) {
        String outUnit = unit == null ? "" : unit;
        String outValue = value == null ? "" : value;
        if (conversion != METRIC) {
            String u = outUnit.trim();
            double[] f = factor(u);
            if (f != null) {
                outUnit = imperialName(u);
                Matcher m = NUMBER_AND_TEXT.matcher(outValue.trim());
                if (m.matches()) {
                    double v = Double.parseDouble(m.group(1));
                    outValue = number(f[2] != 0 ? (v == 0 ? 0 : f[2] / v) : v * f[0] + f[1])
                            + (m.group(2) == null ? "" : m.group(2));
                }
            }
        }
        try {
            return new JSONObject().put("strUnitName", outUnit).put("strValue", outValue).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** {multiply, add, divide-into} for a metric unit, or null when it stays as it is. */
    private static double[] factor(String unit) {
        switch (unit.toLowerCase(Locale.US)) {
            case "km/h":
            case "km":
                return new double[] {0.621371, 0, 0};
            case "°c":
            case "℃":
            case "degc":
                return new double[] {1.8, 32, 0};
            case "kpa":
                return new double[] {0.145038, 0, 0};
            case "l":
                return new double[] {0.264172, 0, 0};
            case "g/s":
                return new double[] {0.132277, 0, 0};
            case "l/100km":
                return new double[] {0, 0, 235.215};
            default:
                return null;
        }
    }

    private static String imperialName(String unit) {
        switch (unit.toLowerCase(Locale.US)) {
            case "km/h":
                return "mph";
            case "km":
                return "mile";
            case "kpa":
                return "psi";
            case "l":
                return "gal";
            case "g/s":
                return "lb/min";
            case "l/100km":
                return "MPG";
            default:
                return "°F";
        }
    }

    private static String number(double v) {
        String s = String.format(Locale.US, "%.2f", v);
        s = s.replaceAll("0+$", "");
        return s.endsWith(".") ? s.substring(0, s.length() - 1) : s;
    }
}
