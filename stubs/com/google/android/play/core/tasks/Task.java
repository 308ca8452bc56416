// Stand-in for Play Core's Task: completes once; its listeners run on their executors, also when added after completion.
package com.google.android.play.core.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class Task {
    public boolean complete;
    public Object result;
    public Exception exception;
    public final List<Runnable> pending = new ArrayList<>();

    public Task addOnCompleteListener(OnCompleteListener listener) {
        return whenDone(TaskExecutors.MAIN_THREAD, () -> listener.onComplete(this));
    }

    public Task addOnFailureListener(Executor executor, OnFailureListener listener) {
        return whenDone(executor, () -> {
            if (exception != null)
                listener.onFailure(exception);
        });
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * Unlike Play Core, which throws IllegalStateException while the task is pending and
     * RuntimeExecutionException once it failed, this stub returns the stored result, which is null
     * in both cases.
     */
    public Object getResult() {
        return result;
    }

    Task whenDone(Executor executor, Runnable action) {
        Runnable onExecutor = () -> executor.execute(action);
        if (complete)
            onExecutor.run();
        else
            pending.add(onExecutor);
        return this;
    }

    void finish(Object result, Exception exception) {
        if (complete)
            throw new IllegalStateException("Task is already complete");
        this.result = result;
        this.exception = exception;
        complete = true;
        for (Runnable r: pending)
            r.run();
        pending.clear();
    }
}
