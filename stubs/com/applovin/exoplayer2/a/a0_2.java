// Stand-in for Firebase Remote Config's fetch() step (com.applovin.exoplayer2.a.a0_2.x): the fetch's outcome ends as a Task<Void>.
package com.applovin.exoplayer2.a;

import c8.e_2;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class a0_2 implements SuccessContinuation<e_2, Void> {
    public static final a0_2 x = new a0_2();

    @Override
    public Task<Void> then(e_2 fetched) {
        return Tasks.forResult(null);
    }
}
