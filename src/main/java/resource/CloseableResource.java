package resource;

import java.io.Closeable;

/**
 * A resource that is closed at the latest when it is finalized.
 */
public abstract class CloseableResource implements Closeable {
    @Override
    public abstract void close();

    @Override
    protected void finalize() {
        close();
    }
}
