/*
 * Handles the end of an AdMob interstitial: it runs the caller's follow-up, clears
 * AdManager.interstitialAd and starts loading the next ad. Only a dismissal raises showCount; a
 * failed show reloads without counting.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdMobDismissCallback extends FullScreenContentCallback {
    public final Runnable onDismissAction;
    public final Activity activity;

    public AdMobDismissCallback(Runnable onDismissAction, Activity activity) {
        super();
        this.onDismissAction = onDismissAction;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // new Handler() binds to the calling thread's Looper and runs onDone 100 ms later. The
        // clear, count and reload below run synchronously first.
        new Handler().postDelayed(() -> AdManager.runIfNotNull(onDismissAction), 100);

        AdManager.interstitialAd = null;
        AdManager.incrementShowCount();
        AdManager.AdMobInterstitial.loadAd(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        // Unlike dismissal, a failed show runs the follow-up immediately and does not raise
        // showCount.
        AdManager.runIfNotNull(onDismissAction);
        AdManager.interstitialAd = null;

        AdManager.AdMobInterstitial.loadAd(activity);
    }
}
