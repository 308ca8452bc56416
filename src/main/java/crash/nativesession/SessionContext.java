package crash.nativesession;

/**
 * The data a native session is opened with, handed on unread.
 */
public final class SessionContext {
}
