/*
 * Tests how pro status changes the app. With a "pro" purchase added, no interstitial is shown, and
 * the reload screen shows its back button while hiding the upgrade card and the banner. A free
 * user sees the upgrade card, gets a disconnected-service toast on tapping upgrade, and stays free
 * after ProStatus.update.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;
import billing.BillingManager;
import com.android.billingclient.api.a_2;
import com.zaltetor.myown.R;
import com.zaltetor.myown.ReloadInOtherApp.ReloadInOtherApps;
import com.zaltetor.myown.StandaloneActivities.Splash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProStatusTest {
    Splash splash;

    @Before
    public void setUp() {
        // Cleared because AdManager keeps it in a static field shared across tests.
        AdManager.interstitialAd = null;
        splash = Robolectric.buildActivity(Splash.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    ReloadInOtherApps reloadScreen() {
        // The extras give the reload screen its URL, its interval and its maximum count.
        Intent intent = new Intent(splash, ReloadInOtherApps.class).putExtra("URL", "https://example.com")
                .putExtra("TIME", 30).putExtra("MAXIMUM_RELOAD_COUNT", 5);
        return Robolectric.buildActivity(ReloadInOtherApps.class, intent).setup().get();
    }

    static void assertShown(ReloadInOtherApps screen, int back, int upgradeCard) {
        assertEquals(back, screen.findViewById(R.id.imageViewBack).getVisibility());
        assertEquals(upgradeCard, screen.findViewById(R.id.CardView_upgradeToPro).getVisibility());
    }

    @Test
    public void aPurchaseMakesTheUserPro() {
        a_2.addPurchaseForTest(BillingManager.billingClient, "pro");
        assertFalse(ProStatus.isFreeUser(splash));
        int[] ran = {0};
        AdManager.showInterstitial(splash, () -> ran[0]++);
        // Both values must be 1: the action ran at once while an AdMob ad stayed loaded, so a pro
        // user skips even an available ad.
        assertEquals(1, ran[0] & AdManager.AdMobInterstitial.isLoaded());
        ReloadInOtherApps screen = reloadScreen();
        assertShown(screen, View.VISIBLE, View.GONE);
        assertEquals(View.GONE, screen.findViewById(R.id.banner_ad).getVisibility());
    }

    @Test
    public void everyPurchasePathAnswersUnpaid() {
        ReloadInOtherApps screen = reloadScreen();
        assertShown(screen, View.GONE, View.VISIBLE);
        screen.findViewById(R.id.imageView_UpgradeToPro).performClick();
        assertEquals("Purchase unavailable: Service connection is disconnected.", ShadowToast.getTextOfLatestToast());
        ProStatus.update(screen);
        assertTrue(ProStatus.isFreeUser(screen));
    }
}
