// Stand-in for Firebase Remote Config's fetch step (c8.f_2): there is no server to ask, so a fetch brings nothing new and ends with the configs already fetched.
package c8;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.b_2;

import java.util.Map;

public final class f_2 implements Continuation<e_2, Task<e_2>> {
    final long minimumFetchInterval;
    final Map<String, String> headers;

    public f_2(b_2 handler, long minimumFetchInterval, Map<String, String> headers) {
        this.minimumFetchInterval = minimumFetchInterval;
        this.headers = headers;
    }

    @Override
    public Task<e_2> then(Task<e_2> fetchedConfigs) {
        Log.d("FirebaseRemoteConfig", "No server to fetch from (minimum interval " + minimumFetchInterval
                + " s, headers " + headers + ")");
        return fetchedConfigs;
    }
}
