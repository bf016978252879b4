/* Stands in for the native diagnostic engine, which this machine lacks: the native ReadAllDtcCodes of
   CarDiagnosisServiceJni (the old auto-scan screen), as a Robolectric shadow answering from the run's vehicle file
   (src/test/resources/robolectric.properties). */
package standin.engine;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "cn.selranix.youshengpad2.ui.autoscan.CarDiagnosisServiceJni", isInAndroidSdk = false)
public class ShadowCarDiagnosisServiceJni {

    /** {"result":{"dtcList":[{"ecuName","dtcData":"[{dtcCode,dtcStatus}...]"}...]}}, read through the link. */
    @Implementation
    protected static String ReadAllDtcCodes(int type) {
        try {
            Link link = DiagEngine.link();
            JSONArray ecus = new JSONArray();
            for (Vehicle.Ecu e : DiagEngine.car().ecus) {
                JSONArray codes = new JSONArray();
                for (Vehicle.Dtc d : link.readDtcs(e)) {
                    codes.put(new JSONObject().put("dtcCode", d.code).put("dtcStatus", d.status));
                }
                ecus.put(new JSONObject().put("ecuName", e.name).put("dtcData", codes.length() == 0 ? "" : codes.toString()));
            }
            return new JSONObject().put("result", new JSONObject().put("dtcList", ecus)).toString();
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
