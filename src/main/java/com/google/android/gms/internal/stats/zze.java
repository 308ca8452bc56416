package com.google.android.gms.internal.stats;

/**
 * The statistics service zzh hands out.
 */
public interface zze {
}
