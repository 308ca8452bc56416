// Stand-in for Play Core's Tasks: a task already failed.
package com.google.android.play.core.tasks;

public final class Tasks {
    public static Task forException(Exception e) {
        TaskCompletionSource source = new TaskCompletionSource();
        source.setException(e);
        return source.task;
    }
}
