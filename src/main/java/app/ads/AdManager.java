/*
 * Picks and shows full-screen interstitial ads from three networks: AppLovin MAX, Unity Ads and
 * Google AdMob. Each network is loaded on its own into shared static state. AdMob readiness is a
 * non-null interstitialAd, Unity readiness is a non-null loadedUnityPlacement, and MAX readiness
 * is a ready maxAd with a set adUnitId. Both show methods try the networks in the fixed order MAX,
 * Unity, AdMob on the UI thread, and run the caller's onDone once the ad closes, or at once when
 * the show is skipped. The network callbacks clear the consumed ad, raise showCount and start the
 * next load, so a load method must have run before anything can be shown.
 */
package app.ads;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import app.billing.ProStatus;
import config.RemoteConfig;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

public final class AdManager {
    // Per-activity show counters, each entry is [activity class name, count].
    public static final ArrayList<ArrayList<Object>> activityLog = new ArrayList<>();
    /**
     * Raised only after a MAX ad is hidden, a Unity show completes or an AdMob ad is dismissed;
     * failed shows leave it unchanged. showInterstitial compares it against the remote maximum.
     */
    public static int showCount = 0;
    /**
     * Set by the Unity load listener to the placement that loaded and cleared on load failure or
     * after a show; null means Unity has nothing to show.
     */
    public static final AtomicReference<String> loadedUnityPlacement = new AtomicReference<>(null);


    /**
     * Skips when no network is ready, when the user is not a free user, or when showCount has
     * reached the remote-config maximum; otherwise posts the show to the UI thread.
     */
    public static void showInterstitial(Activity activity, Runnable onDone) {
        // The non-short-circuit & and | make every readiness check and the ProStatus call run on
        // each call. The result is true if all three networks report 0, or if the user is not
        // free.
        boolean noAdAvailable = UnityInterstitial.isLoaded() == 0 & AdMobInterstitial.isLoaded() == 0 & MaxInterstitial.isReady() == 0
                | !ProStatus.isFreeUser(activity);
        // With a maximum of 3, showCount values 0 to 2 pass, so at most three shows get through
        // this check.
        if (noAdAvailable
                | (int) RemoteConfig.instance.get().getLong("OverallAppInterstitialAdMaximumCount") <= showCount) {
            // On the skip path onDone runs synchronously on the caller's thread, before this
            // method returns.
            runIfNotNull(onDone);
            return;
        }


        // Readiness is checked again inside the posted task because it can change before the task
        // runs. If no network is ready by then, no branch runs and onDone is not called from here.
        activity.runOnUiThread(() -> {
            if (MaxInterstitial.isReady() == 1) {
                MaxInterstitial.showAd(activity, onDone);
            } else if (UnityInterstitial.isLoaded() == 1) {
                UnityAds.show(activity, loadedUnityPlacement.get(), new UnityShowCallback(onDone, activity));
            } else if (AdMobInterstitial.isLoaded() == 1) {
                FullScreenContentCallback dismissCallback = new AdMobDismissCallback(onDone, activity);
                // The callback must be attached before show so that dismissal or a failed show
                // reaches AdMobDismissCallback, which runs onDone and reloads.
                AdManager.interstitialAd.setFullScreenContentCallback(dismissCallback);
                AdManager.interstitialAd.show(activity);
            }
        });
    }


    /**
     * Caps shows per activity by counting calls in activityLog, keyed by the activity's local
     * class name; it does not consult showCount or the remote maximum. The count rises on every
     * call, including calls that end up skipped. With maxShowsPerActivity 2, the first two calls
     * get counts 1 and 2 and may show; the third gets 3, and 3 > 2 skips.
     */
    public static void showInterstitialLimited(Activity activity, Runnable onDone, int maxShowsPerActivity) {
        // This gives the same result as the test in showInterstitial, but with short-circuit &&
        // inside the brackets.
        boolean noAdAvailable = (UnityInterstitial.isLoaded() == 0 && AdMobInterstitial.isLoaded() == 0 && MaxInterstitial.isReady() == 0)
                | !ProStatus.isFreeUser(activity);

        boolean shouldSkip;

        Log.d(AdManager.class.getSimpleName(), activityLog.toString());
        String currentActivityName = activity.getLocalClassName();
        try {
            // Logging only; the full activity name comes from PackageManager, and a lookup failure
            // is ignored.
            Log.e("app", "Activity name:" + activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).name);
        } catch (PackageManager.NameNotFoundException e) {
        }
        int count = 0;
        int size = activityLog.size();
        int i = 0;
        // Linear search for this activity's entry; on a match the stored count is raised by one
        // and the loop breaks, leaving i below size.
        for (; i < size; i++) {
            ArrayList<Object> records = activityLog.get(i);
            if (records.get(0).equals(currentActivityName)) {
                int currentCount = (int) records.get(1);
                records.set(1, currentCount + 1);
                count = currentCount + 1;
                activityLog.set(i, records);
                break;
            }
        }

