// Stand-in for Firebase Remote Config's ConfigContainer (c8.e_2): a set of config values and when they were fetched.
package c8;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class e_2 {
    /** The fetch time defaults carry. */
    public static final Date g = new Date(0L);

    public final JSONObject a;
    public final Date b;

    /** Copies the configs; experiments, personalization and template version play no part here. */
    public e_2(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalization,
            long templateVersion) throws JSONException {
        a = new JSONObject(configs.toString());
        b = fetchTime;
    }
}
