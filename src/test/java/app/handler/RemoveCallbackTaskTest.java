/*
 * Checks that cancelling a RemoveCallbackTask takes its runnable off the dispatcher's handler
 * before the looper runs it, while other posted runnables still run.
 */
package app.handler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoveCallbackTaskTest {
    @Test
    public void cancelRemovesPostedCallbackBeforeItRuns() {
        HandlerDispatcher dispatcher = new HandlerDispatcher(new Handler(Looper.getMainLooper()));
        List<String> ran = new ArrayList<>();
        Runnable kept = () -> ran.add("kept"), dropped = () -> ran.add("dropped");
        dispatcher.handler.post(dropped);
        dispatcher.handler.post(kept);
        // Cancelling before the looper idles means dropped never runs, and kept shows that the
        // queue itself still drains.
        new RemoveCallbackTask(dispatcher, dropped).cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("kept"), ran);
    }
}
