// Stand-in for Play Core's TaskCompletionSource: completes its task.
package com.google.android.play.core.tasks;

public final class TaskCompletionSource {
    public final Task task = new Task();

    public void setResult(Object result) {
        task.finish(result, null);
    }

    public void setException(Exception e) {
        task.finish(null, e);
    }
}
