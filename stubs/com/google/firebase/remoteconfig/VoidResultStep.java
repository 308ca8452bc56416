// Stand-in for the last step of Firebase Remote Config's setDefaultsAsync and fetch: the stored or fetched container ends as a Task<Void>.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public final class VoidResultStep implements SuccessContinuation<ConfigContainer, Void> {
    public static final VoidResultStep INSTANCE = new VoidResultStep();

    @Override
    public Task<Void> then(ConfigContainer container) {
        return Tasks.forResult(null);
    }
}
