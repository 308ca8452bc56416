/*
 * Builds, updates and removes a single ongoing countdown notification with a custom layout that
 * shows remaining seconds, a progress bar and pause, resume and stop buttons. The constructor
 * prepares three broadcast PendingIntents aimed at ReloadInOtherApps.BroadcastRedirector, which
 * differ only in their action, and fetches the NotificationManager. show must run before
 * changeNotification, because it creates the RemoteViews and builder that each update mutates and
 * re-posts under the same id. The large icon comes from ReloadTimer.launcherInfo, so that static
 * must be set before show.
 */
package com.zaltetor.myown.ReloadInOtherApp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zaltetor.myown.R;

public final class NotificationHelper {
    /**
     * Every notify and cancel uses this id, so each post replaces the previous notification rather
     * than adding another.
     */
    public static final int notificationId = 123;
    public final Context context;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder builder;
    public RemoteViews remoteViews;
    /**
     * Saved by show and reused by changeNotification as the progress bar's maximum.
     */
    public int totalSeconds;
    /**
     * Only Android 13 and later ask the NotificationManager whether the user allows notifications;
     * earlier releases report true without checking.
     */
    public static boolean notificationsEnabled(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled();
        }
        else return true;
    }
    public NotificationHelper(Context context) {
        this.context = context;
        // All three share request code 0 but stay separate PendingIntents because their Intent
        // actions differ; FLAG_UPDATE_CURRENT reuses an existing matching one instead of creating
        // a duplicate.
        pauseIntent = PendingIntent.getBroadcast(
                context,
                0,
                new Intent(context, ReloadInOtherApps.BroadcastRedirector.class).setAction("KEY_CUSTOM_NOTIFICATION_PAUSE"),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
        );
        resumeIntent = PendingIntent.getBroadcast(
                context,
                0,
                new Intent(context, ReloadInOtherApps.BroadcastRedirector.class).setAction("KEY_CUSTOM_NOTIFICATION_RESUME"),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
        );
        stopIntent = PendingIntent.getBroadcast(
                context,
                0,
                new Intent(context, ReloadInOtherApps.BroadcastRedirector.class).setAction("KEY_CUSTOM_NOTIFICATION_STOP"),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
        );
        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
    /**
     * Returns a BitmapDrawable's own bitmap; any other drawable is rendered into a new ARGB_8888
     * bitmap of its intrinsic size, and createBitmap throws when that size is not positive.
     */
    public Bitmap toBitmap(Drawable drawable) {
        // Check if the drawable is a BitmapDrawable
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // If not, create a new bitmap and draw the drawable onto it
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmap);
        // Without bounds the drawable would draw into an empty rectangle and leave the bitmap
        // blank.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
    public void show(int totalSeconds){
        this.totalSeconds = totalSeconds;
        // Channels exist only from Android 8; creating one whose id already exists does not reset
        // its importance.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel notificationChannel = new NotificationChannel(
                    "web_reloader_channel",
                    "Web Reloader",
                    NotificationManager.IMPORTANCE_HIGH
            );
            notificationManager.createNotificationChannel(notificationChannel);
        }

        remoteViews = new RemoteViews(context.getPackageName(), R.layout.custom_notification_layout);
        remoteViews.setTextViewText(R.id.remaining_time_text, String.valueOf(totalSeconds));

        // Shows the target app's launcher icon, so ReloadTimer.launcherInfo must already be set.
        Bitmap largeIcon = toBitmap(ReloadTimer.launcherInfo.activityInfo.loadIcon(context.getPackageManager()));

        builder = new NotificationCompat.Builder(context, "web_reloader_channel");
        builder.setSmallIcon(R.drawable.notification_icon)
                .setCustomContentView(remoteViews)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setLargeIcon(largeIcon)
                .setPriority(NotificationCompat.PRIORITY_HIGH);

        // Ongoing keeps the notification from being swiped away, and alert-once stops each update
        // from changeNotification from sounding again.
        builder.setOngoing(true);
        builder.setOnlyAlertOnce(true);

        // The bar starts full: for 30 seconds both max and progress are 30, and updates then lower
        // the progress.
        remoteViews.setProgressBar(R.id.PROGRESS_BAR, totalSeconds, totalSeconds, false);
        remoteViews.setOnClickPendingIntent(R.id.pause_button, pauseIntent);
        remoteViews.setOnClickPendingIntent(R.id.resume_button, resumeIntent);
        remoteViews.setOnClickPendingIntent(R.id.stop_button, stopIntent);

        // On Android 13 and later nothing is posted while notifications are disabled; earlier
        // releases always post.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            if(notificationManager.areNotificationsEnabled()){
                notificationManager.notify(notificationId, builder.build());
            }
        }
        else{
            notificationManager.notify(notificationId, builder.build());
        }
    }
    // Updates the remaining time and progress of the shown notification
    public void changeNotification(int time){
        Log.d("ChangeNotification", "time : " + time);
        try {
            // For example, time 12 with totalSeconds 30 shows "12" and fills the bar to 12/30.
            remoteViews.setTextViewText(R.id.remaining_time_text, String.valueOf(time));
            remoteViews.setProgressBar(R.id.PROGRESS_BAR, totalSeconds, time, false);
            notificationManager.notify(notificationId, builder.build());
        } catch (Exception e) {
            Toast.makeText(context, "Error : " + e.getMessage(), Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
    public void cancel(){
        notificationManager.cancel(notificationId);
    }
    public final PendingIntent pauseIntent;
    public final PendingIntent resumeIntent;
    public final PendingIntent stopIntent;
}
