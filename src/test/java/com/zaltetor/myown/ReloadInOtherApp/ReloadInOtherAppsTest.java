/*
 * Robolectric tests of the reload screen. It lists the apps that open the URL, and tapping one
 * reopens the URL in that app on a timer. The tests cover the notification, the floating widget
 * service, the sound, pause, resume and stop, the maximum count, the ads and offer shown on
 * return, and the double back press. setUp resets the static timer, ad and billing state that
 * would leak between tests, gives media a 200 ms length, grants the overlay permission and
 * installs a browser named Web for https links. The helpers open the screen, advance the looper,
 * tap the listed app, count reloads and read the notification.
 */
package com.zaltetor.myown.ReloadInOtherApp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.zaltetor.myown.R;

import ads.manager.AppOpenAdManager;
import app.ads.AdManager;
import app.billing.ProStatus;
import billing.BillingManager;
import config.RemoteConfig;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ReloadInOtherAppsTest {
    /**
     * The trailing slash matters, because reloads() compares each started intent's data string to
     * this exact value.
     */
    static final String URL = "https://example.com/";
    Application app = RuntimeEnvironment.getApplication();
    /**
     * A 4 by 4 bitmap wrapped as a drawable, which the listed row must show as the very same
     * object.
     */
    BitmapDrawable icon = new BitmapDrawable(app.getResources(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
    /**
     * Shadow of the notification manager, used to read notification 123 and to switch
     * notifications off.
     */
    ShadowNotificationManager notes = shadowOf((NotificationManager) app.getSystemService("notification"));
    ActivityController<ReloadInOtherApps> c;
    ReloadInOtherApps a;
    /**
     * Set only when tap() finds a started widget service; otherwise it keeps its previous value,
     * which is null in a fresh test.
     */
    ServiceController<WidgetService> w;

    @Before
    public void setUp() throws Exception {
        ReloadTimer.running = false;
        ReloadTimer.cycles = 0;
        ReloadTimer.launcherInfo = null;
        ReloadTimer.timer = null;
        AppOpenAdManager.ad = null;
        AppOpenAdManager.loading = AppOpenAdManager.showing = false;
        AppOpenAdManager.activityCounts.clear();
        AdManager.showCount = 0;
        AdManager.interstitialAd = null;
        AdManager.activityLog.clear();
        AdManager.loadedUnityPlacement.set(null);
        AdManager.MaxInterstitial.maxAd = null;
        BillingManager.billingClient = null;
        // Puts null into the activated config cache, leaving remote() to supply values through the
        // default cache.
        RemoteConfig.instance.get().activatedConfigsCache.put(null);
        remote("{}");
        // Every media source reports a 200 ms length with no preparation delay, so a started beep
        // completes well within the one-second idles.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
        ShadowSettings.setCanDrawOverlays(true);
        // Registers Web as an activity handling ACTION_VIEW for https, labelled Web and with icon
        // resource 9 resolving to icon, so the screen has an app to list.
        ComponentName cn = new ComponentName("org.web", "org.web.Browser");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(cn).nonLocalizedLabel = "Web";
        pm.addActivityIfNotPresent(cn).icon = 9;
        pm.addDrawableResolution("org.web", 9, icon);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(cn, filter);
    }

    /**
     * Loads the given JSON as the remote config defaults that the screen reads.
     */
    static void remote(String json) throws Exception {
        RemoteConfig.instance.get().defaultConfigsCache.put(new ConfigContainer(new JSONObject(json),
                ConfigContainer.DEFAULTS_FETCH_TIME, null, null, 0));
    }

    void open(Intent extras) {
        // setClass keeps the given extras while pointing the intent at ReloadInOtherApps.
        c = Robolectric.buildActivity(ReloadInOtherApps.class, extras.setClass(app, ReloadInOtherApps.class)).setup();
        a = c.get();
        // Starts made during setup are cleared, so reloads() counts only the starts that follow
        // opening.
        shadowOf(a).clearNextStartedActivities();
        idle(1);
    }

    void open(int max) {
        // Opens with the test URL, a 5-second interval and the given maximum count.
        open(new Intent().putExtra("URL", URL).putExtra("TIME", 5).putExtra("MAXIMUM_RELOAD_COUNT", max));
    }

    static void idle(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    View item() {
        // First child of the recycler view, which is the Web row set up in setUp.
        return ((ViewGroup) a.findViewById(R.id.mRecyclerView)).getChildAt(0);
    }

    /** Taps the listed app and starts the widget service the app asked for. */
    void tap() {
        item().performClick();
        Intent service = shadowOf(app).getNextStartedService();
        // startCommand(0, 0) runs onStartCommand with no flags and start id 0.
        if (service != null) w = Robolectric.buildService(WidgetService.class, service).create().startCommand(0, 0);
    }

    /** How many reloads the app opened since the last call. */
    int reloads() {
        int n = 0;
        // Draining getNextStartedActivity counts each start once, and each start must open URL in
        // org.web.Browser.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; n++) {
            assertEquals(URL, i.getDataString());
            assertEquals("org.web.Browser", i.getComponent().getClassName());
        }
        return n;
    }

    View note() {
        // Builds the custom content view of notification 123 against the application, so its text
        // and buttons can be found.
        return notes.getNotification(123).contentView.apply(app, null);
    }

    void longPress() {
        long t = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent; the one-second idle afterwards gives the widget's long-press
        // handling time to fire.
        w.get().widgetView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 9, 9, 0));
        idle(1);
    }

    void send(android.app.PendingIntent intent) throws Exception {
        intent.send();
        // idle(0) runs only what is already due on the main looper.
        idle(0);
    }

    String toast() {
        // Text of the latest toast, or null after ShadowToast.reset().
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void screenShowsUrlAndListsAppsThatOpenIt() {
        open(3);
        assertEquals(URL, a.urlEditText.getText().toString());
        // The TIME extra of 5 and the MAXIMUM_RELOAD_COUNT extra of 3 land in these fields.
        assertEquals(5, a.reloadTime);
        assertEquals(3, a.maximumReloadCount);
        View item = item();
        assertEquals("Web", ((TextView) item.findViewById(R.id.AppNameTextView)).getText().toString());
        // assertSame: the row uses the very drawable that the package manager resolved.
        assertSame(icon, ((ImageView) item.findViewById(R.id.AppNameImageView)).getDrawable());
    }

    @Test
    public void tappingAnAppReloadsEveryIntervalAndTicksUpdateEverything() {
        open(-1);
        tap();
        // Tapping reloads at once and starts the beep.
        assertEquals(1, reloads());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(a.notificationSound).getState());
        idle(2);
        // Two seconds into a 5-second interval, the notification, the screen and the widget all
        // show 3, the seconds remaining, and each bar counts against a max of 5.
        assertEquals("3", ((TextView) note().findViewById(R.id.remaining_time_text)).getText().toString());
        ProgressBar bar = note().findViewById(R.id.PROGRESS_BAR);
        assertEquals(3, bar.getProgress());
        assertEquals(5, bar.getMax());
        assertEquals(3, a.progressBar.getProgress());
        assertEquals(5, a.progressBar.getMax());
        assertEquals("3", w.get().timeText.getText().toString());
        idle(3);
        // Five seconds after the tap the next reload fires, and another five seconds gives one
        // more.
        assertEquals(1, reloads());
        idle(5);
        assertEquals(1, reloads());
    }

    @Test
    public void noSoundWhenUncheckedAndNoNotificationWhenNotAllowed() {
        notes.setNotificationsEnabled(false);
        open(-1);
        // Opening with notifications off asks for the permission and shows a toast.
        assertTrue(ShadowToast.showedToast("Please allow this permission"));
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        a.soundCheckbox.performClick();
        idle(1);
        // Clicked without tap(), so any widget service it asks for is left unstarted.
        item().performClick();
        assertNull(notes.getNotification(123));
        assertEquals(1, reloads());
        // The player is expected in PLAYBACK_COMPLETED, not STARTED as it is when sound is on.
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(a.notificationSound).getState());
    }

    @Test
    public void notificationButtonsAndLongPressPauseResumeAndStop() throws Exception {
        open(-1);
        tap();
        // Discards the reload made by the tap, so the later counts start at zero.
        reloads();
        // Sending the notification's pause PendingIntent swaps the pause button for resume and
        // sets the widget text to Paused.
        send(a.notificationController.pauseIntent);
        assertEquals(View.GONE, note().findViewById(R.id.pause_button).getVisibility());
        assertEquals(View.VISIBLE, note().findViewById(R.id.resume_button).getVisibility());
        assertEquals("Paused", w.get().timeText.getText().toString());
        idle(10);
        // No reload happens across ten paused seconds, which is two full intervals.
        assertEquals(0, reloads());
        send(a.notificationController.resumeIntent);
        // Resuming reloads immediately.
        assertEquals(1, reloads());
        assertEquals(View.VISIBLE, note().findViewById(R.id.pause_button).getVisibility());
        // The first long press on the widget pauses, and the second resumes with an immediate
        // reload.
        longPress();
        assertEquals(Boolean.TRUE, a.paused);
        longPress();
        assertEquals(1, reloads());
        // Stop cancels the timer, removes notification 123 and stops the widget service started
        // with a.widgetIntent.
        send(a.notificationController.stopIntent);
        idle(10);
        assertEquals(0, reloads());
        assertNull(notes.getNotification(123));
        assertEquals(a.widgetIntent, shadowOf(app).getNextStoppedService());
    }

    @Test
    public void reachingTheMaximumStopsEverything() {
        open(2);
        tap();
        idle(20);
        // Twenty seconds at 5-second intervals yield only 3 reloads for a maximum of 2, after
        // which everything stops.
        assertEquals(3, reloads());
        assertEquals("Maximum count reached : 2", toast());
        assertNull(notes.getNotification(123));
        assertEquals(a.widgetIntent, shadowOf(app).getNextStoppedService());
        // A long press after that must not restart reloading.
        longPress();
        idle(10);
        assertEquals(0, reloads());
    }

    /**
     * Clicks the fourth child beside the widget toggle button and returns the message of the alert
     * dialog it opens.
     */
    String info() {
        ((ViewGroup) a.floatingWidgetToggleButton.getParent()).getChildAt(3).performClick();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void infoDialogShowsReloadsDoneOfMaximumAndTime() {
        open(4);
        tap();
        idle(5);
        // The message starts with the reloads done over the maximum, then the interval.
        assertTrue(info().startsWith("Reloads done : 1 / 4\nTime : 5\n"));
    }

    @Test
    public void withoutExtrasTheDefaultsApplyAndNoMaximumIsShown() {
        open(new Intent());
        assertEquals("https://google.com/", a.urlEditText.getText().toString());
        // Without extras a default URL and a 30-second time apply, and with no maximum the count
        // stands alone, with no slash.
        assertTrue(info().startsWith("Reloads done : 0\nTime : 30\n"));
    }

    /**
     * The stored widget size fraction, or 0 when it was never set.
     */
    float size() {
        return PreferenceManager.getDefaultSharedPreferences(a).getFloat("FloatingWidgetSize", 0);
    }

    /**
     * Opens the size dialog, types text, saves, and requires the dialog to close whatever was
     * typed.
     */
    void chooseSize(String text) {
        a.floatingWidgetToggleButton.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.ChooseSizeTextView)).setText(text);
        d.findViewById(R.id.MaterialButton_Save).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void widgetToggleStoresTheSizeAndTheWidgetFollowsIt() {
        open(-1);
        // The button shows 75% before any size is stored.
        assertEquals("75%", a.floatingWidgetToggleButton.getText().toString());
        a.floatingWidgetToggleButton.performClick();
        // Opening the size dialog first stores -1 as the size.
        assertEquals(-1f, size(), 0);
        chooseSize("50");
        assertEquals("50", a.floatingWidgetToggleButton.getText().toString());
        // Typing 50 stores the fraction 0.5 and shows 50 on the button.
        assertEquals(0.5f, size(), 0);
        tap();
        View first = w.get().widgetView;
        // A second start command rebuilds the widget view, which replaces the first one in the
        // window manager.
        w.startCommand(0, 0);
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.get().widgetView.getLayoutParams();
        // At 0.5 the widget is a square half the screen width wide; for example, a 320-pixel-wide
        // screen gives 160 by 160.
        int side = Resources.getSystem().getDisplayMetrics().widthPixels / 2;
        assertEquals(side, lp.width);
        assertEquals(side, lp.height);
        long t = SystemClock.uptimeMillis();
        View widget = w.get().widgetView;
        // Dragging from (100, 100) to (140, 120) moves the widget by the same 40 and 20 pixels.
        widget.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        widget.dispatchTouchEvent(MotionEvent.obtain(t, t + 9, MotionEvent.ACTION_MOVE, 140, 120, 0));
        assertEquals(40, lp.x);
        assertEquals(20, lp.y);
        ShadowWindowManagerImpl wm = org.robolectric.shadow.api.Shadow.extract(app.getSystemService("window"));
        assertTrue(wm.getViews().contains(widget));
        assertFalse(wm.getViews().contains(first));
        // The close button makes the service stop itself, and destroying the service then removes
        // the view.
        widget.findViewById(R.id.close).performClick();
        assertTrue(shadowOf(w.get()).isStoppedBySelf());
        w.destroy();
        assertFalse(wm.getViews().contains(widget));
        // Clicking the toggle again stops the widget service.
        a.floatingWidgetToggleButton.performClick();
        assertEquals(a.widgetIntent, shadowOf(app).getNextStoppedService());
        chooseSize("");
        // An empty size asks for a restart and falls back to 0.75.
        assertEquals("Kindly restart the app, to function", toast());
        assertEquals(0.75f, size(), 0);
        a.floatingWidgetToggleButton.performClick();
        // 1000 is not accepted and leaves 0.75 stored.
        chooseSize("1000");
        assertEquals(0.75f, size(), 0);
        a.floatingWidgetToggleButton.performClick();
        chooseSize("40");
        a.floatingWidgetToggleButton.performClick();
        // After 40 has been saved, non-numeric input resets both the stored size and the label
        // back to 75%.
        chooseSize("abc");
        assertEquals("75%", a.floatingWidgetToggleButton.getText().toString());
        assertEquals(0.75f, size(), 0);
    }

    @Test
    public void withoutOverlayPermissionItIsAskedForAndTheWidgetStartsOnceGranted() {
        ShadowSettings.setCanDrawOverlays(false);
        open(-1);
        tap();
        // Without the overlay permission no widget service starts, and the user is sent to the
        // overlay settings screen for this package.
        assertNull(w);
        assertEquals("Enable the option, To use this feature.", toast());
        Intent ask = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        assertEquals("package:com.zaltetor.myown", ask.getDataString());
        // A cancelled result (0) starts nothing, while RESULT_OK (-1), with the permission now
        // granted, starts WidgetService.
        shadowOf(a).receiveResult(ask, 0, null);
        assertNull(shadowOf(app).getNextStartedService());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(a).receiveResult(ask, -1, null);
        assertEquals(WidgetService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void soundCheckboxAndLabelStoreTheChoiceAndPreview() {
        open(-1);
        // Clicking the box unchecks sound, stored as false. Clicking the label, the third child of
        // its parent, turns sound back on, shows a toast and plays a preview.
        a.soundCheckbox.performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(a).getBoolean("NotificationSoundOnReload", true));
        ((ViewGroup) a.soundCheckbox.getParent()).getChildAt(2).performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(a).getBoolean("NotificationSoundOnReload", false));
        assertEquals("Sound beep on each reload interval.", toast());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(a.notificationSound).getState());
    }

    /**
     * Clears toasts, then takes the screen into the background and back to the foreground, as when
     * the user returns from the other app.
     */
    void comeBack() {
        ShadowToast.reset();
        c.pause().stop().restart().resume();
    }

    @Test
    public void comingBackShowsTheAppOpenAdWithinTheMaximumThenTheBillingOffer() throws Exception {
        // Allows one app-open ad on return and asks for the remove-ads purchase after it.
        remote("{\"ReloadInOtherBrowserForegroundOpenMaxAdCount\":1,\"ReloadInOtherAppRemoveAdsBillingAfterInterstitial\":true}");
        open(-1);
        comeBack();
        assertTrue(AppOpenAdManager.showing);
        // No purchase offer appears while the ad shows; it comes after the ad closes, within a
        // second.
        assertNull(toast());
        idle(1);
        assertFalse(AppOpenAdManager.showing);
        assertTrue(toast().startsWith("Purchase unavailable"));
        // The second return is past the maximum of one, so no ad shows, but the purchase offer
        // still does.
        comeBack();
        assertFalse(AppOpenAdManager.showing);
        assertTrue(toast().startsWith("Purchase unavailable"));
    }

    @Test
    public void comingBackShowsAnInterstitialWhenNoAppOpenAdAndNoAdForPro() throws Exception {
        remote("{\"ReloadInOtherBrowserForegroundOpenMaxAdCount\":5,\"OverallAppInterstitialAdMaximumCount\":1}");
        open(-1);
        // With no app-open ad and a load marked as in progress, the ready interstitial is shown
        // instead.
        AppOpenAdManager.ad = null;
        AppOpenAdManager.loading = true;
        AdManager.interstitialAd = new InterstitialAd();
        comeBack();
        idle(1);
        assertEquals(1, AdManager.showCount);
        // For a pro user, even with a loaded app-open ad, returning shows neither an ad nor an
        // offer.
        ProStatus.setPro(a, true);
        AppOpenAdManager.loading = false;
        AppOpenAdManager.loadAd(a);
        idle(1);
        comeBack();
        assertFalse(AppOpenAdManager.showing);
        assertNull(toast());
    }

    @Test
    public void backOnceWarnsTwiceLeavesAndLeavingStopsEverything() {
        open(-1);
        tap();
        a.onBackPressed();
        // The first back press only warns.
        assertEquals("Please click BACK again to exit", toast());
        assertFalse(a.isFinishing());
        // After two seconds the warning has lapsed, so the next back press warns again and a quick
        // third one leaves.
        idle(2);
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // Destroying the finished screen stops the timer, the notification and the widget service.
        c.pause().stop().destroy();
        assertFalse(ReloadTimer.running);
        assertNull(notes.getNotification(123));
        assertEquals(a.widgetIntent, shadowOf(app).getNextStoppedService());
    }
}
