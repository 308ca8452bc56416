// Stand-in for Firebase Remote Config's fetch step: there is no server to ask, so a fetch brings nothing new and ends with the configs already fetched.
package com.google.firebase.remoteconfig.internal;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.Map;

public final class ConfigFetchContinuation implements Continuation<ConfigContainer, Task<ConfigContainer>> {
    final long minimumFetchInterval;
    final Map<String, String> headers;

    public ConfigFetchContinuation(ConfigFetchHandler handler, long minimumFetchInterval, Map<String, String> headers) {
        this.minimumFetchInterval = minimumFetchInterval;
        this.headers = headers;
    }

    @Override
    public Task<ConfigContainer> then(Task<ConfigContainer> fetchedConfigs) {
        Log.d("FirebaseRemoteConfig", "No server to fetch from (minimum interval " + minimumFetchInterval
                + " s, headers " + headers + ")");
        return fetchedConfigs;
    }
}
