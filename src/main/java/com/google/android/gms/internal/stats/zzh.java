/*
 * Holds a shared StatsImpl as the starting value of volatile field b, which zza returns.
 */
package com.google.android.gms.internal.stats;

import stats.StatsImpl;

public final class zzh {
    public static final StatsImpl a = new StatsImpl(null);
    public static volatile StatsImpl b = a;

    public static zze zza() {
        return b;
    }
}
