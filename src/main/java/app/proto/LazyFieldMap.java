/*
 * LazyField variant whose equals, hashCode and toString all delegate to the held message. Its
 * nested iterator and entry wrap map entries whose values are LazyFieldMap instances, so callers
 * read and write messages rather than the lazy holders.
 */
package app.proto;

import java.util.Iterator;
import java.util.Map;

public final class LazyFieldMap extends LazyField {


    @Override
    public boolean equals(Object obj) {
        // This compares the held message against obj itself, not against another LazyFieldMap's
        // message.
        return getOrCreateValue(null).equals(obj);
    }

    @Override
    public int hashCode() {
        return getOrCreateValue(null).hashCode();
    }

    @Override
    public String toString() {
        return getOrCreateValue(null).toString();
    }

    /**
     * Wraps a map entry iterator; remove and hasNext pass straight through to it.
     */
    public static final class LazyFieldIterator<K> implements Iterator<Object> {
        public Iterator<Map.Entry<K, Object>> iterator;

        public LazyFieldIterator(Iterator<Map.Entry<K, Object>> iterator) {
            this.iterator = iterator;
        }

        @Override
        public Object next() {
            Map.Entry<K, Object> entry = iterator.next();
            // Only entries holding a LazyFieldMap are wrapped; any other value is returned as the
            // original entry.
            return entry.getValue() instanceof LazyFieldMap ?
                    new LazyFieldEntry<K>(entry) : entry;
        }

        @Override
        public boolean hasNext() {
            return iterator.hasNext();
        }

        @Override
        public void remove() {
            iterator.remove();
        }
    }

    /**
     * Map entry view that hands out the parsed message in place of the LazyFieldMap stored in the
     * underlying entry.
     */
    public static final class LazyFieldEntry<K> implements Map.Entry<K, Object> {
        public Map.Entry<K, LazyFieldMap> entry;

        public LazyFieldEntry(Map.Entry entry) {
            this.entry = entry;
        }

        @Override
        public K getKey() {
            return entry.getKey();
        }

        @Override
        public Object getValue() {
            LazyField field = entry.getValue();
            // A null field in the underlying entry gives null instead of a message.
            return field == null ? null : field.getOrCreateValue(null);
        }

        @Override
        public Object setValue(Object v) {
            // Accepts only Message values. It writes the new value into the existing field in
            // place, so the map entry keeps the same holder.
            if (!(v instanceof Message)) {
                throw new IllegalArgumentException("LazyField now only used for MessageSet, "
                        + "and the value of MessageSet must be an instance of MessageLite");
            }
            LazyField field = this.entry.getValue();
            Message newValue = (Message) v;
            Message originalValue = field.value;
            // Clearing bytes before storing the value makes the next getBytes serialize the new
            // message instead of returning stale bytes. The returned original is null if the field
            // was never parsed.
            field.bytes = null;
            field.value = newValue;
            return originalValue;
        }
    }
}
