// Stand-in for FirebaseApp (n6.e_2): initialisation only; there are no Firebase servers to connect to.
package n6;

import android.content.Context;

public final class e_2 {
    private static e_2 defaultApp;

    public final Context a;

    private e_2(Context context) {
        a = context;
    }

    /** FirebaseApp.initializeApp: the first call creates the default app, later calls return it. */
    public static synchronized e_2 f(Context context) {
        if (defaultApp == null) defaultApp = new e_2(context.getApplicationContext());
        return defaultApp;
    }
}
