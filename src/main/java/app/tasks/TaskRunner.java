package app.tasks;

/**
 * Where the trackers run their work; see DefaultTaskRunner.
 */
public interface TaskRunner {
}
