// Stand-in for Play Core's logger (l2): formats and writes to android.util.Log.
package l2;

import android.util.Log;

import java.util.Locale;

public final class b_2 {
    public final String tag;

    public b_2(String tag) {
        this.tag = tag;
    }

    public void g(String format, Object... args) {
        Log.i(tag, String.format(Locale.US, format, args));
    }

    public void e(String msg) {
        Log.e(tag, msg);
    }
}
