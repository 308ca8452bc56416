// Stand-in for AppLovin MAX (com.applovin.mediation.ads): no network; a load answers later on the main thread with a blank placeholder ad; showing it reports displayed, then hidden.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    public final String adUnitId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private MaxAdListener listener;
    private MaxAd ad;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    /** Callbacks go to the listener set when they arrive. */
    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            ad = new MaxAd();
            if (listener != null) listener.onAdLoaded(ad);
        });
    }

    /** True from the load's answer until the ad is shown. */
    public boolean isReady() {
        return ad != null;
    }

    public void showAd(String placement) {
        MaxAd shown = ad;
        ad = null;
        main.post(() -> {
            if (listener == null) return;
            if (shown == null) {
                listener.onAdDisplayFailed(null, new MaxError("Attempting to show ad that is not ready"));
                return;
            }
            listener.onAdDisplayed(shown);
            main.post(() -> {
                if (listener != null) listener.onAdHidden(shown);
            });
        });
    }
}
