// Stand-in for Play In-App Review's ReviewManager: requests go through its review service; the flow is the store's to show, and completes when launched.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskCompletionSource;

public final class ReviewManager {
    public final ReviewService service;

    public ReviewManager(ReviewService service) {
        this.service = service;
    }

    /** Launches the review flow for a review info the store gave; the store decides whether it shows. */
    public Task launchReviewFlow(Activity activity, Object reviewInfo) {
        TaskCompletionSource source = new TaskCompletionSource();
        source.setResult(null);
        return source.task;
    }
}
