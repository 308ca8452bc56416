package m0;

/**
 * Keeps up to maxSize released objects for reuse.
 */
public final class ObjectPool {
    public final Object[] pool;
    public int size;

    public ObjectPool(int maxSize) {
        pool = new Object[maxSize];
    }

    /** A pooled object, or null when the pool is empty. */
    public Object acquire() {
        if (size == 0) {
            return null;
        }
        Object instance = pool[--size];
        pool[size] = null;
        return instance;
    }

    /** Pools instance; false when the pool is full. */
    public boolean release(Object instance) {
        if (size == pool.length) {
            return false;
        }
        pool[size++] = instance;
        return true;
    }
}
