/*
 * Checks that zzh.zza() hands back one shared StatsImpl instance, and that closing a new zzd
 * throws NullPointerException.
 */
package com.google.android.gms.internal.stats;

import static org.junit.Assert.*;

import org.junit.Test;
import stats.StatsImpl;

public class StatsTest {
    @Test
    public void handsOutDefaultStatsAndCloseThrows() {
        assertSame(zzh.a, zzh.zza());
        assertTrue(zzh.zza() instanceof StatsImpl);
        assertThrows(NullPointerException.class, () -> new zzd().close());
    }
}
