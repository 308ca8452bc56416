/*
 * Tests how BannerManager picks a banner network from remote config: the BannerLoadScheme JSON
 * array gives the order of networks to try, and ShouldShowBannerAds switches banners off. load
 * writes both keys into the default config cache before building the manager, then idles the main
 * looper so the loads complete. banners lists each child view of the container, marked + when
 * visible and - when hidden. lastReport reads the first throwable logged under the
 * FirebaseCrashlytics tag.
 */
package ads.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;

import com.google.firebase.remoteconfig.internal.ConfigContainer;

import config.RemoteConfig;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BannerManagerTest {
    Activity activity;
    LinearLayout container;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        container = new LinearLayout(activity);
        // Starting invisible lets the tests see whether the manager made the container visible.
        container.setVisibility(View.INVISIBLE);
    }

    BannerManager load(String scheme, String on) throws Exception {
        RemoteConfig.instance.get().defaultConfigsCache.put(new ConfigContainer(new JSONObject().put("BannerLoadScheme", scheme)
                .put("ShouldShowBannerAds", on), ConfigContainer.DEFAULTS_FETCH_TIME, null, null, 0));
        BannerManager manager = new BannerManager(activity, container, null);
        ShadowLooper.idleMainLooper();
        return manager;
    }

    String banners() {
        String shown = "";
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            shown += view.getClass().getSimpleName() + (view.getVisibility() == View.VISIBLE ? "+ " : "- ");
        }
        return shown;
    }

    Throwable lastReport() {
        return ShadowLog.getLogsForTag("FirebaseCrashlytics").get(0).throwable;
    }

    @Test
    public void theFirstNetworkOfTheSchemeShowsItsBanner() throws Exception {
        load("[\"unity\",\"google\"]", "true");
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("BannerView+ ", banners());
    }

    @Test
    public void aFailingNetworkGivesWayToTheNextUntilNoneIsLeft() throws Exception {
        // With no active network every banner load fails, so each network in the scheme is tried
        // in turn and all three views end hidden.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        BannerManager manager = load("[\"applovin\",\"google\",\"unity\"]", "true");
        assertEquals("MaxAdView- AdView- BannerView- ", banners());
        // identifiers is expected to be used up once every network has failed.
        assertEquals(0, manager.identifiers.size());
    }

    @Test
    public void aMalformedSchemeFallsBackToGoogleThenUnityAndIsReported() throws Exception {
        BannerManager manager = load("google", "true");
        // A scheme that is not a JSON array gives the fallback order 0 then 1; the AdView shows,
        // and a JSONException is logged.
        assertEquals(Arrays.asList(0, 1), manager.identifiers);
        assertEquals("AdView+ ", banners());
        assertEquals(JSONException.class, lastReport().getClass());
    }

    @Test
    public void unknownNamesAreSkippedAndReported() throws Exception {
        load("[\"foo\",\"applovin\"]", "true");
        assertEquals("MaxAdView+ ", banners());
        // foo is dropped with a logged message, and applovin, next in line, shows its MaxAdView.
        assertEquals("Unknown value for Identifier : foo", lastReport().getMessage());
    }

    @Test
    public void bannersOffRemotelyHideTheContainer() throws Exception {
        BannerManager manager = load("[\"google\"]", "false");
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
        assertNull(manager.container);
    }
}
