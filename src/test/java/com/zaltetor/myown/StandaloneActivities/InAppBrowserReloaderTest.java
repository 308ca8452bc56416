/*
 * Robolectric tests for the in-app reloader open it with the same extras Home sends. They simulate
 * page loads by pushing shadow WebView history and calling onPageFinished, then let the real
 * CountdownTimer run on its own thread to check reload counting. Other tests cover
 * bottom-navigation panels, the back button, the settings dialog and panel, and the round trip
 * through Settings for a result. The HistoryWebView shadow answers back/forward checks from the
 * pushed history, so back navigation can be tested. reset clears static ad and billing state, and
 * stopTimer cancels any countdown so its thread does not keep running after a test.
 */
package com.zaltetor.myown.StandaloneActivities;

import static com.zaltetor.myown.StandaloneActivities.HomeTest.click;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import app.ads.AdManager;
import app.ads.CountdownTimer;
import billing.BillingManager;

import com.zaltetor.myown.R;
import com.zaltetor.myown.Settings;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * Config installs HistoryWebView for every WebView created in these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = InAppBrowserReloaderTest.HistoryWebView.class)
public class InAppBrowserReloaderTest {
    /** Robolectric's WebView answers canGoBackOrForward from its history. */
    @Implements(WebView.class)
    public static class HistoryWebView extends ShadowWebView {
        @Implementation
        protected boolean canGoBackOrForward(int steps) {
            // Example: with current index 2 in a list of size 3, steps -2 gives index 0 and
            // returns true, while steps 1 gives index 3 and returns false.
            int index = copyBackForwardList().getCurrentIndex() + steps;
            return index >= 0 && index < copyBackForwardList().getSize();
        }
    }

    private InAppBrowserReloader r;

    @Before
    public void reset() {
        AdManager.showCount = 0;
        AdManager.interstitialAd = null;
        AdManager.loadedUnityPlacement.set(null);
        AdManager.MaxInterstitial.maxAd = null;
        BillingManager.billingClient = null;
    }

    @After
    public void stopTimer() {
        // reloadTimer stays null until a page finishes, so a test that never loads one has nothing
        // to cancel.
        if (r != null && r.reloadTimer != null) r.reloadTimer.cancel();
    }

    /** Opens the reloader as Home does, for example.com every 3 s. */
    private void open(int max) {
        // max goes in as MAXIMUM_RELOAD_COUNT, where -1 means no limit. A test may call open
        // again; preferences persist across builds, so switch states carry over.
        r = Robolectric.buildActivity(InAppBrowserReloader.class, new Intent().putExtra("URL", "http://example.com/")
                .putExtra("TIME", 3).putExtra("MAXIMUM_RELOAD_COUNT", max)).setup().get();
    }

    /** The view finishes loading url, as a loaded page would. */
    private void loaded(WebView view, String url) {
        // The entry is pushed before onPageFinished runs, so the history already holds the page
        // when the client reacts, as it would after a real load.
        shadowOf(view).pushEntryToHistory(url);
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
    }

    /** Lets the running countdown reach zero on its timer thread. */
    private void countdown() throws InterruptedException {
        CountdownTimer timer = r.reloadTimer;
        // Polls up to 100 × 50 ms = 5 s until remainingSeconds reaches 0; with TIME 3 this
        // normally takes about 3 s. After a further 100 ms margin, idling the main looper runs the
        // work the timer queued there.
        for (int i = 0; i < 100 && timer.remainingSeconds > 0; i++) Thread.sleep(50);
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
    }

    private void nav(int id) {
        r.findViewById(id).performClick();
    }

    private String field() {
        return r.urlEditText.getText().toString();
    }

    private Intent next() {
        return shadowOf(r).getNextStartedActivity();
    }

    private int reloads(WebView view) {
        return shadowOf(view).getReloadInvocations();
    }

    @Test
    public void loadsTheUrlInTheFirstViewAndInTheSecondWhileItsSwitchIsOn() {
        open(-1);
        assertEquals("http://example.com/", shadowOf(r.firstWebView).getLastLoadedUrl());
        // At first only the first view loads; the second loads once its switch is turned on. The
        // switch state survives a fresh open, and a reopen with the switch on loads the second
        // view at once.
        assertNull(shadowOf(r.secondWebView).getLastLoadedUrl());
        nav(R.id.nav_settings);
        r.secondWebViewSwitch.performClick();
        assertEquals("http://example.com/", shadowOf(r.secondWebView).getLastLoadedUrl());
        open(-1);
        assertTrue(r.secondWebViewSwitch.isChecked());
        assertEquals("http://example.com/", shadowOf(r.secondWebView).getLastLoadedUrl());
        nav(R.id.nav_settings);
        r.secondWebViewSwitch.performClick();
        open(-1);
        assertFalse(r.secondWebViewSwitch.isChecked());
    }

