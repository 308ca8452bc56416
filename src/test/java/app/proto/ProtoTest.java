/*
 * Tests the proto helpers: MutableArrayList's growth, bounds checks and copies, the immutable
 * EMPTY_LIST, LazyField's switch between a parsed message and its bytes, and LazyFieldIterator's
 * entries over a map. Msg is a minimal Message whose bytes are its text's bytes and whose default
 * instance has empty text, so each form can be compared by content.
 */
package app.proto;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import org.junit.Test;

public class ProtoTest {
    static final class Msg implements Message {
        final String text;

        Msg(String text) {
            this.text = text;
        }

        public ByteData toBytes() {
            return new ByteData(text.getBytes());
        }

        public Message getDefaultInstance() {
            return new Msg("");
        }

        public Message parseFrom(ByteData bytes) {
            return new Msg(new String(bytes.toByteArray()));
        }

        public boolean equals(Object o) {
            return o instanceof Msg && ((Msg) o).text.equals(text);
        }

        public int hashCode() {
            return text.hashCode();
        }
    }

    @Test
    public void listEditsGrowsAndChecksBounds() {
        MutableArrayList<Object> list = new MutableArrayList<>(new Object[0], 0);
        list.add("b");
        list.add(0, "a");
        list.add("d");
        list.add(2, "c");
        assertEquals(Arrays.asList("a", "b", "c", "d"), list);
        assertEquals(4, list.array.length); // 0 -> 1 -> 2 -> 4
        assertEquals("c", list.set(2, "x"));
        assertEquals("a", list.remove(0));
        assertEquals("d", list.remove(2));
        assertEquals(Arrays.asList("b", "x"), list);
        IndexOutOfBoundsException e = assertThrows(IndexOutOfBoundsException.class, () -> list.get(2));
        assertEquals("Index:2, Size:2", e.getMessage());
        // add accepts an index up to the size, so index 3 fails on a list of two items.
        e = assertThrows(IndexOutOfBoundsException.class, () -> list.add(3, "y"));
        assertEquals("Index:3, Size:2", e.getMessage());

        // A copy with a capacity below the current size of 2 is refused.
        assertThrows(IllegalArgumentException.class, () -> list.mutableCopyWithCapacity(1));
        MutableArrayList<?> copy = (MutableArrayList<?>) list.mutableCopyWithCapacity(5);
        assertEquals(list, copy);
        assertEquals(5, copy.array.length);
        // Removing from the copy leaves the original at two items, since the copy holds its own
        // array.
        copy.remove(0);
        assertEquals(2, list.size());
        assertFalse(ProtoPlatform.isUnsafeAvailable());
    }

    @Test
    public void emptyListRefusesChanges() {
        MutableArrayList<Object> empty = MutableArrayList.EMPTY_LIST;
        assertThrows(UnsupportedOperationException.class, () -> empty.add("a"));
        assertThrows(UnsupportedOperationException.class, () -> empty.add(0, "a"));
        assertThrows(UnsupportedOperationException.class, () -> empty.remove(0));
        // A copy of the empty list can be changed, while the shared empty list itself stays empty.
        assertTrue(empty.mutableCopyWithCapacity(1).add("a"));
        assertTrue(empty.isEmpty());
    }

    @Test
    public void lazyFieldTakesDefaultOnceAndComparesAcrossForms() {
        LazyField field = new LazyField();
        Msg hi = new Msg("hi");
        // The first call stores the default it is given; later defaults are ignored.
        assertSame(hi, field.getOrCreateValue(hi));
        assertSame(hi, field.getOrCreateValue(new Msg("other")));

        LazyField parsed = new LazyField();
        parsed.value = hi;
        assertEquals(new ByteData("hi".getBytes()), parsed.getBytes());
        // Serialising caches the bytes, so a second getBytes returns the same object.
        assertSame(parsed.getBytes(), parsed.getBytes());

        LazyField empty = new LazyField();
        empty.value = new Msg("");
        assertEquals(new LazyField(), new LazyField());
        // A field holding the empty message equals an unset field in both directions, while one
        // holding hi does not.
        assertEquals(empty, new LazyField());
        assertEquals(new LazyField(), empty);
        assertNotEquals(parsed, new LazyField());

        LazyField stored = new LazyField();
        stored.bytes = new ByteData("hi".getBytes());
        // Equality compares content across forms: parsed holds only a message and stored holds
        // only bytes.
        assertEquals(parsed, stored);
        // Given only bytes, the value is parsed from them instead of being taken from the default.
        assertEquals(hi, stored.getOrCreateValue(new Msg("")));
        assertEquals(new ByteData("hi".getBytes()), stored.getBytes());
    }

    @Test
    public void lazyEntrySetValueTakesOnlyMessages() {
        LazyFieldMap lazy = new LazyFieldMap();
        Msg hi = new Msg("hi");
        lazy.value = hi;
        Map<String, Object> map = new TreeMap<>();
        map.put("a", lazy);
        map.put("b", 1);
        Iterator<Object> it = new LazyFieldMap.LazyFieldIterator<>(map.entrySet().iterator());
        Map.Entry<String, Object> entry = (Map.Entry<String, Object>) it.next();
        assertEquals(hi, entry.getValue());
        // setValue takes only Message values, returns the previous message, and writes through to
        // the LazyFieldMap.
        assertThrows(IllegalArgumentException.class, () -> entry.setValue("text"));
        assertSame(hi, entry.setValue(new Msg("new")));
        assertEquals(new ByteData("new".getBytes()), lazy.getBytes());
        // Entries whose value is not lazy pass through unchanged.
        assertEquals(1, ((Map.Entry<?, ?>) it.next()).getValue());
    }
}