        // i equals size only when the loop ran to the end without a match, so a new entry starts
        // at count 1.
        if (i >= size) {
            ArrayList<Object> records = new ArrayList<>();
            records.add(currentActivityName);
            records.add(1);
            activityLog.add(records);
            count = 1;
        }

        // Example: an entry already at 3 with maxShowsPerActivity 3 becomes 4, and 4 > 3 forces
        // the skip even when an ad is ready.
        shouldSkip = noAdAvailable | count > maxShowsPerActivity;



        if (shouldSkip) {
            runIfNotNull(onDone);
        } else {
            activity.runOnUiThread(() -> {
                if (MaxInterstitial.isReady() == 1) {
                    MaxInterstitial.showAd(activity, onDone);
                } else if (UnityInterstitial.isLoaded() == 1) {
                    UnityAds.show(activity, loadedUnityPlacement.get(), new UnityShowCallback(onDone, activity));
                } else if (AdMobInterstitial.isLoaded() == 1) {
                    FullScreenContentCallback dismissCallback = new AdMobDismissCallback(onDone, activity);
                    AdManager.interstitialAd.setFullScreenContentCallback(dismissCallback);
                    AdManager.interstitialAd.show(activity);
                }

            });
        }
    }

    /**
     * Lets callers pass null when nothing should follow the ad.
     */
    public static void runIfNotNull(Runnable onDone) {
        if (onDone == null) return;
        onDone.run();
    }

    public static final class AdMobInterstitial {
        public static final String[] AD_UNIT_IDS;

        static {
            AD_UNIT_IDS = new String[]{
                    "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_1",
                    "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_2"
            };
        }

        /**
         * Returns without loading for non-free users. Otherwise it initializes MobileAds and
         * starts an asynchronous load whose result lands in AdManager.interstitialAd.
         */
        public static void loadAd(final Activity activity) {
            if (!ProStatus.isFreeUser(activity)) return;
            MobileAds.initialize(activity);

            // nextInt(2) yields index 0 or 1, so each load picks one of the two unit IDs at
            // random.
            String id = AD_UNIT_IDS[new Random().nextInt(2)];
            InterstitialAdLoadCallback myAdInterstitialAdLoadCallback = new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // Clearing the ad makes isLoaded report 0; no retry is started here.
                    AdManager.interstitialAd = null;
                }


                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    super.onAdLoaded(ad);

                    AdManager.interstitialAd = ad;
                }


            };
            InterstitialAd.load(activity, id, new AdRequest.Builder().build(), myAdInterstitialAdLoadCallback);
        }

        /**
         * Returns 1 or 0 rather than a boolean; callers compare against these ints.
         */
        public static int isLoaded() {
            if (AdManager.interstitialAd != null) return 1;
            return 0;
        }


    }

    public static final class UnityInterstitial {
        public static final String[] PLACEMENTS;

        static {
            PLACEMENTS = new String[]{
                    "Interstitial_Android",
                    "MainActivity_Placement"
            };
        }


        /**
         * Initializes Unity Ads once, then loads; if already initialized it loads directly.
         * Initialization failure is ignored, so no load happens.
         */
        public static void initAndLoad(Activity activity) {
            if (!ProStatus.isFreeUser(activity)) return;
            if (UnityAds.isInitialized()) {
                loadAd();
            } else {
                UnityAds.initialize(activity, "YOUR_UNITY_GAME_ID", false, new IUnityAdsInitializationListener() {
                    @Override
                    public void onInitializationComplete() {
                        loadAd();
                    }

                    @Override
                    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                    }
                });
            }
        }


        /**
         * Picks one of the two placements at random. The listener stores this chosen placement,
         * not the placementId argument, so UnityAds.show later receives the same string.
         */
        public static void loadAd() {
            /*placement Id*/
            String placement = PLACEMENTS[new Random().nextInt(2)];

            UnityAds.load(placement, new IUnityAdsLoadListener() {
                @Override
                public void onUnityAdsAdLoaded(String placementId) {
                    loadedUnityPlacement.set(placement);
                }

                @Override
                public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                    loadedUnityPlacement.set(null);
                }
            });
        }

        public static int isLoaded() {
            if (loadedUnityPlacement.get() != null) return 1;
            return 0;
        }

    }

    /**
     * MAX state is static and shared: maxAd is replaced on each load, sdkInitialized becomes true
     * in the SDK callback, and adUnitId is cleared after a failure or a finished show.
     */
    public static final class MaxInterstitial {
        public static final String[] AD_UNIT_IDS;

        static {
            AD_UNIT_IDS = new String[]{
                    "YOUR_MAX_AD_UNIT_ID_1",
                    "YOUR_MAX_AD_UNIT_ID_2"
            };
        }

        public static MaxInterstitialAd maxAd;
        public static boolean sdkInitialized = false;
        public static String adUnitId;

        /**
         * The SDK is initialized only while sdkInitialized is false; the load starts from the init
         * callback. Muting is applied on the instance right after initialization is requested.
         */
        public static void initSdkAndLoad(Activity activity) {
            if (!ProStatus.isFreeUser(activity)) return;
            if (sdkInitialized) {
                loadAd(activity);
            } else {
                AppLovinSdk.getInstance(activity.getApplicationContext()).setMediationProvider("max");
                AppLovinSdk.initializeSdk(activity.getApplicationContext(), new AppLovinSdk.SdkInitializationListener() {
                    @Override
                    public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                        sdkInitialized = true;
                        loadAd(activity);
                    }
                });
                AppLovinSdk.getInstance(activity.getApplicationContext()).getSettings().setMuted(true);

            }

        }

        public static int isReady() {
            // & binds tighter than &&, so the test reads maxAd != null && (maxAd.isReady() &
            // adUnitId != null). isReady is never called on a null maxAd, and the adUnitId check
            // always runs after it.
            if (maxAd != null && maxAd.isReady() & adUnitId != null) return 1;
            return 0;
        }

        /**
         * Creates a fresh MaxInterstitialAd for a randomly chosen unit ID and starts loading it.
         * The listener only clears adUnitId on load or display failure, which makes isReady report
         * 0.
         */
        public static void loadAd(Activity activity) {
            adUnitId = AD_UNIT_IDS[new Random().nextInt(2)];
            maxAd = new MaxInterstitialAd(adUnitId, activity);
            maxAd.loadAd();
            MaxAdListener adListener = new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {

                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String s, MaxError adError) {
                    adUnitId = null;
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError adError) {
                    adUnitId = null;
                }
            };
            maxAd.setListener(adListener);
        }


        /**
         * Swaps in a listener tied to doneAction. On hide it runs doneAction, clears adUnitId,
         * counts the show and reloads. On display failure it only runs doneAction, so that show is
         * neither counted nor followed by a reload.
         */
        public static void showAd(Activity activity, Runnable doneAction) {
            MaxAdListener adListener = new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {

                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    runIfNotNull(doneAction);
                    adUnitId = null;
                    incrementShowCount();
                    initSdkAndLoad(activity);
                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String s, MaxError adError) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError adError) {
                    runIfNotNull(doneAction);
                }
            };
            maxAd.setListener(adListener);
            // If the ad stopped being ready after the UI-thread check, doneAction runs at once so
            // the caller is not left waiting.
            if (maxAd.isReady())
                maxAd.showAd(adUnitId);
            else runIfNotNull(doneAction);
        }
    }

    /**
     * Post-increment returns the value before the increment, for example 2 while showCount becomes
     * 3; callers ignore the result.
     */
    public static int incrementShowCount() {
        return showCount++;
    }

    /**
     * Set by the AdMob load callback and cleared on load failure, dismissal or failed show;
     * AdMobInterstitial.isLoaded reads only this field.
     */
    public static InterstitialAd interstitialAd = null;

}
