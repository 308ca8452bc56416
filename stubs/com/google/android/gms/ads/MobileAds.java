// Stand-in for Google's AdMob SDK (com.google.android.gms.ads): no network; initialising sets nothing up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** Nothing to start without a network; loads work without it, as in the SDK. */
    public static void initialize(Context context) {
    }
}
