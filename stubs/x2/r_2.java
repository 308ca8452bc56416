// Stand-in for Google Play Billing's broadcast manager (x2): the context and the purchases-updated receiver.
package x2;

import android.content.Context;

public final class r_2 {
    public final Context c;
    public final q_2 d = new q_2();

    public r_2(Context context) {
        c = context;
    }
}
