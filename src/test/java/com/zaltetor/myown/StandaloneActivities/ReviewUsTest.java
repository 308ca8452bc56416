/*
 * Drives the ReviewUs activity under Robolectric and checks where each path leaves it. rate sets
 * stars on the rating bar and clicks the last view in the bar's parent. A rating of 5 starts a
 * view of the app's Play Store page. A rating of 3 opens a feedback dialog whose send button needs
 * text, and a rating of 1 gives a dialog whose cancel and close buttons end the activity.
 * splashStarts records which activities Splash starts, so sent feedback can be shown to drop
 * ReviewUs from them. Every exit is checked with assertLeftOk, which requires finishing with
 * RESULT_OK.
 */
package com.zaltetor.myown.StandaloneActivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zaltetor.myown.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReviewUsTest {
    /**
     * Builds a fresh activity on each call, so each rating starts from an untouched screen; idling
     * the main looper lets work posted by the click run before the caller checks.
     */
    static ReviewUs rate(float stars) {
        ReviewUs review = Robolectric.buildActivity(ReviewUs.class).setup().get();
        review.ratingBar.setRating(stars);
        ViewGroup screen = (ViewGroup) review.ratingBar.getParent();
        screen.getChildAt(screen.getChildCount() - 1).performClick();
        ShadowLooper.idleMainLooper();
        return review;
    }

    static void assertLeftOk(ReviewUs review) {
        assertTrue(review.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(review).getResultCode());
    }

    static String splashStarts() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Advances the main looper four seconds so work Splash posts in that time runs, then
        // drains every started Intent in order.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        String started = "";
        for (Intent i; (i = shadowOf(splash).getNextStartedActivity()) != null; )
            started += i.getComponent().getShortClassName().replace(".StandaloneActivities.", "") + " ";
        return started;
    }

    @Test
    public void aHighRatingAsksForTheStoreReviewAndFallsBackToTheStorePage() {
        ReviewUs review = rate(5);
        assertEquals("https://play.google.com/store/apps/details?id=com.zaltetor.myown",
                shadowOf(review).getNextStartedActivity().getDataString());
        assertLeftOk(review);
    }

    @Test
    public void aLowRatingAsksForFeedbackAndSentFeedbackStopsSplashAsking() {
        // A first Splash run starts ReviewUs and then Home.
        assertEquals("ReviewUs Home ", splashStarts());
        ReviewUs review = rate(3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View send = dialog.findViewById(R.id.send_feedback);
        // With the feedback box still empty, send only shows a toast and the activity stays open.
        send.performClick();
        assertEquals("Please write your feedback first.", ShadowToast.getTextOfLatestToast());
        assertFalse(review.isFinishing());
        ((EditText) dialog.findViewById(R.id.dialog_edittext_feedback)).setText("Too slow");
        send.performClick();
        // Sent feedback sets reviewdone in the open-time preferences, and the later Splash run no
        // longer starts ReviewUs.
        assertTrue(review.getSharedPreferences("open-time", 0).getBoolean("reviewdone", false));
        assertLeftOk(review);
        assertEquals("Home ", splashStarts());
    }

    @Test
    public void closeShowsAfter2500msAndCancelCloseAndBackLeaveOk() {
        ReviewUs review = Robolectric.buildActivity(ReviewUs.class).setup().get();
        View close = review.findViewById(R.id.review_close_btn);
        // At 2400 ms the close button is still invisible; another 100 ms reaches 2500 ms and shows
        // it.
        ShadowLooper.idleMainLooper(2400, TimeUnit.MILLISECONDS);
        assertEquals(View.INVISIBLE, close.getVisibility());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertLeftOk(review);
        // A new activity is needed because the first one has already finished.
        review = Robolectric.buildActivity(ReviewUs.class).setup().get();
        review.onBackPressed();
        assertLeftOk(review);
        // Each button gets its own low-rated activity, because the latest dialog belongs to the
        // last rate call.
        for (int button : new int[] {R.id.cancel, R.id.close_img}) {
            review = rate(1);
            ShadowDialog.getLatestDialog().findViewById(button).performClick();
            assertLeftOk(review);
        }
    }
}
