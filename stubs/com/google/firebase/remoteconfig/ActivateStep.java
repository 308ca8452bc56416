// Stand-in for Firebase Remote Config's activate step (id 7: activate): fetched configs newer than the active ones become active.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public final class ActivateStep implements SuccessContinuation<Void, Boolean> {
    final FirebaseRemoteConfig target;
    final int id;

    public ActivateStep(FirebaseRemoteConfig target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public Task<Boolean> then(Void unused) {
        switch (id) {
            case 7:
                // Whether anything changed: false when nothing newer was fetched.
                ConfigContainer fetched = target.fetchedConfigsCache.container;
                ConfigContainer active = target.activatedConfigsCache.container;
                if (fetched == null || active != null && !fetched.fetchTime.after(active.fetchTime))
                    return Tasks.forResult(false);
                target.activatedConfigsCache.container = fetched;
                return Tasks.forResult(true);
            default:
                throw new IllegalStateException("id " + id);
        }
    }
}
