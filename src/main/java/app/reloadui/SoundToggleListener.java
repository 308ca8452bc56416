/*
 * Saves the reload-beep choice from a MaterialCheckBox to default shared preferences. Checking the
 * box also shows a toast and plays the activity's notification sound once as a sample.
 */
package app.reloadui;

import android.preference.PreferenceManager;
import android.widget.Toast;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.zaltetor.myown.ReloadInOtherApp.ReloadInOtherApps;

import java.util.Objects;

public final class SoundToggleListener implements MaterialCheckBox.OnCheckedStateChangedListener {
    public final ReloadInOtherApps activity;

    public SoundToggleListener(ReloadInOtherApps activity){
        this.activity = activity;
    }

    @Override
    public final void onCheckedStateChangedListener(MaterialCheckBox checkBox, int state){
        // Throws NullPointerException on the click if the listener was built with a null activity.
        Objects.requireNonNull(activity);
        if(state == MaterialCheckBox.STATE_CHECKED) {
            Toast.makeText(activity, "Sound beep on each reload interval.", Toast.LENGTH_SHORT).show();
            // When no sound is loaded, the sample is skipped but true is still stored below.
            if(activity.notificationSound != null)
                activity.notificationSound.start();
            // Any other state stores false under the same key.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("NotificationSoundOnReload", true).apply();
        }
        else
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("NotificationSoundOnReload", false).apply();
    }
}
