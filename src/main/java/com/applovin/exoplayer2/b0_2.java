package com.applovin.exoplayer2;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import config.RemoteConfig;

/**
 * Failure listener of Splash's Remote Config fetch: logs it.
 */
public final class b0_2 implements OnFailureListener {
    public static final b0_2 u = new b0_2();

    @Override
    public void onFailure(Exception e) {
        Log.e(RemoteConfig.TAG, "Fetch and activate failed", e);
    }
}
