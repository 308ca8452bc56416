package app.tasks;

import java.util.concurrent.Executor;

/**
 * Runs the trackers' listener notifications on the given executor.
 */
public final class DefaultTaskRunner implements TaskRunner {
    public final Executor executor;

    public DefaultTaskRunner(Executor executor) {
        this.executor = executor;
    }
}
