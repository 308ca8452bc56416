package trackers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.tasks.TaskRunner;

/**
 * A tracker that, while tracking, takes its state from the system broadcasts of its actions.
 */
public abstract class BroadcastTracker<T> extends ConstraintTracker<T> {
    public final IntentFilter filter = new IntentFilter();
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setState(fromIntent(intent));
        }
    };

    public BroadcastTracker(Context context, TaskRunner taskExecutor, String... actions) {
        super(context, taskExecutor);
        for (String action : actions) {
            filter.addAction(action);
        }
    }

    /** The state a received broadcast tells of. */
    public abstract T fromIntent(Intent intent);

    /** The last sticky broadcast of action, or null. */
    public Intent sticky(String action) {
        return appContext.registerReceiver(null, new IntentFilter(action));
    }

    @Override
    public void startTracking() {
        appContext.registerReceiver(receiver, filter);
        setState(readState());
    }

    @Override
    public void stopTracking() {
        appContext.unregisterReceiver(receiver);
    }
}
