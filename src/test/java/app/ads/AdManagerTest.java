/*
 * Tests the interstitial order Max, then Unity, then AdMob, and that the action runs when the ad
 * closes, or at once when no ad is shown. Also tests the per-activity and overall caps. setUp
 * resets the static ad state that persists across tests and caps shows at 2 through the default
 * config. idle advances the looper by 200 ms.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import config.RemoteConfig;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    Activity activity;
    int[] ran = {0};
    Runnable action = () -> ran[0]++;

    @Before
    public void setUp() throws Exception {
        AdManager.showCount = 0;
        AdManager.interstitialAd = null;
        AdManager.activityLog.clear();
        AdManager.loadedUnityPlacement.set(null);
        AdManager.MaxInterstitial.maxAd = null;
        RemoteConfig.instance.get().defaultConfigsCache.put(new ConfigContainer(new JSONObject().put("OverallAppInterstitialAdMaximumCount", "2"),
                ConfigContainer.DEFAULTS_FETCH_TIME, null, null, 0));
        activity = Robolectric.setupActivity(Activity.class);
    }

    static void idle() {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    @Test
    public void maxShowsFirstAndTheActionRunsWhenItCloses() {
        AdManager.AdMobInterstitial.loadAd(activity);
        AdManager.UnityInterstitial.initAndLoad(activity);
        AdManager.MaxInterstitial.initSdkAndLoad(activity);
        idle();
        AdManager.showInterstitial(activity, action);
        assertEquals(0, ran[0]);
        // These checks return 0 or 1, so the & of two results is 1 only when both ads are still
        // loaded: Max was used while Unity and AdMob stayed untouched.
        assertEquals(0, AdManager.MaxInterstitial.isReady());
        assertEquals(1, AdManager.UnityInterstitial.isLoaded() & AdManager.AdMobInterstitial.isLoaded());
        idle();
        assertEquals(1, ran[0]);
        assertEquals(1, AdManager.showCount);
        assertEquals(1, AdManager.MaxInterstitial.isReady());
    }

    @Test
    public void unityComesBeforeAdMobWhichComesLast() {
        AdManager.AdMobInterstitial.loadAd(activity);
        idle();
        InterstitialAd first = AdManager.interstitialAd;
        AdManager.showInterstitial(activity, action);
        idle();
        assertEquals(1, ran[0]);
        // Showing the AdMob ad replaces it with a newly loaded one.
        assertNotSame(first, AdManager.interstitialAd);
        first = AdManager.interstitialAd;
        AdManager.UnityInterstitial.initAndLoad(activity);
        idle();
        AdManager.showInterstitial(activity, action);
        assertEquals(1, AdManager.UnityInterstitial.isLoaded());
        idle();
        assertEquals(2, ran[0]);
        assertEquals(2, AdManager.showCount);
        // Unity took the second show, so the AdMob ad loaded after the first show is still the
        // same object.
        assertSame(first, AdManager.interstitialAd);
    }

    @Test
    public void skipsWithNoAdPastTheActivityLimitOrPastTheMaximum() {
        AdManager.showInterstitial(activity, action);
        assertEquals(1, ran[0]);
        AdManager.AdMobInterstitial.loadAd(activity);
        idle();
        AdManager.showInterstitialLimited(activity, action, 1);
        idle();
        // The previous call showed an ad under a limit of 1, so this one is past the limit and
        // runs the action at once, making three runs with the no-ad call above.
        AdManager.showInterstitialLimited(activity, action, 1);
        assertEquals(3, ran[0]);
        AdManager.showInterstitial(activity, action);
        idle();
        // A third show would exceed the maximum of 2 set in setUp, so the action runs without an
        // ad, and the AdMob ad reloaded after the last show stays loaded.
        AdManager.showInterstitial(activity, action);
        assertEquals(5, ran[0]);
        assertEquals(2, AdManager.showCount);
        assertEquals(1, AdManager.AdMobInterstitial.isLoaded());
    }
}
