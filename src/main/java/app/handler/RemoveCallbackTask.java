/*
 * Cancellable that withdraws one posted Runnable from its owner's handler. Handler.removeCallbacks
 * drops pending posts of that exact Runnable and has no effect once it has run.
 */
package app.handler;

import app.tasks.Cancellable;

public final class RemoveCallbackTask implements Cancellable {
    public final HandlerDispatcher owner;
    public final Runnable callback;

    public RemoveCallbackTask(HandlerDispatcher owner, Runnable callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void cancel() {
        owner.handler.removeCallbacks(callback);
    }
}
