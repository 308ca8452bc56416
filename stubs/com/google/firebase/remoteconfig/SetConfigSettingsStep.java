// Stand-in for Firebase Remote Config's setConfigSettingsAsync step (id 0): stores the settings in the fetch metadata.
package com.google.firebase.remoteconfig;

import java.util.concurrent.Callable;

public final class SetConfigSettingsStep implements Callable<Void> {
    final FirebaseRemoteConfig target;
    final FirebaseRemoteConfigSettings settings;
    final int id;

    public SetConfigSettingsStep(FirebaseRemoteConfig target, FirebaseRemoteConfigSettings settings, int id) {
        this.target = target;
        this.settings = settings;
        this.id = id;
    }

    @Override
    public Void call() {
        switch (id) {
            case 0:
                // Only the minimum fetch interval is stored; the library also stores the fetch
                // timeout with the settings.
                target.fetchHandler.metadataClient.metadata.putLong("minimum_fetch_interval_in_seconds",
                        settings.minimumFetchInterval);
                break;
        }
        return null;
    }
}
