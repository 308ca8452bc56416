// Stand-in for Firebase Remote Config's activate step (com.applovin.exoplayer2.h.m0_2; id 7: activate): fetched configs newer than the active ones become active.
package com.applovin.exoplayer2.h;

import b8.c_2;
import c8.e_2;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class m0_2 implements SuccessContinuation<Void, Boolean> {
    final c_2 target;
    final int id;

    public m0_2(c_2 target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public Task<Boolean> then(Void unused) {
        switch (id) {
            case 7:
                // Whether anything changed: false when nothing newer was fetched.
                e_2 fetched = target.c.a;
                e_2 active = target.d.a;
                if (fetched == null || active != null && !fetched.b.after(active.b)) return Tasks.forResult(false);
                target.d.a = fetched;
                return Tasks.forResult(true);
            default:
                throw new IllegalStateException("id " + id);
        }
    }
}
