/*
 * Reports whether an active network is connected, asking ConnectivityManager both when tracking
 * starts and on each connectivity broadcast, so the broadcast's own contents are never read.
 */
package trackers;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.tasks.TaskRunner;

/**
 * Whether the device has a connected network, re-read on each connectivity broadcast.
 */
public final class NetworkTracker extends BroadcastTracker<Boolean> {
    public NetworkTracker(Context context, TaskRunner taskExecutor) {
        super(context, taskExecutor, ConnectivityManager.CONNECTIVITY_ACTION);
    }

    @Override
    public Boolean readState() {
        NetworkInfo info = ((ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // No active network gives false.
        return info != null && info.isConnected();
    }

    @Override
    public Boolean fromIntent(Intent intent) {
        return readState();
    }
}
