/*
 * Dialog button listener that only dismisses its dialog, shared through one stateless instance for
 * any button.
 */
package app.reloadui;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();
    @Override
    public final void onClick(DialogInterface dialog, int which){
        dialog.dismiss();
    }
}
