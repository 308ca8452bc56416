// Stand-in for Play In-App Updates (com.google.android.play.core.appupdate.AppUpdateManager): updates come through the Play Store app; without it none is available, and with it this stand-in cannot ask, so availability is unknown.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.model.UpdateAvailability;

public final class AppUpdateManager {
    private final Context context;

    AppUpdateManager(Context context) {
        this.context = context;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        int availability;
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            availability = UpdateAvailability.UNKNOWN;
        } catch (PackageManager.NameNotFoundException e) {
            availability = UpdateAvailability.UPDATE_NOT_AVAILABLE;
        }
        return Tasks.forResult(new AppUpdateInfo(availability));
    }

    /** A flow needs an available update, which this stand-in never reports: none starts. */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        return false;
    }
}
