// Stand-in for Firebase Remote Config's ConfigCacheClient (c8.d_2): one config container, kept in memory.
package c8;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class d_2 {
    /** The container held; null until one is put. */
    public volatile e_2 a;

    /** get() */
    public Task<e_2> b() {
        return Tasks.forResult(a);
    }

    /** put() */
    public Task<e_2> c(e_2 container) {
        a = container;
        return Tasks.forResult(container);
    }
}
