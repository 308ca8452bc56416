/*
 * Checks that DeferredNativeSession stands in for a native session bridge that has not arrived
 * yet. Before its ProviderHandle is set, queries answer with nothing (noOpSession and false) and
 * an opened session is only held. Once the handle supplies a bridge, the held open call is
 * replayed with its exact arguments, and later calls go straight through to the bridge.
 */
package crash.nativesession;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeferredNativeSessionTest {
    @Test
    public void answersNothingUntilBridgeArrivesThenForwards() {
        List<Object> opened = new ArrayList<>();
        SessionReport report = new SessionReport() { };
        NativeSessionBridge bridge = new NativeSessionBridge() {
            public SessionReport getSession(String id) {
                return report;
            }

            public boolean hasSession(String id) {
                return true;
            }

            public boolean isAvailable() {
                return true;
            }

            public void openSession(String id, String info, long time, SessionContext context) {
                // Records each open call as its four arguments, so the replay can be compared by
                // value.
                opened.add(List.of(id, info, time, context));
            }
        };
        ProviderHandle<NativeSessionBridge> handle = new ProviderHandle<>();
        DeferredNativeSession session = new DeferredNativeSession(handle);
        SessionContext context = new SessionContext();
        session.openSession("s1", "gen", 7L, context);
        assertSame(DeferredNativeSession.noOpSession, session.getSession("s1"));
        assertFalse(session.isAvailable() || session.hasSession("s1"));
        assertTrue(opened.isEmpty());

        // Setting the handle alone triggers the replay; no further call on the session is needed.
        handle.set(() -> bridge);
        assertEquals(List.of(List.of("s1", "gen", 7L, context)), opened);
        assertSame(report, session.getSession("s1"));
        assertTrue(session.isAvailable() && session.hasSession("s1"));
        session.openSession("s2", "gen", 8L, context);
        assertEquals(List.of("s2", "gen", 8L, context), opened.get(1));
    }
}
