/*
 * Growable array-backed list. The constructor adopts the given array without copying it, and a new
 * array is made only when capacity runs out. Each mutator calls ensureMutable first and bumps
 * modCount after changing contents. EMPTY_LIST is shared and marked not mutable in the static
 * block.
 */
package app.proto;

import java.util.Arrays;
import java.util.RandomAccess;

public final class MutableArrayList<E> extends GuardedList<E> implements RandomAccess {
    public static final MutableArrayList<Object> EMPTY_LIST = new MutableArrayList<Object>(new Object[0], 0);

    static {
        EMPTY_LIST.isMutable = false;
    }

    public E[] array;
    public int size;

    public MutableArrayList(E[] array, int size) {
        this.array = array;
        this.size = size;
    }

    @Override
    public boolean add(E element) {
        ensureMutable();
        if (size == array.length) {
            // Growth is size * 3 / 2 + 1, so a full array of length 4 grows to 7. A zero-length
            // array, as in EMPTY_LIST, grows to length 1.
            int newLength = size * 3 / 2 + 1;
            array = Arrays.copyOf(array, newLength);
        }

        array[size++] = element;
        ++modCount;
        return true;
    }

    /**
     * Valid indices are 0 to size - 1. Slots between size and array.length are capacity, not
     * elements.
     */
    public void checkIndex(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
    }

    public String outOfBoundsMessage(int index) {
        return "Index:" + index + ", Size:" + size;
    }

    @Override
    public E get(int index) {
        checkIndex(index);
        return array[index];
    }

    @Override
    public ListTypes.CopyableList mutableCopyWithCapacity(int capacity) {
        if (capacity < size) {
            throw new IllegalArgumentException();
        }
        Object[] newArray = Arrays.copyOf(array, capacity);
        return new MutableArrayList<>(newArray, size);
    }

    @Override
    public E remove(int index) {
        ensureMutable();
        checkIndex(index);
        E value = array[index];
        if (index < size - 1) {
            // Elements after index shift left by one; removing index 1 of size 4 copies 2
            // elements, from slots 2 and 3 into 1 and 2. Removing the last element needs no copy.
            System.arraycopy(array, index + 1, array, index, size - index - 1);
        }
        size--;
        ++modCount;
        return value;
    }

    @Override
    public E set(int index, E element) {
        ensureMutable();
        checkIndex(index);
        E originalValue = array[index];
        array[index] = element;
        modCount++;
        return originalValue;
    }

    @Override
    public void add(int index, E element) {
        ensureMutable();
        // index may equal size, which appends. The bound here is size, unlike checkIndex's size -
        // 1.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }

        // With spare capacity the tail shifts right by one in place. When full, a new array of
        // length size * 3 / 2 + 1 receives the prefix and suffix around a gap at index. For
        // example, size 3 with insert at 1 gives length 5, slot 0 copied, and slots 1 and 2 moved
        // to 2 and 3.
        if (size < array.length) {
            // Shift everything over to make room
            System.arraycopy(array, index, array, index + 1, size - index);
        } else {
            // Resize to 1.5x the size
            int newSize = size * 3 / 2 + 1;
            Object[] newArray = new Object[newSize];

            // Copy over prefix
            System.arraycopy(array, 0, newArray, 0, index);

            // Copy over suffix
            System.arraycopy(array, index, newArray, index + 1, size - index);
            array = (E[]) newArray;
        }

        array[index] = element;
        size++;
        modCount++;
    }

    @Override
    public int size() {
        return size;
    }
}
