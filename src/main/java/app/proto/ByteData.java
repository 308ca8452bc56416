/*
 * Gives a byte array value semantics, copying it on the way in and on the way out so no holder can
 * change another's contents.
 */
package app.proto;

import java.util.Arrays;

/**
 * Immutable bytes, equal when their contents are.
 */
public final class ByteData {
    public static final ByteData EMPTY = new ByteData(new byte[0]);

    private final byte[] bytes;

    /**
     * A null array throws NullPointerException here, because clone is called on it.
     */
    public ByteData(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ByteData && Arrays.equals(bytes, ((ByteData) obj).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
