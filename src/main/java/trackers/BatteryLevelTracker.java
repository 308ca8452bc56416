/*
 * Reports true while the battery is not low. The first value comes from the sticky battery-changed
 * broadcast, and later values come from the battery okay and low broadcasts that BroadcastTracker
 * registers for.
 */
package trackers;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import app.tasks.TaskRunner;

/**
 * Whether the battery is not low.
 */
public final class BatteryLevelTracker extends BroadcastTracker<Boolean> {
    public BatteryLevelTracker(Context context, TaskRunner taskExecutor) {
        super(context, taskExecutor, Intent.ACTION_BATTERY_OKAY, Intent.ACTION_BATTERY_LOW);
    }

    @Override
    public Boolean readState() {
        Intent battery = sticky(Intent.ACTION_BATTERY_CHANGED);
        // A missing sticky broadcast counts as not low.
        return battery == null || !battery.getBooleanExtra(BatteryManager.EXTRA_BATTERY_LOW, false);
    }

    @Override
    public Boolean fromIntent(Intent intent) {
        return Intent.ACTION_BATTERY_OKAY.equals(intent.getAction());
    }
}
