/*
 * Exercises Trackers in two ways. The first test fills its second field with an adjacency map and
 * checks that dfs emits each node after its children and throws once a cycle exists. The second
 * gets the shared instance, checks the type of each of its four trackers, and follows the charging
 * tracker through power broadcasts delivered on the main looper until no listener remains.
 */
package trackers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import androidx.collection.SimpleArrayMap;
import app.tasks.DefaultTaskRunner;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrackersTest {
    final Context app = RuntimeEnvironment.getApplication();

    /**
     * Idling the main looper delivers the broadcast before the test goes on.
     */
    void send(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dfsOrdersChildrenFirstAndRejectsCycles() {
        Trackers graph = new Trackers();
        SimpleArrayMap<Object, ArrayList<Object>> edges = (SimpleArrayMap) graph.second;
        // From a, dfs reaches c through b before visiting c directly, so c appears once and the
        // order is c, b, a.
        edges.put("a", new ArrayList<>(List.of("b", "c")));
        edges.put("b", new ArrayList<>(List.of("c")));
        ArrayList<Object> order = new ArrayList<>();
        graph.dfs("a", order, new HashSet<>());
        assertEquals(List.of("c", "b", "a"), order);
        // The edge from c back to a closes the loop a, b, c, a, which dfs reports by throwing.
        edges.put("c", new ArrayList<>(List.of("a")));
        assertThrows(RuntimeException.class, () -> graph.dfs("a", new ArrayList<>(), new HashSet<>()));
    }

    @Test
    public void trackerFollowsBroadcastsUntilLastListenerLeaves() {
        // The runner runs tasks inline, and a second call, even with a null runner, returns the
        // same instance.
        Trackers trackers = Trackers.getInstance(app, new DefaultTaskRunner(Runnable::run));
        assertSame(trackers, Trackers.getInstance(app, null));
        assertTrue(trackers.first instanceof ChargingTracker && trackers.second instanceof BatteryLevelTracker
                && trackers.third instanceof NetworkTracker && trackers.fourth instanceof StorageTracker);

        ChargingTracker charging = (ChargingTracker) trackers.first;
        // The sticky intent reports charging, so tracking starts out by telling listeners true.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        List<Boolean> heard = new ArrayList<>();
        StateListener<Boolean> listener = heard::add, other = state -> { };
        charging.listeners.add(listener);
        charging.listeners.add(other);
        charging.startTracking();
        send(Intent.ACTION_POWER_DISCONNECTED);
        // A repeated disconnect adds no second false, so an unchanged state is not reported again.
        send(Intent.ACTION_POWER_DISCONNECTED);
        charging.removeListener(other);
        send(Intent.ACTION_POWER_CONNECTED);
        // With the last listener gone, the final disconnect reaches nobody, leaving true, false,
        // true.
        charging.removeListener(listener);
        // Absent now: a second stopTracking would throw, the receiver being unregistered.
        charging.removeListener(listener);
        send(Intent.ACTION_POWER_DISCONNECTED);
        assertEquals(List.of(true, false, true), heard);
    }
}
