package crash.nativesession;

import java.util.ArrayList;
import java.util.List;

/**
 * A provider that arrives later. Handlers run at once when it is there, else when set delivers it.
 */
public final class ProviderHandle<T> implements Provider<T> {
    public interface Handler<T> {
        void handle(Provider<T> provider);
    }

    public Provider<T> provider;
    public final List<Handler<T>> pending = new ArrayList<>();

    /** The arrived provider's value, or null before it arrives. */
    @Override
    public synchronized T get() {
        return provider == null ? null : provider.get();
    }

    public synchronized void whenAvailable(Handler<T> handler) {
        if (provider == null) {
            pending.add(handler);
        } else {
            handler.handle(provider);
        }
    }

    public synchronized void set(Provider<T> provider) {
        this.provider = provider;
        for (Handler<T> handler : pending) {
            handler.handle(provider);
        }
        pending.clear();
    }
}
