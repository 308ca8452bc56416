// Stand-in for Google Play Billing's internal logger (com.google.android.gms.internal.play_billing.zzb): writes to android.util.Log.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class zzb {
    public static void zzi(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void zzj(String tag, String msg) {
        Log.w(tag, msg);
    }
}
