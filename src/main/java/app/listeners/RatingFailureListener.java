package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.zaltetor.myown.StandaloneActivities.ReviewUs;

import com.google.android.play.core.tasks.OnFailureListener;

/**
 * Failure of the store review, chosen by id. 0: falls back to the app's store page, as Settings'
 * rating button opens it, and closes the rating screen.
 */
public final class RatingFailureListener implements OnFailureListener {
    public final ReviewUs activity;
    public final View view;
    public final int id;

    public RatingFailureListener(ReviewUs activity, View view, int id) {
        this.activity = activity;
        this.view = view;
        this.id = id;
    }

    @Override
    public void onFailure(Exception e) {
        switch (id) {
            case 0:
                Log.w("ReviewUs", "In-app review failed: " + e.getMessage());
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                activity.close_rating_activity(view);
                break;
        }
    }
}
