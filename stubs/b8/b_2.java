// Stand-in for Firebase Remote Config's settings step (b8.b_2; id 0: setConfigSettingsAsync): stores the settings in the fetch metadata.
package b8;

import java.util.concurrent.Callable;

public final class b_2 implements Callable<Void> {
    final c_2 target;
    final h_2 settings;
    final int id;

    public b_2(c_2 target, h_2 settings, int id) {
        this.target = target;
        this.settings = settings;
        this.id = id;
    }

    @Override
    public Void call() {
        switch (id) {
            case 0:
                target.f.h.a.putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchInterval);
                break;
        }
        return null;
    }
}
