package app.proto;

import java.util.List;

public final class ListTypes {
    /**
     * A list that can hand out a mutable copy of itself with room for capacity elements.
     */
    public interface CopyableList<E> extends List<E> {
        CopyableList<E> mutableCopyWithCapacity(int capacity);
    }
}