    @Test
    public void urlFieldFollowsLoadedPagesUnlessTheUserTypedInTenSeconds() {
        open(-1);
        loaded(r.firstWebView, "http://example.com/a");
        assertEquals("http://example.com/a", field());
        loaded(r.firstWebView, "http://example.com/b");
        assertEquals("http://example.com/b", field());
        nav(R.id.nav_settings);
        r.urlEditText.performClick();
        // Worked timing: the field is clicked at 0 s and text is typed at 9 s. A page finishing at
        // 18 s (9 s after typing) leaves the field alone, while one at 19 s (10 s after typing)
        // replaces it.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        r.urlEditText.setText("typed");
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        loaded(r.firstWebView, "http://example.com/c");
        assertEquals("typed", field());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        loaded(r.firstWebView, "http://example.com/d");
        assertEquals("http://example.com/d", field());
    }

    @Test
    public void saveRefusesBadIntervalsAndLoadsAndStoresAValidOne() {
        open(-1);
        nav(R.id.nav_settings);
        r.urlEditText.setText("example.org");
        // Each pair is an interval and the toast it should raise: empty, six characters, and 2,
        // which fails because the interval must exceed 2. Each is refused and the first view keeps
        // the URL it was opened with.
        String[][] bad = {{"", "Time is Empty"}, {"123456", "Time should be less than 6 characters."},
                {"2", "Time should be greater than 2 seconds"}};
        for (String[] c : bad) {
            r.timeEditText.setText(c[0]);
            click(r, "Save");
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        assertEquals("http://example.com/", shadowOf(r.firstWebView).getLastLoadedUrl());
        r.timeEditText.setText("4");
        // A valid interval of 4 is accepted: it loads the normalised URL, updates the field, and
        // stores both URL and TIME.
        click(r, "Save");
        assertEquals("Settings Saved", ShadowToast.getTextOfLatestToast());
        assertEquals("http://example.org/", shadowOf(r.firstWebView).getLastLoadedUrl());
        assertEquals("http://example.org/", field());
        assertEquals("http://example.org/", PreferenceManager.getDefaultSharedPreferences(r).getString("URL", null));
        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(r).getInt("TIME", 0));
    }

    @Test
    public void reloadsAfterEachFinishedPageUntilTheMaximum() throws Exception {
        open(1);
        assertEquals("Reloaded 0 / 1 Times", r.reloadCountTextView.getText().toString());
        // Finishing about:blank starts no countdown. Finishing a real page starts one that reloads
        // once and moves the counter to 1 / 1, and once the maximum is reached, a further finish
        // triggers no reload.
        loaded(r.firstWebView, "about:blank");
        assertNull(r.reloadTimer);
        loaded(r.firstWebView, "http://example.com/");
        countdown();
        assertEquals(1, reloads(r.firstWebView));
        assertEquals("Reloaded 1 / 1 Times", r.reloadCountTextView.getText().toString());
        loaded(r.firstWebView, "http://example.com/");
        countdown();
        assertEquals(1, reloads(r.firstWebView));
    }

    @Test
    public void reloadsBothViewsWithoutEndWhenNoMaximumIsGiven() throws Exception {
        open(-1);
        nav(R.id.nav_settings);
        r.secondWebViewSwitch.performClick();
        // With no maximum and the second view on, each finished page in the first view leads to
        // one more reload of both views, and the counter text stays empty.
        for (int i = 1; i <= 2; i++) {
            loaded(r.firstWebView, "http://example.com/");
            countdown();
            assertEquals(i, reloads(r.firstWebView));
            assertEquals(i, reloads(r.secondWebView));
        }
        assertEquals("", r.reloadCountTextView.getText().toString());
    }

