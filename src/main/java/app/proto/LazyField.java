/*
 * Holds one message field as serialized bytes, a parsed value, or both. Each form is produced from
 * the other on first request under a lock on the instance, and the result is cached in volatile
 * fields.
 */
package app.proto;

public class LazyField {
    static {
        ExtensionRegistry.getEmptyRegistry();
    }
    /**
     * Both fields are volatile so the unlocked fast paths in getOrCreateValue and getBytes see
     * assignments made under the lock.
     */
    public volatile Message value;
    public volatile ByteData bytes;

    /**
     * Double-checked locking on a volatile field, so the unlocked read sees a fully assigned
     * message. Stored bytes are parsed with the default's type and kept; with none, or bytes that
     * do not parse, the default becomes the value and bytes become ByteData.EMPTY.
     */
    public final Message getOrCreateValue(Message defaultValue) {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    try {
                        if (bytes != null) {
                            value = defaultValue.parseFrom(bytes);
                        } else {
                            value = defaultValue;
                            bytes = ByteData.EMPTY;
                        }
                    } catch (InvalidMessageException e) {
                        value = defaultValue;
                        bytes = ByteData.EMPTY;
                    }
                }
            }
        }
        return value;
    }

    /**
     * Serializes the value on first call and caches the bytes; with neither form present it caches
     * ByteData.EMPTY.
     */
    public final ByteData getBytes() {
        if (bytes != null) {
            return bytes;
        }
        synchronized (this) {
            if (bytes != null) {
                return bytes;
            }
            if (value == null) {
                bytes = ByteData.EMPTY;
            } else {
                bytes = value.toBytes();
            }
            return bytes;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LazyField)) {
            return false;
        }

        LazyField other = (LazyField) obj;
        MessageBase value1 = value;
        MessageBase value2 = other.value;
        if (value1 == null && value2 == null) {
            return getBytes().equals(other.getBytes());
        } else if (value1 != null && value2 != null) {
            return value1.equals(value2);
        } else if (value1 != null) {
            return value1.equals(other.getOrCreateValue(value1.getDefaultInstance()));
        } else {
            return getOrCreateValue(value2.getDefaultInstance()).equals(value2);
        }
    }

    @Override
    public int hashCode() {
        // A constant hash keeps equal fields in one bucket whichever form, bytes or parsed value,
        // each side holds.
        return 1;
    }
}
