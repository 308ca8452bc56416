// Stand-in for FirebaseRemoteConfig: in memory, no server; a value comes from the activated configs, else the defaults, else ""/false/0.
package com.google.firebase.remoteconfig;

import com.google.firebase.concurrent.DirectExecutor;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.concurrent.Executor;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    /** Where its tasks run: all in memory and nothing blocks, so on the calling thread. */
    public final Executor executor = DirectExecutor.INSTANCE;
    public final ConfigCacheClient fetchedConfigsCache = new ConfigCacheClient();
    public final ConfigCacheClient activatedConfigsCache = new ConfigCacheClient();
    public final ConfigCacheClient defaultConfigsCache = new ConfigCacheClient();
    public final ConfigFetchHandler fetchHandler = new ConfigFetchHandler(executor, fetchedConfigsCache);

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    private String value(String key) {
        for (ConfigCacheClient cache : new ConfigCacheClient[] {activatedConfigsCache, defaultConfigsCache}) {
            ConfigContainer container = cache.container;
            if (container != null && container.configs.has(key)) return container.configs.optString(key);
        }
        return null;
    }

    public String getString(String key) {
        String value = value(key);
        return value == null ? "" : value;
    }

    /**
     * When the activated value is present but not a true word, this stub returns false; the
     * library would still check the defaults.
     */
    public boolean getBoolean(String key) {
        String value = value(key);
        return value != null && value.matches("(?i)1|true|t|yes|y|on");
    }

    /**
     * A missing key reaches Long.parseLong as null, which throws and gives 0; an activated value
     * that isn't a number also gives 0 here, where the library would fall back to the default.
     */
    public long getLong(String key) {
        try {
            return Long.parseLong(value(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
