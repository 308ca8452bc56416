// Stand-in for Firebase Remote Config's ConfigFetchHandler (com.google.firebase.remoteconfig.internal.b_2): the parts a fetch reads; no server.
package com.google.firebase.remoteconfig.internal;

import c8.d_2;
import c8.g_2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class b_2 {
    /** Default minimum fetch interval: 12 hours, in seconds. */
    public static final long j = 43200L;

    public final Executor c;
    /** The fetched configs. */
    public final d_2 f;
    /** The stored settings. */
    public final g_2 h = new g_2();
    /** Custom headers sent with a fetch. */
    public final Map<String, String> i_3 = new HashMap<>();

    public b_2(Executor executor, d_2 fetchedConfigs) {
        c = executor;
        f = fetchedConfigs;
    }
}
