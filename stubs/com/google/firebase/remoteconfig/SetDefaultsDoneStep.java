// Stand-in for Firebase Remote Config's setDefaultsAsync step: the stored defaults end as a Task<Void>.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public final class SetDefaultsDoneStep implements SuccessContinuation<ConfigContainer, Void> {
    public static final SetDefaultsDoneStep INSTANCE = new SetDefaultsDoneStep();

    @Override
    public Task<Void> then(ConfigContainer defaults) {
        return Tasks.forResult(null);
    }
}
