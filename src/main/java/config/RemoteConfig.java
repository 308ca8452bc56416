package config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The app's Remote Config: the shared instance, and the values the screens read from it.
 */
public final class RemoteConfig {
    public static final String TAG = "RemoteConfig";

    public static final AtomicReference<FirebaseRemoteConfig> instance = new AtomicReference<>(FirebaseRemoteConfig.getInstance());

    /**
     * The last activated values, kept for the next start, where Splash builds its defaults from them.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("RemoteConfig", Context.MODE_PRIVATE);
    }

    public static int getInterstitialLimit() {
        return (int) instance.get().getLong("HomeScreenInterstitialAdCount");
    }

    public static boolean isReviewEnabled() {
        return instance.get().getBoolean("ShouldAskForReview");
    }

    public static long getReviewThreshold() {
        return instance.get().getLong("MaxReviewAskTimePerSession");
    }

    public static boolean isAdsEnabled() {
        return instance.get().getBoolean("ShouldShowBannerAds");
    }
}
