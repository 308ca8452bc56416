// Stand-in for Play In-App Review's review service: reaches the store app only when the package manager knows it; under Robolectric it does not, so there is no connection.
package com.google.android.play.core.review;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.play.core.tasks.TaskCompletionSource;

public final class ReviewService {
    public static final ReviewLogger LOGGER = new ReviewLogger("PlayCore");
    /** The store's review service connection; null when the store app is not installed. */
    public final Connection connection;
    public final String packageName;

    public ReviewService(Context context) {
        packageName = context.getPackageName();
        Connection connection = null;
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            connection = new Connection();
        } catch (PackageManager.NameNotFoundException e) {
            // No store app: requests fail before reaching a service.
        }
        this.connection = connection;
    }

    /** Connection to the store's review service: runs each request on it. */
    public static final class Connection {
        public void execute(Runnable request, TaskCompletionSource source) {
            request.run();
        }
    }
}
