package app.handler;

import android.os.Handler;

/**
 * Posts work to one handler; RemoveCallbackTask takes it back off.
 */
public final class HandlerDispatcher {
    public final Handler handler;

    public HandlerDispatcher(Handler handler) {
        this.handler = handler;
    }
}
