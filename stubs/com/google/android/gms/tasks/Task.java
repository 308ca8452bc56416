// Stand-in for Google Play services Tasks (com.google.android.gms.tasks.Task): one task type that completes once and then runs its listeners and continuations on their executors.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<T> {
    /** Where the Activity-scoped and executor-less listeners run, as in the library: the main thread. */
    static final Executor MAIN = r -> new Handler(Looper.getMainLooper()).post(r);

    private boolean done;
    private T result;
    private Exception exception;
    private final List<Runnable> waiting = new ArrayList<>();

    /** Completes the task once; what was waiting for it then runs. */
    void complete(T result, Exception exception) {
        List<Runnable> run;
        synchronized (this) {
            this.done = true;
            this.result = result;
            this.exception = exception;
            run = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : run) r.run();
    }

    /** Runs {@code r} on {@code executor} once complete: now if it already is. */
    private void whenComplete(Executor executor, Runnable r) {
        synchronized (this) {
            if (!done) {
                waiting.add(() -> executor.execute(r));
                return;
            }
        }
        executor.execute(r);
    }

    /** Completes {@code next} as {@code source} completes. */
    private static <R> void forward(Task<R> source, Task<R> next) {
        source.whenComplete(Runnable::run, () -> next.complete(source.result, source.exception));
    }

    /** Runs {@code c} on the result of a successful task; a failure passes on unchanged. */
    public <R> Task<R> onSuccessTask(Executor executor, SuccessContinuation<? super T, R> c) {
        Task<R> next = new Task<>();
        whenComplete(executor, () -> {
            if (exception != null) {
                next.complete(null, exception);
                return;
            }
            try {
                forward(c.then(result), next);
            } catch (Exception e) {
                next.complete(null, e);
            }
        });
        return next;
    }

    /** Runs {@code c} on this task however it completed. */
    public <R> Task<R> continueWithTask(Executor executor, Continuation<T, Task<R>> c) {
        Task<R> next = new Task<>();
        whenComplete(executor, () -> {
            try {
                forward(c.then(this), next);
            } catch (Exception e) {
                next.complete(null, e);
            }
        });
        return next;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        whenComplete(MAIN, () -> {
            if (exception == null) listener.onSuccess(result);
        });
        return this;
    }

    public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener) {
        return addOnSuccessListener(listener);
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        whenComplete(MAIN, () -> {
            if (exception != null) listener.onFailure(exception);
        });
        return this;
    }
}
