/*
 * Tests the splash screen's timing. Home must not start before four seconds and must start once
 * that delay passes; the first open is counted and Splash finishes. A second test recreates
 * Splash, as on a rotation, before the delay and expects Home to start only once.
 */
package com.zaltetor.myown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zaltetor.myown.StandaloneActivities.Home;
import com.zaltetor.myown.StandaloneActivities.Splash;

import java.util.ArrayDeque;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void splashOpensHomeAfterItsDelayAndCountsTheFirstOpen() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        ShadowLooper.idleMainLooper(3900, TimeUnit.MILLISECONDS);
        // At 3.9 seconds nothing has started yet; 100 ms more reaches the four-second mark.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ArrayDeque<Intent> started = new ArrayDeque<>();
        // Each push goes to the front of the deque, so getFirst holds the last intent that
        // getNextStartedActivity returned.
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) started.push(next);
        assertEquals(Home.class.getName(), started.getFirst().getComponent().getClassName());
        assertEquals(1, Splash.getAppOpenTimes(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSplashRotatedBeforeItsDelayOpensHomeOnce() {
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        controller.recreate();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        int homes = 0;
        // Started intents are read from the application, which sees the starts made by both the
        // first and the recreated Splash.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if (next.getComponent().getClassName().equals(Home.class.getName())) homes++;
        assertEquals(1, homes);
        assertTrue(controller.get().isFinishing());
    }
}
