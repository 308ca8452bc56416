package config;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure listener of Splash's Remote Config fetch: logs it.
 */
public final class FetchFailureListener implements OnFailureListener {
    public static final FetchFailureListener INSTANCE = new FetchFailureListener();

    @Override
    public void onFailure(Exception e) {
        Log.e(RemoteConfig.TAG, "Fetch and activate failed", e);
    }
}
