/*
 * Operations a native crash session backend offers: look up, check and open sessions, and report
 * availability.
 */
package crash.nativesession;


public interface NativeSessionBridge {
    SessionReport getSession(String sessionId);

    boolean hasSession(String sessionId);

    boolean isAvailable();

    void openSession(String sessionId, String info, long timestamp, SessionContext sessionContext);
}
