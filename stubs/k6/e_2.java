// Stand-in for Play Core's TaskExecutors (k6): a runs on the main thread.
package k6;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class e_2 {
    public static final Executor a = r -> new Handler(Looper.getMainLooper()).post(r);
}
