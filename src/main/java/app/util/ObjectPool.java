package app.util;

/**
 * A pool with room for up to maxSize released objects, for reuse.
 */
public final class ObjectPool {
    public final Object[] pool;
    public int size;

    public ObjectPool(int maxSize) {
        pool = new Object[maxSize];
    }
}
