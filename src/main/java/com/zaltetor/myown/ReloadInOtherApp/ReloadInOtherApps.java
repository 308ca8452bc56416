/*
 * Repeatedly opens a URL in an app the user picks from the activities able to view it, and lets
 * the user pause, resume or stop that cycle from a notification or a floating widget. Tapping an
 * app row stores its ResolveInfo in the static ReloadTimer.launcherInfo and calls startReloading,
 * which starts the shared ReloadTimer with a callback that plays a sound, relaunches the URL
 * through reloadUrl and stops at the optional maximum. Notification buttons and widget long
 * presses arrive as local broadcasts, with BroadcastRedirector turning received broadcasts into
 * local ones. controlReceiver handles the pause, resume and stop actions and longPressReceiver
 * reuses it. They share the tri-state paused field with the timer callback, and onDestroy stops
 * the timer, notification, widget service and sound together.
 */
package com.zaltetor.myown.ReloadInOtherApp;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Browser;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zaltetor.myown.R;

import ads.manager.AppOpenAdManager;
import ads.manager.BannerManager;
import app.ads.AdManager;
import app.billing.ProStatus;
import config.RemoteConfig;
import app.reloadui.DismissDialogListener;
import app.reloadui.ReloadItemClickListener;
import app.reloadui.SaveWidgetSizeListener;
import app.reloadui.SoundToggleListener;

import java.util.List;
import java.util.concurrent.Executors;

public class ReloadInOtherApps extends AppCompatActivity implements LifecycleObserver {

