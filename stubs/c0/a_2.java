// Stand-in for androidx.core's ContextCompat (obfuscated c0.a_2): getColor.
package c0;

import android.content.Context;

public final class a_2 {
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
