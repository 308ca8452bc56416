/*
 * Reacts to events from an AppLovin MAX banner view held in a BannerManager.AppLovinBanner. A
 * successful load shows the view. A load or display failure hides it and asks the owning
 * BannerManager to try the next network. Clicks, expansion, collapse, display and hide are
 * ignored.
 */
package ads.manager;

import android.util.Log;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public final class AppLovinBannerListener implements MaxAdViewAdListener {
    /**
     * Gives both the banner view and, through its outer field, the BannerManager whose fallback
     * list is advanced.
     */
    public final BannerManager.AppLovinBanner holder;

    @Override
    public final void onAdClicked(MaxAd ad) {
    }

    @Override
    public final void onAdCollapsed(MaxAd ad) {
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public final void onAdExpanded(MaxAd ad) {
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
    }

    public AppLovinBannerListener(BannerManager.AppLovinBanner appLovinBanner) {
        this.holder = appLovinBanner;
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        this.holder.adView.setVisibility(View.VISIBLE);
        Log.d("DebugLog", "AppLovin Loaded");
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        // 2 is the AppLovin identifier, so the chain moves on to the next network.
        this.holder.adView.setVisibility(View.GONE);
        this.holder.outer.switchBanner(2);
        Log.d("DebugLog", "Failed AppLovinBanner : " + error.getMessage());
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        this.holder.adView.setVisibility(View.GONE);
        // A display failure is handled like a load failure: identifier 2 is dropped and the first
        // remaining network is loaded.
        this.holder.outer.switchBanner(2);
        Log.d("DebugLog", "Failed AppLovinBanner : " + error.getMessage());
    }
}
