// Stand-in for Google's AdMob SDK (com.google.android.gms.ads): a load error (a banner load fails without a network).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
