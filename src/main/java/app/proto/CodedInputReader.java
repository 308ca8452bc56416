/*
 * Reads serialized message data field by field. readTag yields the next field's tag, and the typed
 * read methods then consume that field's value. Message and group reads take a Schema that builds
 * the nested value and an ExtensionRegistry for extension fields. The list variants append into a
 * caller-supplied target instead of returning a new list, and readMap fills a target map using the
 * entry metadata for key and value types.
 */
package app.proto;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface CodedInputReader {
    /**
     * Count of bytes consumed so far, which lets callers measure how much input a field or message
     * took.
     */
    int getTotalBytesRead();

    int readTag() throws IOException;

    boolean readBoolean() throws IOException;

    double readDouble() throws IOException;

    float readFloat() throws IOException;

    long readUInt64() throws IOException;

    long readInt64() throws IOException;

    int readInt32() throws IOException;

    long readFixed64() throws IOException;

    int readFixed32() throws IOException;

    int readUInt32() throws IOException;

    int readEnum() throws IOException;

    int readSFixed32() throws IOException;

    long readSFixed64() throws IOException;

    int readSInt32() throws IOException;

    long readSInt64() throws IOException;

    String readString() throws IOException;

    boolean readBoolValue() throws IOException;

    /**
     * Unlike readString, this variant's name ties it to input that must be valid UTF-8.
     */
    String readStringRequireUtf8() throws IOException;

    <T> T readMessage(Schema<T> schema, ExtensionRegistry extensionRegistry)
            throws IOException;

    @Deprecated
    <T> T readGroupDeprecated(Schema<T> schema, ExtensionRegistry extensionRegistry)
            throws IOException;

    /**
     * Returns the field's raw bytes as ByteData without interpreting them.
     */
    ByteData readBytes() throws IOException;

    /**
     * Like the other list readers, this appends to target, so entries already in the list are
     * kept.
     */
    void readStringList(List<String> target) throws IOException;

    void readStringListUtf8(List<String> target) throws IOException;

    <T> void readMessageList(List<T> target, Schema<T> schema, ExtensionRegistry extensionRegistry)
            throws IOException;

    @Deprecated
    <T> void readGroupListDeprecated(List<T> target, Schema<T> schema, ExtensionRegistry extensionRegistry)
            throws IOException;

    void readBoolList(List<Boolean> target) throws IOException;

    void readInt32List(List<Integer> target) throws IOException;

    void readFixed32List(List<Integer> target) throws IOException;

    void readInt64List(List<Long> target) throws IOException;

    void readFixed64List(List<Long> target) throws IOException;

    void readFloatList(List<Float> target) throws IOException;

    void readDoubleList(List<Double> target) throws IOException;

    void readEnumList(List<Integer> target) throws IOException;

    void readUInt32List(List<Integer> target) throws IOException;

    void readSFixed32List(List<Integer> target) throws IOException;

    void readSFixed64List(List<Long> target) throws IOException;

    void readSInt32List(List<Integer> target) throws IOException;

    void readSInt64List(List<Long> target) throws IOException;

    void readBytesList(List<ByteData> target) throws IOException;

    void readUInt64List(List<Long> target) throws IOException;

    <K, V> void readMap(
            Map<K, V> target, MapEntryType.Metadata<K, V> mapDefaultEntry,
            ExtensionRegistry extensionRegistry) throws IOException;

}
