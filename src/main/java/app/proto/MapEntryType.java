package app.proto;

public final class MapEntryType {
    /**
     * Key and value types of a map field; CodedInputReader only names it.
     */
    public static final class Metadata<K, V> {
    }
}
