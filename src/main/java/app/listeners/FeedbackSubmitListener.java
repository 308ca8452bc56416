package app.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zaltetor.myown.StandaloneActivities.ReviewUs;

/**
 * Send in the feedback dialog: empty feedback is refused; otherwise it is sent with the rating
 * bundle, the review is recorded as done and the screen closes.
 */
public final class FeedbackSubmitListener implements View.OnClickListener {
    public final ReviewUs activity;
    public final EditText feedbackInput;
    public final Bundle bundle;

    public FeedbackSubmitListener(ReviewUs activity, EditText feedbackInput, Bundle bundle) {
        this.activity = activity;
        this.feedbackInput = feedbackInput;
        this.bundle = bundle;
    }

    @Override
    public void onClick(View v) {
        String feedback = feedbackInput.getText().toString().trim();
        if (feedback.isEmpty()) {
            Toast.makeText(activity, "Please write your feedback first.", Toast.LENGTH_SHORT).show();
            return;
        }
        bundle.putString("FEEDBACK", feedback);
        FirebaseAnalytics.getInstance(activity).logEvent("feedback", bundle);
        activity.prefsEditor.putBoolean("reviewdone", true).apply();
        Toast.makeText(activity, "Thanks for your feedback!", Toast.LENGTH_SHORT).show();
        activity.close_rating_activity(v);
    }
}
