// Stand-in for androidx.recyclerview's LinearLayoutManager: vertical, the only arrangement the RecyclerView stand-in has.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
