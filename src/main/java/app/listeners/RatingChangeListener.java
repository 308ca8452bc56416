package app.listeners;

import android.view.View;
import android.widget.RatingBar;

import com.zaltetor.myown.R;
import com.zaltetor.myown.StandaloneActivities.ReviewUs;

/**
 * Follows the stars: above 3 the screen celebrates and points to the store review, 3 or fewer asks
 * for feedback instead.
 */
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final ReviewUs activity;

    public RatingChangeListener(ReviewUs activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        boolean high = rating > 3;
        activity.reviewTextView.setText(high ? R.string.review_text_high : R.string.review_text_low);
        activity.celebrateImageView.setVisibility(high ? View.VISIBLE : View.INVISIBLE);
    }
}
