package app.proto;

/**
 * A message that encodes itself to bytes.
 */
public interface Message extends MessageBase {
    ByteData toBytes();
}
