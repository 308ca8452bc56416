/*
 * Robolectric tests of AppOpenAdManager's static load and show state: only one load runs at a
 * time, a shown ad reports finished and starts the next load, and showing with nothing loaded
 * reports unavailable. setUp resets the static ad, loading and showing fields because they persist
 * between tests. The callback appends each report to told, so both the order and the count of
 * reports can be compared.
 */
package ads.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdManagerTest {
    Activity activity;
    String told = "";
    AppOpenAdManager.AppOpenAdCallback callback = new AppOpenAdManager.AppOpenAdCallback() {
        public void onAdFinished() {
            told += "finished ";
        }

        public void onAdUnavailable() {
            told += "unavailable ";
        }
    };

    @Before
    public void setUp() {
        AppOpenAdManager.ad = null;
        AppOpenAdManager.loading = AppOpenAdManager.showing = false;
        activity = Robolectric.setupActivity(Activity.class);
    }

    @Test
    public void oneLoadAtATimeAndAShownAdReportsFinishedAndLoadsTheNext() {
        AppOpenAdManager.loadAd(activity);
        AppOpenAdManager.loadAd(activity);
        // Two loadAd calls but a single looper task: once it has run the looper is idle, so the
        // second call queued no load of its own.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        AppOpenAd first = AppOpenAdManager.ad;
        assertNotNull(first);
        AppOpenAdManager.showAd(activity, callback);
        AppOpenAdManager.showAd(activity, callback);
        // One finish is reported synchronously and the other only once the looper runs.
        assertEquals("finished ", told);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("finished finished ", told);
        assertFalse(AppOpenAdManager.showing);
        assertNotSame(first, AppOpenAdManager.ad);
    }

    @Test
    public void showAdWithNothingLoadedReportsUnavailableAndLoads() {
        AppOpenAdManager.showAd(activity, callback);
        assertEquals("unavailable ", told);
        assertTrue(AppOpenAdManager.loading);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(AppOpenAdManager.ad);
    }
}
