/*
 * Wraps a provider of NativeSessionBridge so callers can use the bridge before it exists. The
 * constructor registers a BridgeArrivalHandler with the provider. Queries read the delegate
 * reference and answer false or the shared NoOpSession while it is null. openSession is handed to
 * the provider's whenAvailable as a SessionOpenEvent instead of going to the delegate.
 */
package crash.nativesession;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Forwards to a bridge that arrives later; every query reports nothing until the delegate is
 * set.
 */
public final class DeferredNativeSession implements NativeSessionBridge {
    public static final NoOpSession noOpSession = new NoOpSession();
    /**
     * Null until a bridge is stored. Atomic so reads from any thread see the stored bridge.
     */
    public final AtomicReference<NativeSessionBridge> delegate = new AtomicReference<>(null);
    public final Provider<NativeSessionBridge> sessionProvider;

    public static final class NoOpSession implements SessionReport {
    }

    public DeferredNativeSession(Provider<NativeSessionBridge> provider) {
        this.sessionProvider = provider;
        BridgeArrivalHandler onAvailable = new BridgeArrivalHandler(this, 5);
        ((ProviderHandle) provider).whenAvailable(onAvailable);
    }

    @Override
    public SessionReport getSession(String sessionId) {
        NativeSessionBridge nativeSessionBridge = this.delegate.get();
        if (nativeSessionBridge == null) {
            // Callers get a non-null report even while no bridge is present.
            return noOpSession;
        }
        return nativeSessionBridge.getSession(sessionId);
    }

    @Override
    public boolean isAvailable() {
        NativeSessionBridge nativeSessionBridge = this.delegate.get();
        return nativeSessionBridge != null && nativeSessionBridge.isAvailable();
    }

    @Override
    public boolean hasSession(String sessionId) {
        NativeSessionBridge nativeSessionBridge = this.delegate.get();
        return nativeSessionBridge != null && nativeSessionBridge.hasSession(sessionId);
    }

    @Override
    public void openSession(String sessionId, String info, long timestamp, SessionContext sessionContext) {
        // Unlike the queries, this never reads the delegate. The call goes through the provider
        // even when a bridge is already stored.
        String message = "Deferring native open session: " + sessionId;
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        ((ProviderHandle) this.sessionProvider).whenAvailable(new SessionOpenEvent(sessionId, info, timestamp, sessionContext));
    }
}