    public EditText urlEditText;
    public ProgressBar progressBar;
    public TextView statusTextView;
    public MaterialCheckBox soundCheckbox;
    public ToggleButton floatingWidgetToggleButton;
    /**
     * Activities that can handle ACTION_VIEW for url, found once in onCreate; adapter positions
     * index straight into this list.
     */
    public List<ResolveInfo> resolvedActivities;
    public String url = "https://google.com/";
    /**
     * Interval handed to ReloadTimer.start and shown in the info dialog; stays 30 unless the
     * launching intent carries a TIME extra.
     */
    public int reloadTime = 30;
    public int reloadCount = 0;
    /**
     * -1 means no limit; any other value stops the session once ReloadTimer.cycles reaches it.
     */
    public int maximumReloadCount = -1;
    /**
     * Tri-state: null means no session (before the first start or after stop), true means paused
     * and false means running; long presses and the overlay-permission return both check it.
     */
    public Boolean paused = null;
    /**
     * Set by the first BACK press and cleared 2 seconds later, so only a second press inside that
     * window leaves the screen.
     */
    public boolean exitRequested = false;
    /**
     * Lets onMoveToForeground skip its first call, so no ad is shown on the initial start.
     */
    public boolean firstStart = true;
    /**
     * Null until startFloatingWidget starts the widget service; kept so stop, toggle-off and
     * onDestroy can stop that same service.
     */
    public Intent widgetIntent;
    public MediaPlayer notificationSound;
    public NotificationHelper notificationController;
    /**
     * Handles the pause, resume and stop actions from the notification buttons. The pause and
     * resume branches swap the pause/resume buttons on the same notification id, so the
     * update replaces the existing notification rather than adding a second one.
     */
    public final BroadcastReceiver controlReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Pause: stops the timer and broadcasts the paused label under KEY_TICK_TIME, the key
            // the tick callback uses, so listeners show it in place of the countdown.
            if (intent.getAction().equals("KEY_CUSTOM_NOTIFICATION_PAUSE")) {
                if (ReloadTimer.running) ReloadTimer.stop();
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(
                        new Intent("KEY_TICK_TIME").putExtra("KEY_TICK_TIME", getString(R.string.paused)));
                NotificationHelper helper = notificationController;
                // A failed notification update only shows a toast and is recorded in Crashlytics;
                // paused is still set to true afterwards.
                try {
                    helper.remoteViews.setViewVisibility(R.id.pause_button, View.GONE);
                    helper.remoteViews.setViewVisibility(R.id.resume_button, View.VISIBLE);
                    helper.remoteViews.setViewVisibility(R.id.progressbar_layout, View.GONE);
                    helper.notificationManager.notify(NotificationHelper.notificationId, helper.builder.build());
                } catch (Exception e) {
                    Toast.makeText(helper.context, "Error : " + e.getMessage(), Toast.LENGTH_LONG).show();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                paused = true;
                Log.d("BroadcastHandler", "OnPauseNotificationReceived");
            } else if (intent.getAction().equals("KEY_CUSTOM_NOTIFICATION_RESUME")) {
                // startReloading resets ReloadTimer.cycles to 0 and opens the URL at once, so
                // resuming restarts the count instead of continuing it.
                startReloading();
                paused = false;
                NotificationHelper helper = notificationController;
                try {
                    helper.remoteViews.setViewVisibility(R.id.pause_button, View.VISIBLE);
                    helper.remoteViews.setViewVisibility(R.id.resume_button, View.GONE);
                    helper.remoteViews.setViewVisibility(R.id.progressbar_layout, View.VISIBLE);
                    helper.notificationManager.notify(NotificationHelper.notificationId, helper.builder.build());
                } catch (Exception e) {
                    Toast.makeText(helper.context, "Error : " + e.getMessage(), Toast.LENGTH_LONG).show();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                Log.d("BroadcastHandler", "OnResumeNotificationReceived");
            } else if (intent.getAction().equals("KEY_CUSTOM_NOTIFICATION_STOP")) {
                // Stop ends the timer, removes the notification and the widget service, and sets
                // paused to null so later long presses are ignored.
                if (ReloadTimer.running) ReloadTimer.stop();
                notificationController.cancel();
                if (widgetIntent != null) {
                    stopService(widgetIntent);
                }
                paused = null;
            }
            Log.d("BroadcastHandler", intent.getAction());
        }
    };
    /**
     * Toggles pause and resume by feeding controlReceiver the matching action, so both input paths
     * share one code path.
     */
    public final BroadcastReceiver longPressReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Null means no session is active, so a long press then does nothing.
            if (paused == null) {
                return;
            }
            if (paused) {
                controlReceiver.onReceive(context, new Intent("KEY_CUSTOM_NOTIFICATION_RESUME"));
            } else if (!paused) {
                controlReceiver.onReceive(context, new Intent("KEY_CUSTOM_NOTIFICATION_PAUSE"));
            }
            Log.d("BroadcastHandler", intent.getAction());
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reload_in_other_apps);
        AppOpenAdManager.loadAd(this);
        new BannerManager(this, findViewById(R.id.banner_ad), AdSize.LARGE_BANNER);
        // Only these three actions reach controlReceiver; they are local broadcasts, such as the
        // ones BroadcastRedirector sends.
        IntentFilter iF = new IntentFilter();
        iF.addAction("KEY_CUSTOM_NOTIFICATION_PAUSE");
        iF.addAction("KEY_CUSTOM_NOTIFICATION_RESUME");
        iF.addAction("KEY_CUSTOM_NOTIFICATION_STOP");
        LocalBroadcastManager.getInstance(this).registerReceiver(controlReceiver, iF);
        LocalBroadcastManager.getInstance(this).registerReceiver(longPressReceiver, new IntentFilter("LONG_PRESS"));
        // Asks for the notification permission whenever NotificationHelper reports notifications
        // are off, since the controls live in the notification.
        if (!NotificationHelper.notificationsEnabled(this)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
            Toast.makeText(this, "Please allow this permission", Toast.LENGTH_LONG).show();
        }
        AppInitializer.initialize(this);
        // Each extra overrides its default only when present; otherwise url, reloadTime and
        // maximumReloadCount keep their field values.
        if (getIntent().hasExtra("URL")) {
            url = getIntent().getStringExtra("URL");
        }
        if (getIntent().hasExtra("TIME")) {
            reloadTime = getIntent().getIntExtra("TIME", 30);
        }
        if (getIntent().hasExtra("MAXIMUM_RELOAD_COUNT")) {
            maximumReloadCount = getIntent().getIntExtra("MAXIMUM_RELOAD_COUNT", -1);
        }
        // Built with the application context; every notification update in this class goes through
        // this one helper.
        notificationController = new NotificationHelper(getApplicationContext());
        notificationSound = MediaPlayer.create(this, R.raw.notification);
        findViewById(R.id.imageViewBack).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.imageView_UpgradeToPro).setOnClickListener(view -> ProStatus.launchBilling(ReloadInOtherApps.this));
        progressBar = this.findViewById(R.id.progressBar);
        statusTextView = this.findViewById(R.id.statusTextView);
        urlEditText = this.findViewById(R.id.urlEditText);
        urlEditText.setText(url);
        floatingWidgetToggleButton = this.findViewById(R.id.floatingWidgetToggleButton);
        soundCheckbox = this.findViewById(R.id.SoundNotificationCheckbox);
        // The URL comes from the intent and is only displayed, so editing is disabled.
        urlEditText.setEnabled(false);
        soundCheckbox.addOnCheckedStateChangedListener(new SoundToggleListener(this));
        // Restores the saved sound choice, which is on when nothing has been stored yet.
        soundCheckbox.setChecked(PreferenceManager.getDefaultSharedPreferences(ReloadInOtherApps.this).getBoolean("NotificationSoundOnReload", true));
        // Free users get the upgrade card and no back arrow; other users get the opposite.
        if (ProStatus.isFreeUser(this)) {
            findViewById(R.id.imageViewBack).setVisibility(View.GONE);
            findViewById(R.id.CardView_upgradeToPro).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.imageViewBack).setVisibility(View.VISIBLE);
            findViewById(R.id.CardView_upgradeToPro).setVisibility(View.GONE);
        }
        String[] FloatingWidgetSizesArray = getResources().getStringArray(R.array.floating_widget_size);
        try {
            // FloatingWidgetSize holds a fraction, or -1 when the widget was switched off; a
            // missing key reads as 0, which is not -1, so the toggle starts checked. The label
            // turns the fraction into a percentage, e.g. 0.75 gives Math.round(75.0) and "75%". An
            // exception leaves the toggle as the layout sets it.
            if (PreferenceManager.getDefaultSharedPreferences(ReloadInOtherApps.this).getFloat("FloatingWidgetSize", 0) != -1) {

                floatingWidgetToggleButton.setChecked(true);
                floatingWidgetToggleButton.setText(Math.round(100 * PreferenceManager.getDefaultSharedPreferences(ReloadInOtherApps.this).getFloat("FloatingWidgetSize", Float.parseFloat(FloatingWidgetSizesArray[2].replace("%", "")) / 100)) + "%");

            }
        } catch (Exception ignored) {
        }
        {
            View view = statusTextView;
            // Fades the status text from opaque to transparent over 500 ms and back, repeating
            // without end, so it blinks.
            Animation anim = new AlphaAnimation(1.0f, 0.0f);
            anim.setDuration(500); //You can manage the time of the blink with this parameter
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            view.startAnimation(anim);
        }
        // Runs MobileAds initialization on a separate single thread instead of in the middle of
        // onCreate.
        Executors.newSingleThreadExecutor().execute(this::initializeAds);
        // This intent is only used to ask the package manager which activities can view the URL.
        // From API 23, MATCH_ALL lists every matching activity, not only the default ones.
        final Intent dummyIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            resolvedActivities = getPackageManager().queryIntentActivities(dummyIntent, PackageManager.MATCH_ALL);
        } else {
            resolvedActivities = getPackageManager().queryIntentActivities(dummyIntent, 0);
        }
        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
        // Stops any running timer before swapping launcherInfo, so only one cycle runs;
        // startReloading then opens the URL at once and the widget starts only if its toggle is
        // on.
        mRecyclerView.setAdapter(new AppListAdapter(position -> {
            // Reload the URL in the chosen app
            if (ReloadTimer.running) ReloadTimer.stop();
            ReloadTimer.launcherInfo = resolvedActivities.get(position);
            startReloading();
            startFloatingWidget();
        }));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(ReloadInOtherApps.this).unregisterReceiver(controlReceiver);
        LocalBroadcastManager.getInstance(ReloadInOtherApps.this).unregisterReceiver(longPressReceiver);
        Log.d("ReloadInOtherApps", "onDestroy");
        // Stops the timer, notification and widget service together and releases the sound, so
        // none of them outlive this screen.
        if (ReloadTimer.running) {
            ReloadTimer.stop();
        }
        notificationController.cancel();
        if (widgetIntent != null) {
            stopService(widgetIntent);
        }
        if (notificationSound != null) {
            notificationSound.release();
        }
    }

    @Override
    public final void onBackPressed() {
        if (exitRequested) {
            super.onBackPressed();
        } else {
            exitRequested = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            // Clears the flag after 2000 ms, so a later single press warns again instead of
            // exiting.
            new Handler().postDelayed(() -> exitRequested = false, 2000); // 2000 milliseconds = 2 seconds
        }
    }

    private void initializeAds() {
        MobileAds.initialize(this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reached after returning from the overlay settings screen; the widget starts only if the
        // permission is now granted and a session is running.
        if (Settings.canDrawOverlays(this)) {
            if (paused != null && !paused) {
                startFloatingWidget();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // The first ON_START just clears the flag and returns.
        if (firstStart) {
            firstStart = false;
            return;
        }
        Log.d("onMoveToForeground", "onMoveToForeground");
        AppOpenAdManager.AppOpenAdCallback callback = new AppOpenAdManager.AppOpenAdCallback() {
            @Override
            public void onAdFinished() {
                // After an app-open ad, remote config decides whether the billing screen opens
                // next.
                if (RemoteConfig.instance.get().getBoolean("ReloadInOtherAppRemoveAdsBillingAfterInterstitial")) {
                    ProStatus.launchBilling(ReloadInOtherApps.this);
                }
            }

            @Override
            public void onAdUnavailable() {
                // If no app-open ad is ready, an interstitial is shown instead.
                AdManager.showInterstitial(ReloadInOtherApps.this, null);
            }
        };
        // Shows no app-open ad when the remote maximum is below
        // AppOpenAdManager.trackActivityVisit's count or the user is not on the free tier;
        // onAdFinished then runs directly and may still open billing.
        if ((int) RemoteConfig.instance.get().getLong("ReloadInOtherBrowserForegroundOpenMaxAdCount") < AppOpenAdManager.trackActivityVisit(this) || !ProStatus.isFreeUser(this)) {
            Log.d(AppOpenAdManager.class.getSimpleName(), "Current Ad count : " + AppOpenAdManager.trackActivityVisit(this));
            callback.onAdFinished();
        } else {
            AppOpenAdManager.showAd(this, callback);
        }
    }

    public void InfoSettings(View ignoredView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ReloadInOtherApps.this);
        // The maximum is appended only when one is set, e.g. 3 cycles, a limit of 10 and time 30
        // give "Reloads done : 3 / 10" and "Time : 30".
        String message = "Reloads done : " + ReloadTimer.cycles;
        if (maximumReloadCount != -1) message += " / " + maximumReloadCount;
        message += "\nTime : " + reloadTime;
        message += "\n" + "Use Notification(Button) or Floating widget(Long Press) to Pause/Resume.";
        builder.setTitle("Settings").setMessage(message).setPositiveButton("OK", DismissDialogListener.INSTANCE);
        builder.create().show();
    }

    public final void startReloading() {
        // Set before the timer starts, so long presses and the overlay-permission return see a
        // running session.
        paused = false;

        ReloadTimer.ReloadCallback onFinish = new ReloadTimer.ReloadCallback() {
            private void onFinishFunction() {
                Log.d("WidgetService", "onFinishFunction");
                // Sound plays only while the checkbox is checked, read at each reload, so toggling
                // takes effect on the next reload.
                if (soundCheckbox.isChecked()) {
                    notificationSound.start();
                }
                reloadUrl(url, ReloadTimer.launcherInfo);
                // Checked after the reload, e.g. with a limit of 5 the session ends once cycles is
                // 5 or more; with -1 it never ends here. It stops through the same path as the
                // notification's stop button.
                if (maximumReloadCount != -1 && ReloadTimer.cycles >= maximumReloadCount) {
                    Toast.makeText(ReloadInOtherApps.this, "Maximum count reached : " + ReloadTimer.cycles, Toast.LENGTH_LONG).show();
                    controlReceiver.onReceive(ReloadInOtherApps.this.getApplicationContext(), new Intent("KEY_CUSTOM_NOTIFICATION_STOP"));

                }
            }

            @Override
            public void onReload() {
                onFinishFunction();
            }

            // Each second: the notification, the floating widget and the screen show the time left.
            @Override
            public void onTickFunction(long currentTime, int totalTime) {
                notificationController.changeNotification((int) currentTime);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("KEY_TICK_TIME").putExtra("KEY_TICK_TIME", String.valueOf(currentTime)));
                // The maximum is reset on every tick, so the bar always spans the total time
                // ReloadTimer passes in.
                progressBar.setMax(totalTime);
                progressBar.setProgress((int) currentTime);
            }
        };
        // running and cycles are static and shared, so this resets the count for whichever
        // launcher is now selected.
        ReloadTimer.running = true;
        ReloadTimer.cycles = 0;
        ReloadTimer.start(onFinish, reloadTime);
        // Calls the callback once directly, so the URL opens immediately rather than only after
        // the first interval.
        onFinish.onReload();
    }

    /**
     * synchronized keeps two reload calls on this activity from launching intents at the same
     * time.
     */
    public synchronized void reloadUrl(String inputURL, ResolveInfo launcherInfo) {
        Log.d("ReloadInOtherApps", "PackageName : " + launcherInfo.activityInfo.packageName + " TargetActivity : " + launcherInfo.activityInfo.targetActivity + " parentActivityName : " + launcherInfo.activityInfo.parentActivityName + " Name : " + launcherInfo.activityInfo.name + " applicationInfo : " + launcherInfo.activityInfo.applicationInfo + " Str : " + launcherInfo.toString());

        try {
            // A "package:" URL launches that app's main entry point; the prefix is stripped, so
            // "package:a.b" launches package a.b and nothing starts if it has no launch intent.
            if (inputURL.startsWith("package:")) {
                Intent packageIntent = getPackageManager().getLaunchIntentForPackage(inputURL.replace("package:", ""));
                if (packageIntent != null) {
                    startActivity(packageIntent);
                }
            } else if (launcherInfo.activityInfo != null) {
                // Targets the exact chosen activity with the URL; EXTRA_APPLICATION_ID names this
                // app as the caller, and FLAG_ACTIVITY_NEW_TASK opens it in its own task.
                Intent LauncherIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(inputURL));
                LauncherIntent.setPackage(launcherInfo.activityInfo.packageName);
                LauncherIntent.setClassName(launcherInfo.activityInfo.packageName, launcherInfo.activityInfo.name);
                LauncherIntent.putExtra(Browser.EXTRA_APPLICATION_ID, getApplicationContext().getPackageName());
                LauncherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(LauncherIntent);

            } else {
                startActivityIfNeeded(new Intent(Intent.ACTION_VIEW).setPackage(launcherInfo.activityInfo.packageName).setData(Uri.parse(url)), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any launch failure is printed and shown as a short toast holding the URL in corner
            // brackets.
            Toast.makeText(getApplicationContext(), "「" + inputURL + "」", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs on each toggle tap; a checked toggle opens the size picker, an unchecked one turns the
     * widget off.
     */
    public void FloatingWidgetToggleButton(View view) {
        if (!(view instanceof ToggleButton)) return;
        if (floatingWidgetToggleButton.isChecked()) {
            Dialog dialog = new Dialog(ReloadInOtherApps.this);
            dialog.setContentView(R.layout.dialog_floating_widget_size);
            String[] FloatingWidgetSizesArray = getResources().getStringArray(R.array.floating_widget_size);
            ArrayAdapter<String> WidgetSizesAdapter = new ArrayAdapter<>(ReloadInOtherApps.this, R.layout.reload_in_other_app_dropdown_menu, FloatingWidgetSizesArray);
            AutoCompleteTextView ChooseSizeTextView = dialog.findViewById(R.id.ChooseSizeTextView);
            ChooseSizeTextView.setAdapter(WidgetSizesAdapter);
            MaterialButton SaveButton = dialog.findViewById(R.id.MaterialButton_Save);
            // SaveWidgetSizeListener gets the picker, the size list and the dialog to handle the
            // chosen size when Save is pressed.
            SaveButton.setOnClickListener(new SaveWidgetSizeListener(ReloadInOtherApps.this, ChooseSizeTextView, FloatingWidgetSizesArray, dialog));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The dialog can't be dismissed by an outside tap, so it closes only through its own
            // controls.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // The width and height are applied after show, once the window exists, so the dialog
            // spans the screen width.
            dialog.getWindow().setAttributes(lp);
        } else {
            // -1 marks the widget as off; onCreate reads this value to set the toggle's starting
            // state.
            PreferenceManager.getDefaultSharedPreferences(ReloadInOtherApps.this).edit().putFloat("FloatingWidgetSize", -1f).apply();
            if (widgetIntent != null) {
                stopService(widgetIntent);
            }
        }
    }

    public void SoundNotificationCheckboxTextView(View ignoredView) {
        // Tapping the label flips the checkbox, the same as tapping the box itself.
        soundCheckbox.setChecked(!soundCheckbox.isChecked());
    }

    public final void startFloatingWidget() {
        // Does nothing unless the widget toggle is on.
        if (!floatingWidgetToggleButton.isChecked()) return;
        Toast.makeText(this, "Long press App image to Pause/Resume.", Toast.LENGTH_LONG).show();
        if (Settings.canDrawOverlays(this)) {
            // Any running widget service is stopped first, so restarting on a new app choice
            // leaves only one widget.
            if (widgetIntent != null) {
                stopService(widgetIntent);
            }
            widgetIntent = new Intent(this, WidgetService.class);
            startService(widgetIntent);
        } else {
            // Without overlay permission it opens this app's overlay settings; onActivityResult
            // starts the widget once the user returns with the permission granted.
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 0);
            Toast.makeText(this, "Enable the option, To use this feature.", Toast.LENGTH_SHORT).show();
        }
    }

    public interface AppClickListener {
        /**
         * Receives the adapter position of the tapped row, which indexes resolvedActivities.
         */
        void configApps(int position);
    }

    /**
     * Shows one row per resolved activity, with its label and icon loaded through the package
     * manager.
     */
    public final class AppListAdapter extends RecyclerView.Adapter {
        public final PackageManager packageManager;
        public final ReloadInOtherApps.AppClickListener clickListener;

        public AppListAdapter(ReloadInOtherApps.AppClickListener clickListener) {
            this.packageManager = ReloadInOtherApps.this.getPackageManager();
            this.clickListener = clickListener;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AppViewHolder viewHolder = (AppViewHolder) holder;
            // One listener serves the row, the name and the icon, so a tap anywhere on the row has
            // the same effect.
            ReloadItemClickListener ReloadItemClickListener = new ReloadItemClickListener(this, viewHolder);
            viewHolder.itemView.setOnClickListener(ReloadItemClickListener);
            viewHolder.nameView.setOnClickListener(ReloadItemClickListener);
            viewHolder.iconView.setOnClickListener(ReloadItemClickListener);
            viewHolder.nameView.setText(resolvedActivities.get(position).activityInfo.loadLabel(packageManager));
            viewHolder.iconView.setImageDrawable(resolvedActivities.get(position).loadIcon(packageManager));
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int ignoredViewType) {
            return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_app_selection, parent, false));
        }

        @Override
        public final int getItemCount() {
            // Row count matches resolvedActivities, so positions passed to clickListener are valid
            // list indices.
            return resolvedActivities.size();
        }

        public final class AppViewHolder extends RecyclerView.ViewHolder {
            public ImageView iconView;
            public TextView nameView;

            public AppViewHolder(View itemView) {
                super(itemView);
                this.iconView = itemView.findViewById(R.id.AppNameImageView);
                this.nameView = itemView.findViewById(R.id.AppNameTextView);
            }
        }
    }

    // Forwards a received broadcast action as a local broadcast.
    public static class BroadcastRedirector extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            Log.d("PendingIntent", "Action : " + intent.getAction());
            // Only the action is copied into the local broadcast; extras on the received intent
            // are dropped.
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(intent.getAction()));
        }
    }
}
