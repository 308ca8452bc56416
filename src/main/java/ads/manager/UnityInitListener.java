/*
 * Waits for Unity Ads initialisation for one UnityBanner. Success loads that banner; failure makes
 * its BannerManager drop identifier 1 and try the next network.
 */
package ads.manager;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public final class UnityInitListener implements IUnityAdsInitializationListener {
    public final BannerManager.UnityBanner unityBanner;

    public UnityInitListener(BannerManager.UnityBanner unityBanner) {
        this.unityBanner = unityBanner;
    }

    @Override
    public final void onInitializationComplete() {
        this.unityBanner.loadBanner();
    }

    @Override
    public final void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        this.unityBanner.outer.switchBanner(1);
    }
}
