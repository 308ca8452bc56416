/*
 * Shows a draggable floating overlay above other apps, holding the target app's icon and the
 * remaining time. onStartCommand inflates the widget, adds it to the WindowManager as a square
 * sized from the screen width and a stored fraction, and registers tickReceiver, which copies the
 * string extra of local "KEY_TICK_TIME" broadcasts into the text. Dragging moves the window, a
 * long press sends a local "LONG_PRESS" broadcast, and the close icon stops the service; onDestroy
 * removes the view and the receiver.
 */
package com.zaltetor.myown.ReloadInOtherApp;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zaltetor.myown.R;

public class WidgetService extends Service {

    public WindowManager windowManager;
    public View widgetView;


    public static final int defaultId = 0;
    public TextView timeText;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        Log.d("WidgetService", "onDestroy");
        // An exception from removeView, for example when the view is no longer attached, is
        // ignored so that the receiver is still unregistered.
        if(widgetView != null && windowManager != null) {
            try {
                windowManager.removeView(widgetView);
            } catch (Exception ignored) {
            }
        }

        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(tickReceiver);
        super.onDestroy();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Overlays need TYPE_APPLICATION_OVERLAY from Android 8 on; older releases use TYPE_PHONE.
        int windowType;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            windowType = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // A repeated start replaces the earlier overlay and its receiver registration.
        if (widgetView != null) {
            windowManager.removeView(widgetView);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(tickReceiver);
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(tickReceiver, new IntentFilter("KEY_TICK_TIME"));

        widgetView = LayoutInflater.from(this).inflate(R.layout.widget_layout, null);
        ImageView iconImageView = widgetView.findViewById(R.id.IconImageView);
        timeText = widgetView.findViewById(R.id.TimeRemaining);
        ImageView CloseAction = widgetView.findViewById(R.id.close);
        CloseAction.setOnClickListener(v -> stopSelf());

        // If the icon cannot be loaded, for example because launcherInfo is null, the layout's
        // default image stays.
        try{
            iconImageView.setImageDrawable(ReloadTimer.launcherInfo.activityInfo.loadIcon(getPackageManager()));
        }
        catch (Exception e){
        }

        // Both dimensions use getWidgetWidth, so the window is square; FLAG_NOT_FOCUSABLE leaves
        // key input with the app underneath.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                getWidgetWidth(),
                getWidgetWidth(),
                windowType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );

        Log.d("FloatingWidget", "Width : " + getWidgetWidth() + " Height : " + getWidgetWidth());
        // With top-start gravity, params.x and params.y are pixel offsets from the top-left
        // corner, which the drag code changes.
        params.gravity = Gravity.TOP | Gravity.START;

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(widgetView, params);
        widgetView.setVisibility(View.VISIBLE);

        GestureDetector gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                LocalBroadcastManager.getInstance(WidgetService.this).sendBroadcast(new Intent("LONG_PRESS"));
            }
        });
        widgetView.setOnTouchListener(new View.OnTouchListener() {
            private int startX, startY;
            private float downRawX, downRawY;
            {
                startX = params.x;
                startY = params.y;
            }
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Events the detector reports as handled skip the drag logic below.
                if (gestureDetector.onTouchEvent(event)) {
                    return true;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Each drag starts from the window position and raw finger position
                        // recorded here: a window at (100,200) touched at (150,260) and moved to
                        // (190,240) ends up at (140,180).
                        startX = params.x;
                        startY = params.y;
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // Raw screen coordinates are used because view-relative ones shift as the
                        // window itself moves.
                        int currentX = startX + (int) (event.getRawX() - downRawX);
                        int currentY = startY + (int) (event.getRawY() - downRawY);
                        params.x = currentX;
                        params.y = currentY;
                        try {
                            windowManager.updateViewLayout(widgetView, params);
                        }catch (Exception e){
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                        Log.d("Coordinates Current", "Y :" + currentY + " X :" + currentX );
                        return true;
                    case MotionEvent.ACTION_UP:
                        // Consuming the release means no click is performed on the widget itself;
                        // only the close icon reacts to taps.
                        return true;
                    default:
                        return false;
                }
            }
        });



        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    /**
     * A 1080 px wide screen with the default fraction 0.4 gives 432 px.
     */
    public int getWidgetWidth() {
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        float percentage = prefs.getFloat("FloatingWidgetSize", 0.4f);
        return (int) (screenWidth * percentage);
    }


    public final BroadcastReceiver tickReceiver = new BroadcastReceiver() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra gives null, and the TextView then shows empty text.
            timeText.setText(intent.getStringExtra("KEY_TICK_TIME"));
        }
    };
}