    @Test
    public void settingsDialogTogglesReloadingJavaScriptAndCache() {
        open(-1);
        loaded(r.firstWebView, "http://example.com/");
        // Keeps the first timer so the test can show that unticking the reloading checkbox cancels
        // it and that tapping the status text starts a new, uncancelled one.
        CountdownTimer running = r.reloadTimer;
        nav(R.id.nav_settings);
        r.secondWebViewSwitch.performClick();
        click(r, "More settings");
        Dialog dialog = r.settingsDialog;
        assertTrue(dialog.isShowing());
        TextView box = dialog.findViewById(R.id.DialogBox_CheckBox_isReloadingEnabled);
        box.performClick();
        assertTrue(running.cancelled);
        dialog.findViewById(R.id.Dialog_TextView_Reload_Status).performClick();
        assertNotSame(running, r.reloadTimer);
        assertFalse(r.reloadTimer.cancelled);
        r.javaScriptSwitch.performClick();
        r.cacheSwitch.performClick();
        // Both JavaScript and cache are switched off for both views, and the cache clear also
        // removes disk files.
        for (WebView view : new WebView[] {r.firstWebView, r.secondWebView}) {
            assertFalse(view.getSettings().getJavaScriptEnabled());
            assertTrue(shadowOf(view).didClearCacheIncludeDiskFiles());
        }
        dialog.findViewById(R.id.button2).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Which of the first view, the second view, its notice and the settings panel are shown. */
    private String shown() {
        // Builds a four-digit string of 1s and 0s from isShown for each id in order; for example,
        // "0010" means only the second view's notice is visible.
        String shown = "";
        for (int id : new int[] {R.id.WebView1ll, R.id.web2cc, R.id.websplash, R.id.MainSettingsLinearLayout})
            shown += r.findViewById(id).isShown() ? 1 : 0;
        return shown;
    }

    @Test
    public void bottomNavigationSwitchesPanelsAndBackStepsOrWarnsThenLeaves() {
        open(-1);
        assertEquals("1000", shown());
        nav(R.id.nav_web2);
        // While the second view's switch is off, the second tab shows its notice instead of the
        // view.
        assertEquals("0010", shown());
        nav(R.id.nav_settings);
        assertEquals("0001", shown());
        r.secondWebViewSwitch.performClick();
        nav(R.id.nav_web2);
        assertEquals("0100", shown());
        nav(R.id.nav_settings);
        // With no page history, the first press only warns and the second press finishes the
        // activity at once, without a new toast.
        r.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(r.isFinishing());
        int toasts = ShadowToast.shownToastCount();
        r.onBackPressed();
        assertTrue(r.isFinishing());
        assertEquals(toasts, ShadowToast.shownToastCount());

        open(-1);
        for (String url : new String[] {"http://a/", "http://b/", "http://c/"}) shadowOf(r.firstWebView).pushEntryToHistory(url);
        r.onBackPressed();
        assertEquals("http://a/", r.firstWebView.getUrl());
        assertFalse(r.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        r.onBackPressed();
        assertTrue(r.isFinishing());
    }

    @Test
    public void settingsScreenRoundTripAppliesItsSwitchesAndOpensWhatItNames() {
        open(-1);
        nav(R.id.nav_settings);
        r.secondWebViewSwitch.performClick();
        click(r, "Browser settings");
        // The reloader starts Settings for a result. The test builds Settings from that intent,
        // flips its JavaScript and zoom switches and presses back. It then feeds the result code
        // and intent back to the reloader, which applies them to both views and unchecks its own
        // JavaScript switch.
        ShadowActivity.IntentForResult sent = shadowOf(r).getNextStartedActivityForResult();
        Settings settings = Robolectric.buildActivity(Settings.class, sent.intent).setup().get();
        Switch js = settings.findViewById(R.id.switchs);
        Switch zoom = settings.findViewById(R.id.zoomslider);
        boolean zoomed = r.firstWebView.getSettings().getBuiltInZoomControls();
        assertTrue(js.isChecked());
        assertEquals(zoomed, zoom.isChecked());
        js.performClick();
        zoom.performClick();
        settings.onBackPressed();
        shadowOf(r).receiveResult(sent.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        for (WebView view : new WebView[] {r.firstWebView, r.secondWebView}) {
            assertFalse(view.getSettings().getJavaScriptEnabled());
            assertEquals(!zoomed, view.getSettings().getBuiltInZoomControls());
        }
        assertFalse(r.javaScriptSwitch.isChecked());

        // Rate us opens the app's store page, and Share wraps a text ending in that page's id in a
        // chooser intent.
        click(settings, "Rate us");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Thanks For Rating Us"));
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.zaltetor.myown"), started.getData());
        click(settings, "Share");
        started = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        Intent shared = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.zaltetor.myown"));
        click(settings, "About us");
        assertEquals(AboutUs.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsPanelOpensHistoryPastesPolicyAboutUsAndRemoveAds() {
        open(-1);
        nav(R.id.nav_settings);
        click(r, "History");
        // With no real pages in history, History starts nothing. Once history exists, about:blank
        // entries are left out of the "list" extra.
        assertNull(next());
        for (String url : new String[] {"about:blank", "http://a/", "about:blank", "http://b/"})
            shadowOf(r.firstWebView).pushEntryToHistory(url);
        click(r, "History");
        assertEquals(Arrays.asList("http://a/", "http://b/"), next().getStringArrayListExtra("list"));

        click(r, "Paste URL");
        // This clipboard message capitalises Text, unlike Home's; pasted markup is stripped and
        // the URL normalised as on Home.
        assertEquals("Clipboard doesn't have any Text", ShadowToast.getTextOfLatestToast());
        ((ClipboardManager) r.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("", "<i>example.net</i>"));
        click(r, "Paste URL");
        assertEquals("http://example.net/", field());

        click(r, "Privacy policy");
        assertEquals(Intent.ACTION_VIEW, next().getAction());
        click(r, "About us");
        Intent about = next();
        assertEquals(AboutUs.class.getName(), about.getComponent().getClassName());
        AboutUs screen = Robolectric.buildActivity(AboutUs.class, about).setup().get();
        // The AboutUs content view's first child is the text view holding its description.
        TextView text = (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text.getText().toString().startsWith("My Own Reloader reloads"));
        // billingClient was cleared in reset, so Remove ads reports that the purchase is
        // unavailable.
        click(r, "Remove ads");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Purchase unavailable: "));
    }
}
