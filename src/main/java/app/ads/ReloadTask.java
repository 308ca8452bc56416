/*
 * TimerTask that counts its owner's remainingSeconds down once per run and, on reaching zero,
 * calls onFinished and then stops the owner's timer.
 */
package app.ads;

import android.util.Log;

import java.util.TimerTask;

public final class ReloadTask extends TimerTask {
    public final CountdownTimer owner;

    public ReloadTask(CountdownTimer owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        Log.d("LogSource", String.valueOf(owner.remainingSeconds));
        // The short-circuit && means a cancelled owner is never decremented. With remainingSeconds
        // 3, runs two and one leave 2 and 1, and the third run reaches 0 and finishes; the log
        // above shows the value before the decrement.
        if (!owner.cancelled && --owner.remainingSeconds <= 0) {
            owner.onFinished();
            owner.timer.cancel();
        }
    }
}
