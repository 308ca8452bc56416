/*
 * Reports whether the device is charging. The first value reads the status extra of the sticky
 * battery-changed broadcast, and later values follow the power connected and disconnected
 * broadcasts.
 */
package trackers;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import app.tasks.TaskRunner;

/**
 * Whether the device is charging.
 */
public final class ChargingTracker extends BroadcastTracker<Boolean> {
    public ChargingTracker(Context context, TaskRunner taskExecutor) {
        super(context, taskExecutor, Intent.ACTION_POWER_CONNECTED, Intent.ACTION_POWER_DISCONNECTED);
    }

    @Override
    public Boolean readState() {
        Intent battery = sticky(Intent.ACTION_BATTERY_CHANGED);
        // With no sticky broadcast or no status extra, -1 matches neither case below, so the
        // result is false; a full battery also counts as charging.
        int status = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    @Override
    public Boolean fromIntent(Intent intent) {
        return Intent.ACTION_POWER_CONNECTED.equals(intent.getAction());
    }
}
