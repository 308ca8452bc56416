// Stand-in for FirebaseRemoteConfig (b8.c_2): in memory, no server; a value comes from the activated configs, else the defaults, else ""/false/0.
package b8;

import c8.d_2;
import c8.e_2;

import com.google.firebase.remoteconfig.internal.b_2;

import java.util.concurrent.Executor;

public final class c_2 {
    private static final c_2 INSTANCE = new c_2();

    /** Where its tasks run: all in memory and nothing blocks, so on the calling thread. */
    public final Executor b = x6.n_2.INSTANCE;
    /** Fetched, activated and default configs. */
    public final d_2 c = new d_2();
    public final d_2 d = new d_2();
    public final d_2 e = new d_2();
    public final b_2 f = new b_2(b, c);

    public static c_2 getInstance() {
        return INSTANCE;
    }

    private String value(String key) {
        for (d_2 cache : new d_2[] {d, e}) {
            e_2 configs = cache.a;
            if (configs != null && configs.a.has(key)) return configs.a.optString(key);
        }
        return null;
    }

    public String getString(String key) {
        String value = value(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        String value = value(key);
        return value != null && value.matches("(?i)1|true|t|yes|y|on");
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(value(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
