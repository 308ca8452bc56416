/*
 * Keeps at most one AdMob app open ad in static state, loading it on demand and showing it in a
 * given activity. loadAd starts a request only when none is pending and no ad is cached. showAd
 * does one of three things. If an ad is already on screen, it reports finished. If no ad is ready,
 * it reports unavailable and starts a load. Otherwise it shows the cached ad, and after dismissal
 * or a show failure it clears the ad, notifies the callback and preloads the next one.
 * trackActivityVisit separately counts how often each activity class name has been seen.
 */
package ads.manager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayList;
import java.util.Random;

import app.ads.AdManager;

public final class AppOpenAdManager {

    /**
     * Ad ready to show. It is null until a load succeeds and reset to null when each display
     * attempt ends.
     */
    public static AppOpenAd ad = null;
    /**
     * True while a request is in flight, so loadAd never starts a second one.
     */
    public static boolean loading = false;
    /**
     * True from the show call until dismissal or show failure.
     */
    public static boolean showing = false;
    // Each entry is [activity class name, visit count]
    public static final ArrayList<ArrayList<Object>> activityCounts = new ArrayList<>();

    /**
     * Returns how many times this activity's local class name has been passed in, counting this
     * call. A first visit appends [name, 1] and returns 1, and a third visit returns 3. The linear
     * scan means repeated names never create duplicate entries.
     */
    public static int trackActivityVisit(Activity activity) {
        Log.d(AdManager.class.getSimpleName(), activityCounts.toString());
        String name = activity.getLocalClassName();
        try {
            // Only used for logging; a lookup failure is swallowed and leaves the count
            // unaffected.
            final ActivityInfo activityInfo = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
            Log.e("app", "Activity name:" + activityInfo.name);
        } catch (PackageManager.NameNotFoundException e) {

        }
        for (int i = 0, size = activityCounts.size(); i < size; i++) {
            ArrayList<Object> entry = activityCounts.get(i);
            if (entry.get(0).equals(name)) {
                final int count = (Integer) entry.get(1) + 1;
                entry.set(1, count);
                activityCounts.set(i, entry);
                return count;
            }
        }
        ArrayList<Object> visit = new ArrayList<>();
        visit.add(name);
        visit.add(1);
        activityCounts.add(visit);
        return 1;
    }

    public static final String[] adUnitIds = {
            "YOUR_ADMOB_APP_OPEN_AD_UNIT_ID_1",
            "YOUR_ADMOB_APP_OPEN_AD_UNIT_ID_2"
    };

    public interface AppOpenAdCallback {
        void onAdFinished();

        void onAdUnavailable();
    }

    public static void loadAd(Context context) {

        // Returns early so calls never overlap requests or replace a ready ad.
        if (loading || ad != null) {
            return;
        }
        loading = true;
        AdRequest request = new AdRequest.Builder().build();
        // Picks a random unit ID per request. Both callbacks clear loading, so a failed load lets
        // the next call retry.
        AppOpenAd.load(
                context,
                adUnitIds[new Random().nextInt(adUnitIds.length)],
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd appOpenAd) {
                        ad = appOpenAd;
                        loading = false;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        loading = false;
                    }
                });

    }

    public static void showAd(Activity activity, AppOpenAdCallback callback) {
        if (showing) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
            // Callers still get onAdFinished and carry on as if the ad had completed.
            callback.onAdFinished();
            return;
        }

        if (ad == null) {
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
            callback.onAdUnavailable();
            // Starts a load for a later call; this call does not wait for it.
            loadAd(activity);
            return;
        }

        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d("AppOpenAdManager", "Ad dismissed fullscreen content.");
                // Must be cleared before loadAd, which returns early while an ad is cached.
                ad = null;
                showing = false;
                callback.onAdFinished();
                loadAd(activity);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d("AppOpenAdManager", adError.getMessage());
                ad = null;
                showing = false;
                callback.onAdUnavailable();
                loadAd(activity);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d("AppOpenAdManager", "Ad showed fullscreen content.");
            }
        });
        // Set before show so a re-entrant showAd treats the ad as already showing.
        showing = true;
        ad.show(activity);
    }
}
