/*
 * As a ProviderHandle handler it may run at once or later, when the bridge arrives. The fields
 * keep the call's arguments for either case, and the bridge is looked up only when handle runs.
 */
package crash.nativesession;

/**
 * Opens a session with the stored arguments on the bridge the provider delivers.
 */
public final class SessionOpenEvent implements ProviderHandle.Handler<NativeSessionBridge> {
    public final String sessionId;
    public final String info;
    public final long timestamp;
    public final SessionContext sessionContext;

    public SessionOpenEvent(String sessionId, String info, long timestamp, SessionContext sessionContext) {
        this.sessionId = sessionId;
        this.info = info;
        this.timestamp = timestamp;
        this.sessionContext = sessionContext;
    }

    @Override
    public void handle(Provider<NativeSessionBridge> provider) {
        // Each call to handle opens the session once more, so a handler run twice opens it twice.
        provider.get().openSession(sessionId, info, timestamp, sessionContext);
    }
}
