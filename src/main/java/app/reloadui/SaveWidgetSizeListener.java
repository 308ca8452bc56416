package app.reloadui;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import app.billing.ProStatus;

import com.zaltetor.myown.ReloadInOtherApp.ReloadInOtherApps;

import java.util.Objects;

public final class SaveWidgetSizeListener implements View.OnClickListener {
    public final ReloadInOtherApps activity;
    public final AutoCompleteTextView sizeInput;
    public final String[] sizePresets;
    public final Dialog dialog;

    public SaveWidgetSizeListener(ReloadInOtherApps activity, AutoCompleteTextView sizeInput, String[] sizePresets, Dialog dialog){
        this.activity = activity;
        this.sizeInput = sizeInput;
        this.sizePresets = sizePresets;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v){
        Objects.requireNonNull(activity);
        String value = sizeInput.getText().toString();
        // Empty input, text of four or more characters or text that is not a number (with an
        // optional percent sign) falls back to the third preset. Other text is used as typed.
        if(value.isEmpty() || value.length() >= 4 || !value.matches("\\d+(\\.\\d*)?%?"))
            activity.floatingWidgetToggleButton.setText(sizePresets[2]);
        else{
            activity.floatingWidgetToggleButton.setText(value);
            ProStatus.update(activity);
        }

        if(activity.paused != null && !activity.paused)
            Toast.makeText(activity, "Kindly restart the app, to function", Toast.LENGTH_SHORT).show();

        // The button text, minus any percent sign, is stored as a fraction: "75%" is saved as
        // 0.75.
        float scale = Float.parseFloat(activity.floatingWidgetToggleButton.getText().toString().replace("%","")) / 100;
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putFloat("FloatingWidgetSize", scale).apply();
        dialog.dismiss();
    }
}
