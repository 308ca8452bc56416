package app.proto;

/**
 * What every message can say about its type: the default instance.
 */
public interface MessageBase {
    Message getDefaultInstance();
}
