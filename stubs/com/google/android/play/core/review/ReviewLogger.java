// Stand-in for Play Core's logger: formats and writes to android.util.Log.
package com.google.android.play.core.review;

import android.util.Log;

import java.util.Locale;

public final class ReviewLogger {
    public final String tag;

    public ReviewLogger(String tag) {
        this.tag = tag;
    }

    public void info(String format, Object... args) {
        Log.i(tag, String.format(Locale.US, format, args));
    }

    public void error(String msg) {
        Log.e(tag, msg);
    }
}
