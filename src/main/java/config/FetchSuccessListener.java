/*
 * Once a fetch-and-activate succeeds, copies the keys listed in the two arrays from Remote Config
 * into the RemoteConfig preferences. Each array also fixes the type a key is read and stored as.
 */
package config;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Success listener of Splash's fetch-and-activate: stores the now-active values that Splash reads
 * back from {@link RemoteConfig#getPreferences} as its defaults on the next start.
 */
public final class FetchSuccessListener implements OnSuccessListener<Boolean> {
    /**
     * Each of these is read with getBoolean and stored with putBoolean; a key missing from the
     * config is stored as the library's static default.
     */
    static final String[] BOOLEAN_KEYS = {"ShouldShowBannerAds", "ShouldShowPurchaseMenu", "ShouldAskForReview",
            "ShouldShowUpgradeToProDialogAfterTaskComplete", "ShouldShowInterstitialAdOnSplashScreen",
            "ShouldShowAdWhenForegroundSwitch"};
    /**
     * These are stored with putLong, so later reads of these keys must use getLong or
     * SharedPreferences throws ClassCastException.
     */
    static final String[] LONG_KEYS = {"MaxReviewAskTimePerSession", "ShouldShowAdWhenForegroundSwitchCount"};

    public final Activity activity;

    public FetchSuccessListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean activated) {
        // The copy below runs whatever activated says.
        Log.d(RemoteConfig.TAG, "Fetched and activated, changed: " + activated);
        FirebaseRemoteConfig config = RemoteConfig.instance.get();
        SharedPreferences.Editor editor = RemoteConfig.getPreferences(activity).edit();
        for (String key : BOOLEAN_KEYS)
            editor.putBoolean(key, config.getBoolean(key));
        for (String key : LONG_KEYS)
            editor.putLong(key, config.getLong(key));
        // apply writes all the keys in one edit without blocking the calling thread.
        editor.apply();
    }
}
