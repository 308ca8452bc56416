package stats;

import com.google.android.gms.internal.stats.zze;

/**
 * The default statistics service; it records nothing.
 */
public class StatsImpl implements zze {
    public final Object config;

    public StatsImpl(Object config) {
        this.config = config;
    }
}
