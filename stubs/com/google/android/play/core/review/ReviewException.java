// Stand-in for Play In-App Review's ReviewException: error -1, the store app is missing.
package com.google.android.play.core.review;

public final class ReviewException extends RuntimeException {
    public ReviewException() {
        super("-1: Play Store app is not installed.");
    }
}
