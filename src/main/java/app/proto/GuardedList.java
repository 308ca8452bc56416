package app.proto;

import java.util.AbstractList;

/**
 * List base whose mutators call ensureMutable first, so a list marked immutable refuses changes.
 */
public abstract class GuardedList<E> extends AbstractList<E> implements ListTypes.CopyableList<E> {
    public boolean isMutable = true;

    public void ensureMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }
}
