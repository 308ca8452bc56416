/*
 * Rating screen that sends high ratings to the Play in-app review flow and low ones to a feedback
 * dialog. The close button starts hidden, and a ShowAction is posted 2.5 s later. Back and close
 * both end the screen with RESULT_OK and a slide-out animation. submit_rating puts the app-open
 * count and the rating into a Bundle for its listeners. canAskForReview is a static check for
 * callers that reads the same open-time preferences file plus two remote-config values.
 */
package com.zaltetor.myown.StandaloneActivities;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import actions.ShowAction;

import app.listeners.ReviewInfoListener;
import com.zaltetor.myown.R;

import config.RemoteConfig;

import dialogs.DialogButtonListener;
import dialogs.DialogClickListener;

import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfoRequest;
import com.google.android.play.core.review.ReviewLogger;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewService;

import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskCompletionSource;
import com.google.android.play.core.tasks.TaskExecutors;
import com.google.android.play.core.tasks.Tasks;

import app.listeners.FeedbackSubmitListener;
import app.listeners.RatingChangeListener;
import app.listeners.RatingFailureListener;

public class ReviewUs extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    public SharedPreferences.Editor prefsEditor;
    public ImageView closeImageView;
    public ReviewManager reviewManager;
    public ImageView heroImageView;
    public ImageView celebrateImageView;
    public RatingBar ratingBar;
    public TextView reviewTextView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.review);


        // Editor on the open-time file, the file from which canAskForReview reads reviewdone. This
        // class itself writes nothing through it.
        this.prefsEditor = getSharedPreferences("open-time", MODE_PRIVATE).edit();

        closeImageView = findViewById(R.id.review_close_btn);
        closeImageView.setVisibility(View.INVISIBLE);
        new Handler().postDelayed(new ShowAction(this, 7), 2500);
        heroImageView = findViewById(R.id.hero_img);
        celebrateImageView = findViewById(R.id.celebrate_img);
        celebrateImageView.setImageResource(R.drawable.icsprite);
        heroImageView.setImageResource(R.drawable.icfivestar);
        reviewTextView = findViewById(R.id.review_text);
        ratingBar = findViewById(R.id.review_rating_Stars);
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));

    }

    @Override
    public final void onBackPressed() {
        close_rating_activity(null);
    }

    public void close_rating_activity(View view) {
        // Closing without rating still reports success to the caller.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_bottom);
    }

    public void submit_rating(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("APP_OPEN_TIME", Splash.getAppOpenTimes(this));
        bundle.putFloat("RATING", ratingBar.getRating());
        // Strictly above 3: a rating of 4 goes to Play review, while a 3 opens the feedback
        // dialog.
        if (ratingBar.getRating() > 3) {
            Context applicationContext = getApplicationContext();
            if (applicationContext == null) {
                applicationContext = this;
            }
            // A new ReviewManager is built on each high-rated submit, around the application
            // context, with this activity as the fallback.
            this.reviewManager = new ReviewManager(new ReviewService(applicationContext));
            // Request the in-app review flow from the Play Store
            ReviewService reviewService = this.reviewManager.service;
            ReviewLogger logger = ReviewService.LOGGER;
            logger.info("requestInAppReview (%s)", reviewService.packageName);
            Task reviewTask;
            // Without a Play Store connection, the task fails at once with a ReviewException, so
            // the listeners below still run.
            if (reviewService.connection == null) {
                logger.error("Play Store app is either not installed or not the official version");
                reviewTask = Tasks.forException(new ReviewException());
            } else {
                TaskCompletionSource taskSource = new TaskCompletionSource();
                reviewService.connection.execute(new ReviewInfoRequest(reviewService, taskSource, taskSource), taskSource);
                reviewTask = taskSource.task;
            }
            // The complete listener runs on either outcome. The failure listener runs only on
            // failure, on the main thread.
            reviewTask.addOnCompleteListener(new ReviewInfoListener(this, view, bundle));
            reviewTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new RatingFailureListener(this, view, 0));
            // Returning here skips the feedback dialog used for low ratings.
            return;
        }
        
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.send_review_dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            // Stretches the dialog to full width. getWindow can return null, hence the check.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        EditText editText = dialog.findViewById(R.id.dialog_edittext_feedback);
        ImageView imageView = dialog.findViewById(R.id.close_img);
        Button button = dialog.findViewById(R.id.cancel);
        Button button2 = dialog.findViewById(R.id.send_feedback);
        imageView.setOnClickListener(new DialogClickListener(this, 2));
        button.setOnClickListener(new DialogButtonListener(this, 3));
        button2.setOnClickListener(new FeedbackSubmitListener(this, editText, bundle));
        dialog.show();
        editText.requestFocus();
    }

    /**
     * True only when reviewdone is unset or false, remote config enables reviews and the threshold
     * is above 0. For example, a threshold of 0 gives false even before any review. The 0 in the
     * log line is a fixed literal.
     */
    public static boolean canAskForReview(Context context) {
        boolean notReviewed = !context.getSharedPreferences("open-time", Context.MODE_PRIVATE).getBoolean("reviewdone", false);

        StringBuilder sb = new StringBuilder();
        sb.append("canAskForReview: ");
        sb.append(notReviewed);
        sb.append(" ");
        boolean reviewEnabled = RemoteConfig.isReviewEnabled();
        sb.append(reviewEnabled);
        sb.append(" ");
        sb.append(0);
        sb.append(" ");
        long reviewThreshold = RemoteConfig.getReviewThreshold();
        sb.append(reviewThreshold);
        Log.d("ReviewUs", sb.toString());

        return notReviewed & reviewEnabled & 0 < reviewThreshold;
    }

}
