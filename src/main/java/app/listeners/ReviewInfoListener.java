package app.listeners;

import android.os.Bundle;
import android.view.View;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zaltetor.myown.StandaloneActivities.ReviewUs;

/**
 * Completion of the store's review request: with a review info, launches the review flow, logs the
 * rating bundle, records "reviewdone" and closes the screen. A failed request is left to
 * RatingFailureListener.
 */
public final class ReviewInfoListener implements OnCompleteListener {
    public final ReviewUs activity;
    public final View view;
    public final Bundle bundle;

    public ReviewInfoListener(ReviewUs activity, View view, Bundle bundle) {
        this.activity = activity;
        this.view = view;
        this.bundle = bundle;
    }

    @Override
    public void onComplete(Task task) {
        if (!task.isSuccessful())
            return;
        activity.reviewManager.launchReviewFlow(activity, task.getResult());
        FirebaseAnalytics.getInstance(activity).logEvent("InAppReview", bundle);
        activity.prefsEditor.putBoolean("reviewdone", true).apply();
        activity.close_rating_activity(view);
    }
}
