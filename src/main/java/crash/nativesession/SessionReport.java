package crash.nativesession;

/**
 * What a bridge reports about one native session.
 */
public interface SessionReport {
}
