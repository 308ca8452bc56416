/*
 * Keeps the reloader's countdown in step with the checkbox after each click.
 */
package app.listeners;

import android.view.View;
import android.widget.CheckBox;

import com.zaltetor.myown.StandaloneActivities.InAppBrowserReloader;

/**
 * The reload checkbox of the settings dialog: checked restarts the countdown, unchecked stops it.
 */
public final class ReloadToggleListener implements View.OnClickListener {
    public final InAppBrowserReloader activity;
    public final CheckBox checkBox;

    public ReloadToggleListener(InAppBrowserReloader activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        // The checkbox has already toggled when the listener runs. If it is unchecked before any
        // timer was made, reloadTimer is null and nothing happens.
        if (checkBox.isChecked())
            activity.startReloadTimer();
        else if (activity.reloadTimer != null)
            activity.reloadTimer.cancel();
    }
}
