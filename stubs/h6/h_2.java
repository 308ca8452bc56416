// Stand-in for Play In-App Review's service (h6, ReviewService): reaches the store app only when the package manager knows it; under Robolectric it does not, so there is no connection.
package h6;

import android.content.Context;
import android.content.pm.PackageManager;

import k6.j_2;

public final class h_2 {
    public static final l2.b_2 c = new l2.b_2("PlayCore");
    /** The store's review service connection; null when the store app is not installed. */
    public final Connection a;
    public final String b;

    public h_2(Context context) {
        b = context.getPackageName();
        Connection connection = null;
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            connection = new Connection();
        } catch (PackageManager.NameNotFoundException e) {
            // No store app: requests fail before reaching a service.
        }
        a = connection;
    }

    /** Connection to the store's review service: runs each request on it. */
    public static final class Connection {
        public void b(Runnable request, j_2 source) {
            request.run();
        }
    }
}
