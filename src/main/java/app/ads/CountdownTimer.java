/*
 * Holds the state for a seconds countdown that ReloadTask decrements on a Timer; subclasses supply
 * onFinished. The timer field is not set here and must be assigned before scheduling.
 */
package app.ads;

import android.util.Log;

import java.util.Timer;

public abstract class CountdownTimer {
    public Boolean cancelled = false;
    public Timer timer;
    public int remainingSeconds;

    public CountdownTimer(int remainingSeconds) {
        super();
        this.remainingSeconds = remainingSeconds;
    }

    // Called from the timer thread once the countdown reaches zero.
    public abstract void onFinished();

    /**
     * Stops the timer if one was set and raises the cancelled flag, which ReloadTask checks before
     * each decrement.
     */
    public final void cancel() {
        if (timer != null) timer.cancel();
        cancelled = true;
        Log.d("LogSource", "OnCancel");
    }
}
