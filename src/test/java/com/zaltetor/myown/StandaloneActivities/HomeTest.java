/*
 * Robolectric tests drive the Home screen through its buttons and dialogs, then check toasts,
 * saved preferences, started intents and ad counters. Before each test, reset clears static ad and
 * billing state. Each test then calls start, which launches Splash one or more times and builds
 * Home from the last intent Splash aimed at it. The static click helper finds a view by its
 * visible text, and the reloader tests reuse it. The closing tests check the extras that both
 * reloader buttons pass on, with and without an interstitial.
 */
package com.zaltetor.myown.StandaloneActivities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import ads.manager.AppOpenAdManager;
import app.ads.AdManager;
import billing.BillingManager;

import com.zaltetor.myown.History;
import com.zaltetor.myown.R;
import com.zaltetor.myown.ReloadInOtherApp.ReloadInOtherApps;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Home home;

    @Before
    public void reset() {
        // These manager fields are static, so they outlive a test within one JVM; clearing them
        // keeps show counts, cached ads, activity logs and the billing client of one test from
        // changing another's result.
        AdManager.showCount = 0;
        AdManager.interstitialAd = null;
        AdManager.activityLog.clear();
        AdManager.loadedUnityPlacement.set(null);
        AdManager.MaxInterstitial.maxAd = null;
        AdManager.MaxInterstitial.adUnitId = null;
        AppOpenAdManager.ad = null;
        AppOpenAdManager.loading = AppOpenAdManager.showing = false;
        AppOpenAdManager.activityCounts.clear();
        BillingManager.billingClient = null;
    }

    /** Opens the app from Splash the given number of times; Home is what the last start opened. */
    private void start(int opens) {
        Intent intent = null;
        for (int i = 0; i < opens; i++) {
            Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
            // Advancing the main looper by 4 seconds lets Splash's delayed work start its next
            // screen. The inner loop drains every started intent and keeps only the last one that
            // targets Home, so any other screen started on the way is skipped.
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
            for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; )
                if (Home.class.getName().equals(next.getComponent().getClassName())) intent = next;
        }
        // Home is built once, from the final open's intent, so start(2) gives a Home that follows
        // one earlier open; the interstitial test depends on this.
        home = Robolectric.buildActivity(Home.class, intent).setup().get();
    }

    /** Clicks the view showing text, or the row holding it. */
    static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Only the first match in view-tree order is clicked, and no match throws
        // IndexOutOfBoundsException. A label inside a row that is not clickable passes the click
        // to its parent.
        View view = found.get(0);
        (view.isClickable() ? view : (View) view.getParent()).performClick();
    }

    private TextView seconds() {
        return home.findViewById(R.id.TextView_TimeInSeconds);
    }

    private Intent next() {
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void saveSettingsStoresTheNormalisedUrlIntervalAndCount() {
        start(1);
        home.urlInput.setText("example.com");
        click(home, "Save");
        // The bare host is saved with scheme and trailing slash added. The interval field keeps
        // its default of 5, and -1 is stored as the maximum because no limit was chosen.
        assertEquals("Settings Saved, Use the two option on top.", ShadowToast.getTextOfLatestToast());
        assertEquals("http://example.com/", home.urlInput.getText().toString());
        assertEquals("5", seconds().getText().toString());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(home);
        assertEquals("http://example.com/", prefs.getString("URL", null));
        assertEquals(5, prefs.getInt("TIME", 0));
        assertEquals(-1, prefs.getInt("MAXIMUM_RELOAD_COUNT", 0));
    }

    @Test
    public void pasteTakesTheClipsTextOrSaysTheClipboardIsEmpty() {
        start(1);
        click(home, "Paste URL");
        assertEquals("Clipboard doesn't have any text", ShadowToast.getTextOfLatestToast());
        ((ClipboardManager) home.getSystemService(Activity.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "<b>example.org</b>"));
        click(home, "Paste URL");
        assertEquals("http://example.org/", home.urlInput.getText().toString());
    }

    @Test
    public void countDialogShowsTheExpectedTimeAndSetsTheMaximum() {
        start(1);
        seconds().setText("5");
        TextView count = home.findViewById(R.id.TextView_Count);
        click(home, "No limit");
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView input = dialog.findViewById(R.id.TextInputLayout_Count);
        input.setText("30");
        // 5 s interval × 30 reloads = 150 seconds, and 150 / 60 rounded down gives the 2 minutes
        // shown.
        assertEquals("Expected time: 150 seconds (2 minutes)",
                ((TextView) dialog.findViewById(R.id.MaterialTextView_ExpectedTime)).getText().toString());
        dialog.findViewById(R.id.MaterialButton_Save).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(30, home.maxReloadCount);
        assertEquals("30", count.getText().toString());

        // The second click goes back to no maximum: maxReloadCount returns to -1 and the count
        // shows the infinity sign.
        click(home, "Limit");
        assertEquals(-1, home.maxReloadCount);
        assertEquals("∞", count.getText().toString());
    }

    @Test
    public void countDialogTreatsEmptyAsNoLimitAndRejectsText() {
        start(1);
        click(home, "No limit");
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView input = dialog.findViewById(R.id.TextInputLayout_Count);
        input.setText("abc");
        // The error toast appears as soon as the text changes, carrying the NumberFormatException
        // message; Save then leaves the dialog open and the maximum unchanged.
        assertEquals("Error : For input string: \"abc\"", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.MaterialButton_Save).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(-1, home.maxReloadCount);

        // An empty field counts as no limit, so Save closes the dialog and shows the infinity
        // sign.
        input.setText("");
        dialog.findViewById(R.id.MaterialButton_Save).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("∞", ((TextView) home.findViewById(R.id.TextView_Count)).getText().toString());
    }

    @Test
    public void viewHistoryListsTheUrlAndOpensATappedEntry() {
        start(1);
        home.urlInput.setText("example.com");
        // The URL was typed but never saved, yet History still receives it, normalised; tapping
        // that row starts an ACTION_VIEW intent for it.
        click(home, "History");
        History history = Robolectric.buildActivity(History.class, next()).setup().get();
        ListView list = history.findViewById(R.id.historyll);
        assertEquals("http://example.com/", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        Intent view = shadowOf(history).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://example.com/"), view.getData());
    }

    @Test
    public void privacyPolicyOpensTheConfiguredUrlAndUpgradeAnswersUnpaid() {
        start(1);
        click(home, "Privacy policy");
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://app-docs.example/legal.html"), view.getData());

        click(home, "Upgrade to Pro");
        // With billingClient cleared in reset, the purchase cannot start, so a toast reports it
        // and the user stays free.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Purchase unavailable: "));
        assertTrue(app.billing.ProStatus.isFreeUser(home));
    }

    @Test
    public void backWarnsThenLeavesWithinTwoSeconds() {
        start(1);
        home.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        // Waiting 2 seconds lets the warning window run out. The next press only warns again,
        // which adds one toast, and the third press, inside the new window, finishes Home.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /**
     * Checks the next started intent: its target screen, the normalised URL, TIME 7 taken from the
     * seconds field, and -1 for no maximum.
     */
    private void assertOpened(Class<?> screen) {
        Intent intent = next();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals("http://example.com/", intent.getStringExtra("URL"));
        assertEquals(7, intent.getIntExtra("TIME", 0));
        assertEquals(-1, intent.getIntExtra("MAXIMUM_RELOAD_COUNT", 0));
    }

    @Test
    public void reloaderButtonsOpenTheirScreensAtOnceOnTheFirstOpen() {
        start(1);
        home.urlInput.setText("example.com");
        seconds().setText("7");
        click(home, "Reload in this app");
        assertOpened(InAppBrowserReloader.class);
        click(home, "Reload in another app");
        assertOpened(ReloadInOtherApps.class);
        // On the first open, both buttons start their screens at once and no interstitial is
        // shown.
        assertEquals(0, AdManager.showCount);
    }

    @Test
    public void reloaderButtonsGoThroughTheInterstitialAfterTheFirstOpen() {
        start(2);
        home.urlInput.setText("example.com");
        seconds().setText("7");
        click(home, "Reload in another app");
        // On the second open, the first button click starts nothing right away. After 5 s of
        // looper time the screen opens and one interstitial show is counted. The next button then
        // opens its screen directly, and showCount stays 1.
        assertNull(next());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertOpened(ReloadInOtherApps.class);
        assertEquals(1, AdManager.showCount);
        click(home, "Reload in this app");
        assertOpened(InAppBrowserReloader.class);
        assertEquals(1, AdManager.showCount);
    }
}
