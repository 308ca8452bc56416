/*
 * Starts Splash under Robolectric from a controlled state and checks the start-up work it sets
 * off. setUp clears static ad state in AdManager and AppOpenAdManager, seeds the remote-config and
 * default preferences, builds the activity and idles the main looper. The first test reads back
 * billing, pro status, config values and fetch metadata, logged messages, loaded ads and the open
 * count. The second feeds onActivityResult with request code 367 and checks the toasts and the
 * repeated update check.
 */
package com.zaltetor.myown.StandaloneActivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import ads.manager.AppOpenAdManager;
import app.ads.AdManager;
import app.billing.ProStatus;
import billing.BillingManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import config.FetchFailureListener;
import config.RemoteConfig;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    Splash splash;

    @Before
    public void setUp() {
        // These fields are static, so ads loaded in one test would otherwise still be present in
        // the next.
        AdManager.interstitialAd = null;
        AdManager.loadedUnityPlacement.set(null);
        AdManager.MaxInterstitial.maxAd = null;
        AppOpenAdManager.ad = null;
        AppOpenAdManager.loading = false;
        Context context = RuntimeEnvironment.getApplication();
        // Seeded before setup so Splash reads them during start-up; the stored open count of 4
        // reads as 5 after this launch.
        RemoteConfig.getPreferences(context).edit().putLong("MaxReviewAskTimePerSession", 5).apply();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("AppOpenTimes", 4).apply();
        splash = Robolectric.buildActivity(Splash.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the newest message under tag; a tag with no logs gives an empty list, and get(-1)
     * throws IndexOutOfBoundsException.
     */
    static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void startUpServicesRun() {
        FirebaseRemoteConfig config = RemoteConfig.instance.get();
        assertEquals(0, BillingManager.billingClient.a);
        assertTrue(ProStatus.isFreeUser(splash));
        assertEquals(5, config.getLong("MaxReviewAskTimePerSession"));
        assertEquals("https://www.google.com/", config.getString("FirstTimeUserURL"));
        assertEquals(1800, config.fetchHandler.metadataClient.metadata.getLong("minimum_fetch_interval_in_seconds"));
        assertEquals(1, RemoteConfig.getPreferences(splash).getLong("ShouldShowAdWhenForegroundSwitchCount", 0));
        // Calling the failure listener directly simulates a failed fetch without any network.
        FetchFailureListener.INSTANCE.onFailure(new Exception("offline"));
        assertEquals("Fetch and activate failed", lastLog(RemoteConfig.TAG));
        assertEquals("No update to install: 1", lastLog("AppUpdateHelper"));
        // Each call returns an int here, combined with bitwise &, so the result is 1 when each
        // reports 1.
        assertEquals(1, AdManager.AdMobInterstitial.isLoaded() & AdManager.UnityInterstitial.isLoaded()
                & AdManager.MaxInterstitial.isReady());
        assertNotNull(AppOpenAdManager.ad);
        assertEquals(5, Splash.getAppOpenTimes(splash));
    }

    @Test
    public void aCanceledUpdateIsToldAndAFailedOneAsksAgain() {
        // Result code 0 for request 367 is reported as a cancel by the user.
        splash.onActivityResult(367, 0, null);
        assertEquals("Update canceled by user! Result Code: 0", ShadowToast.getTextOfLatestToast());
        ShadowLog.clear();
        // The log is cleared first, so the update message seen after idling comes from the check
        // that this failure starts again.
        splash.onActivityResult(367, 1, null);
        assertEquals("Update Failed! Result Code: 1", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        assertEquals("No update to install: 1", lastLog("AppUpdateHelper"));
    }
}
