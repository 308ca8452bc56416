/*
 * Repeats a countdown through static state: each CountDownTimer ticks once a second, and on
 * finishing it counts a cycle, calls onReload and restarts with the same length while running is
 * true. The caller must set running before start, since start returns immediately otherwise; stop
 * clears it and cancels the current timer.
 */
package com.zaltetor.myown.ReloadInOtherApp;

import android.content.pm.ResolveInfo;
import android.os.CountDownTimer;

public final class ReloadTimer {
    public static CountDownTimer timer;
    public static boolean running;
    public static ResolveInfo launcherInfo;
    public static int cycles;
    public static void start(ReloadCallback reloadCallback, int time){
        if (!running) {
            return;
        }
        // The 1000L multiplier makes this a long calculation, so a large seconds value does not
        // overflow int.
        timer = new CountDownTimer(time * 1000L, 1000) {
            @Override
            public void onTick(long l) {
                if(running){
                    // Integer division rounds down, so 29 999 ms remaining is reported as 29.
                    reloadCallback.onTickFunction(l/1000, time);
                }
            }

            @Override
            public void onFinish() {
                cycles++;
                if(running){
                    reloadCallback.onReload();
                    ReloadTimer.start(reloadCallback, time);
                }
            }
        };
        timer.start();
    }
    public static void stop(){
        running = false;
        timer.cancel();
    }
    public interface ReloadCallback{
        void onReload();
        void onTickFunction(long currentTime, int totalTime);
    }
}
