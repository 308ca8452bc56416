package trackers;

import android.content.Context;
import android.content.Intent;

import app.tasks.TaskRunner;

/**
 * Whether device storage is not low.
 */
public final class StorageTracker extends BroadcastTracker<Boolean> {
    public StorageTracker(Context context, TaskRunner taskExecutor) {
        super(context, taskExecutor, Intent.ACTION_DEVICE_STORAGE_OK, Intent.ACTION_DEVICE_STORAGE_LOW);
    }

    /** The system keeps the last storage broadcast sticky; none means storage was never low. */
    @Override
    public Boolean readState() {
        Intent last = appContext.registerReceiver(null, filter);
        return last == null || fromIntent(last);
    }

    @Override
    public Boolean fromIntent(Intent intent) {
        return Intent.ACTION_DEVICE_STORAGE_OK.equals(intent.getAction());
    }
}
