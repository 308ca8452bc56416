/*
 * Applies the count typed in Home's dialog when Save is tapped. Empty text stores -1 and shows the
 * infinity sign, a whole number is stored and shown as typed, and anything else shows an error
 * toast and leaves the dialog open.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltetor.myown.StandaloneActivities.Home;

/**
 * Save in Home's count dialog: the typed count becomes the maximum reload count, an empty one means
 * no limit (-1, shown as the infinity sign).
 */
public final class CustomSizeClickListener implements View.OnClickListener {
    public final Home activity;
    public final TextView countInput;
    public final TextView countView;
    public final String infinity;
    public final Dialog dialog;

    public CustomSizeClickListener(Home activity, TextView countInput, TextView countView, String infinity, Dialog dialog) {
        this.activity = activity;
        this.countInput = countInput;
        this.countView = countView;
        this.infinity = infinity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The text is not trimmed, so " 5 " fails to parse and is reported as an error rather than
        // accepted or treated as empty.
        String count = countInput.getText().toString();
        if (count.isEmpty()) {
            activity.maxReloadCount = -1;
            countView.setText(infinity);
        } else {
            try {
                // Negative text such as "-3" parses and is stored as it is. A value beyond int
                // range, such as "3000000000", throws and lands in the catch.
                activity.maxReloadCount = Integer.parseInt(count);
            } catch (NumberFormatException e) {
                Toast.makeText(activity, "Error : " + e.getMessage(), Toast.LENGTH_LONG).show();
                // Returning before dismiss keeps the dialog open for a correction, and
                // maxReloadCount keeps its old value because the assignment never ran.
                return;
            }
            countView.setText(count);
        }
        dialog.dismiss();
    }
}
