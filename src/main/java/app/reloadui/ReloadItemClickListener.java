/*
 * Handles a tap on a row of the installed-app list. It stops any running reload timer and floating
 * widget service, points the timer at the tapped row's launcher entry, restarts reloading and the
 * notification, and on API 23 or newer reopens the widget.
 */
package app.reloadui;

import android.os.Build;
import android.view.View;

import com.zaltetor.myown.ReloadInOtherApp.ReloadInOtherApps;
import com.zaltetor.myown.ReloadInOtherApp.ReloadTimer;

import java.util.Objects;

public final class ReloadItemClickListener implements View.OnClickListener{
    public final ReloadInOtherApps.AppListAdapter adapter;
    public final ReloadInOtherApps.AppListAdapter.AppViewHolder itemHolder;

    public ReloadItemClickListener(ReloadInOtherApps.AppListAdapter adapter, ReloadInOtherApps.AppListAdapter.AppViewHolder itemHolder){
        this.adapter = adapter;
        this.itemHolder = itemHolder;
    }

    @Override
    public final void onClick(View view){
        // The holder's adapter position indexes resolvedActivities, so the list must match the
        // adapter's rows.
        int clickedItemPosition = itemHolder.getAdapterPosition();
        // The view's context must be the activity itself; any other context throws
        // ClassCastException here.
        ReloadInOtherApps activity = (ReloadInOtherApps) view.getContext();
        Objects.requireNonNull(activity);
        if(ReloadTimer.running)
            ReloadTimer.stop();

        if(activity.widgetIntent != null){ // remove if floating widget is visible
            activity.stopService(activity.widgetIntent);
            activity.widgetIntent = null;
        }

        // NEW APP SELECTED
        activity.notificationController.cancel();
        ReloadTimer.launcherInfo = activity.resolvedActivities.get(clickedItemPosition);
        activity.startReloading();
        activity.notificationController.show(activity.reloadTime);

        // the floating widget needs API 23 or newer
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            activity.startFloatingWidget();
    }
}
