// Stand-in for Play In-App Review's request: asks the store app for a review info; the store answers with one carrying the app's package.
package com.google.android.play.core.review;

import android.os.Bundle;

import com.google.android.play.core.tasks.TaskCompletionSource;

public final class ReviewInfoRequest implements Runnable {
    public final ReviewService service;
    public final TaskCompletionSource source;
    public final TaskCompletionSource resultSource;

    public ReviewInfoRequest(ReviewService service, TaskCompletionSource source, TaskCompletionSource resultSource) {
        this.service = service;
        this.source = source;
        this.resultSource = resultSource;
    }

    @Override
    public void run() {
        Bundle info = new Bundle();
        info.putString("package_name", service.packageName);
        resultSource.setResult(info);
    }
}
