package helpers;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Checks the store for a newer version and starts the immediate update flow when there is one. The
 * result comes back to the activity's onActivityResult with {@link #REQUEST_CODE}.
 */
public class AppUpdateHelper {
    public static final int REQUEST_CODE = 367;

    public final Activity activity;
    public final AppUpdateManager updateManager;

    /** Starts the first check at once. */
    public AppUpdateHelper(Activity activity) {
        this.activity = activity;
        updateManager = AppUpdateManagerFactory.create(activity);
        requestUpdate();
    }

    public void requestUpdate() {
        updateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
            if (info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE
                    || !info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                Log.d("AppUpdateHelper", "No update to install: " + info.updateAvailability());
                return;
            }
            try {
                updateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, REQUEST_CODE);
            } catch (IntentSender.SendIntentException e) {
                Log.e("AppUpdateHelper", "Could not start the update flow", e);
            }
        });
    }
}
