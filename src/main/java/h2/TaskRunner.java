package h2;

/**
 * Where the trackers run their work; see DefaultTaskRunner.
 */
public interface TaskRunner {
}
