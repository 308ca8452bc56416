package app.proto;

/**
 * A message that encodes itself to bytes and reads a message of its type back from them.
 */
public interface Message extends MessageBase {
    ByteData toBytes();

    Message parseFrom(ByteData bytes) throws InvalidMessageException;
}
