/*
 * Fills a LinearLayout with one banner from a fallback chain of ad networks. The chain is a list
 * of identifiers whose order comes from the remote config key BannerLoadScheme. The constructor
 * hides the container and stops when the activity is null, the user is not free, or ads are
 * disabled. Otherwise it initialises the SDKs and calls switchBanner(-1). Each network's failure
 * callback calls switchBanner with its own identifier, so networks are tried in list order until
 * one loads or the list runs out.
 */
package ads.manager;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import actions.ShowAction;

import app.billing.ProStatus;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;
import com.zaltetor.myown.R;

import config.RemoteConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

public final class BannerManager {
    public final Activity activity;
    public final AdSize adSize;
    /**
     * Set only when ads are enabled. Each loader adds its view here.
     */
    public LinearLayout container = null;
    // Banner networks in load order: 0 = Google, 1 = Unity, 2 = AppLovin
    public ArrayList<Integer> identifiers = new ArrayList<>(Arrays.asList(0, 1, 2));

    public final class AppLovinBanner {

        /**
         * Lets AppLovinBannerListener reach switchBanner through this holder.
         */
        final BannerManager outer = BannerManager.this;
        public MaxAdView adView;
        public final String[] placementIds = {"YOUR_APPLOVIN_BANNER_AD_UNIT_ID_1", "YOUR_APPLOVIN_BANNER_AD_UNIT_ID_2", "YOUR_APPLOVIN_BANNER_AD_UNIT_ID_3"};
    }

    public final class GoogleBanner {

        public AdView adView;
        public final String[] adUnitIds = {"YOUR_ADMOB_BANNER_AD_UNIT_ID_1", "YOUR_ADMOB_BANNER_AD_UNIT_ID_2", "YOUR_ADMOB_BANNER_AD_UNIT_ID_3"};

        /**
         * Creates a fresh AdView with a random unit ID, falling back to AdSize.BANNER when no size
         * was given. It adds the view to the container and loads it; a failure hides the view and
         * advances the chain with identifier 0.
         */
        public final void loadBanner(AdSize adSize) {
            this.adView = new AdView(BannerManager.this.activity);
            String str = this.adUnitIds[new Random().nextInt(this.adUnitIds.length)];
            if (adSize == null) {
                adSize = AdSize.BANNER;
            }
            AdListener adListener = new AdListener() {
                @Override
                public final void onAdFailedToLoad(LoadAdError error) {
                    super.onAdFailedToLoad(error);
                    GoogleBanner.this.adView.setVisibility(View.GONE);
                    BannerManager.this.switchBanner(0);
                }

                @Override
                public final void onAdLoaded() {
                    super.onAdLoaded();
                    GoogleBanner.this.adView.setVisibility(View.VISIBLE);
                }
            };
            this.adView.setAdSize(adSize);
            this.adView.setAdUnitId(str);
            this.adView.setAdListener(adListener);
            BannerManager.this.container.addView(this.adView);
            this.adView.loadAd(new AdRequest.Builder().build());
        }
    }

    public final class UnityBanner {

        final BannerManager outer = BannerManager.this;
        public BannerView bannerView;
        public final String[] placementIds = {"MainActivity_Banner_One", "MainActivity_Banner_Two", "MainActivity_Banner_Three"};

        public final void loadBanner() {
            // Uses a fixed 320 by 50 size and a random placement. A failure hides the view and
            // advances the chain with identifier 1.
            this.bannerView = new BannerView(BannerManager.this.activity, this.placementIds[new Random().nextInt(this.placementIds.length)], new UnityBannerSize(320, 50));
            this.bannerView.setListener(new BannerView.IListener() {
                @Override
                public final void onBannerLoaded(BannerView view) {
                    UnityBanner.this.bannerView.setVisibility(View.VISIBLE);
                }

                @Override
                public final void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
                    UnityBanner.this.bannerView.setVisibility(View.GONE);
                    BannerManager.this.switchBanner(1);
                    Log.d(BannerManager.class.getSimpleName(), "Failed Unity_Banner : " + errorInfo.errorMessage);
                }

                @Override
                public final void onBannerClick(BannerView view) {
                }

                @Override
                public final void onBannerLeftApplication(BannerView view) {
                }
            });
            BannerManager.this.container.addView(this.bannerView);
            this.bannerView.load();
        }
    }

    /**
     * Removes prevIdentifier if present, then loads whichever network is first. For example, with
     * [0, 1, 2] a Google failure calls switchBanner(0), the list becomes [1, 2] and Unity loads.
     * Once Unity and AppLovin also fail, the list is empty and loading stops.
     */
    public final void switchBanner(int prevIdentifier) {
        Log.d(getClass().getSimpleName(), "IdentifierSwitcher : " + prevIdentifier);
        if (this.identifiers.contains(Integer.valueOf(prevIdentifier))) {
            this.identifiers.remove(Integer.valueOf(prevIdentifier));
        }
        Log.d("_LOG_DEV", "_MANAGER PREV ID : " + prevIdentifier);
        // Nothing left to try; any hidden views already added stay in the container.
        if (this.identifiers.isEmpty() | (this.identifiers.size() == 0)) {
            return;
        }
        int intValue = this.identifiers.get(0).intValue();
        switch (intValue) {
            case 0:
                new GoogleBanner().loadBanner(this.adSize);
                return;
            case 1:
                UnityBanner unityBanner = new UnityBanner();
                // Unity must be initialised first. UnityInitListener then loads the banner, or
                // advances the chain if initialisation fails.
                if (UnityAds.isInitialized()) {
                    unityBanner.loadBanner();
                    return;
                } else {
                    UnityAds.initialize(this.activity, "YOUR_UNITY_GAME_ID", false, new UnityInitListener(unityBanner));
                    return;
                }
            case 2:
                AppLovinBanner appLovinBanner = new AppLovinBanner();
                appLovinBanner.adView = new MaxAdView(appLovinBanner.placementIds[new Random().nextInt(appLovinBanner.placementIds.length)], this.activity);
                appLovinBanner.adView.setListener(new AppLovinBannerListener(appLovinBanner));
                this.container.addView(appLovinBanner.adView);
                int dimensionPixelSize;
                try {
                    // Height comes from the banner_height dimension. If that lookup throws, 50 dp
                    // is converted to pixels, e.g. at 320 dpi 320 / 160 * 50 = 100.
                    dimensionPixelSize = this.activity.getResources().getDimensionPixelSize(R.dimen.banner_height);
                } catch (Exception e) {
                    dimensionPixelSize = (int) ((this.activity.getResources().getDisplayMetrics().densityDpi / 160f) * 50.0f);
                }
                appLovinBanner.adView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dimensionPixelSize));
                appLovinBanner.adView.loadAd();
                return;
            default:
                // An identifier outside 0 to 2 still loads a Google banner and is reported to
                // Crashlytics.
                new GoogleBanner().loadBanner(this.adSize);
                FirebaseCrashlytics.getInstance().recordException(new Exception("Error with Banner value of : " + intValue));
                return;
        }
    }

    public BannerManager(Activity activity, LinearLayout container, AdSize adSize) {
        this.activity = activity;
        this.adSize = adSize;
        if (activity == null | (!ProStatus.isFreeUser(activity)) | (!RemoteConfig.isAdsEnabled())) {

            Log.d(getClass().getSimpleName(), "BannerManager : false | " + (!ProStatus.isFreeUser(activity)) + " | " + (!RemoteConfig.isAdsEnabled()));
            container.setVisibility(View.GONE);
            return;
        }
        Log.d(BannerManager.class.getSimpleName(), "Subscription Status : " + ProStatus.isFreeUser(activity));
        this.container = container;
        activity.runOnUiThread(new ShowAction(container, 5));
        try {
            // Replaces the default [0, 1, 2] with the remote order. Unparseable JSON falls back to
            // Google then Unity, without AppLovin.
            this.identifiers = parseIdentifiers(new JSONArray(RemoteConfig.instance.get().getString("BannerLoadScheme")));
        } catch (JSONException e) {
            this.identifiers = new ArrayList<>(Arrays.asList(0, 1));
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        MobileAds.initialize(activity);
        AppLovinSdk.getInstance(activity).setMediationProvider("max");
        AppLovinSdk.initializeSdk(activity);
        AppLovinSdk.getInstance(activity).getSettings().setMuted(true);
        // -1 matches no identifier, so nothing is removed and the first listed network starts.
        switchBanner(-1);
    }

    /**
     * Maps each name case-insensitively to 0, 1 or 2, keeping order and duplicates; unknown names
     * are reported and skipped. For example, ["Unity", "foo", "google"] gives [1, 0]. An empty
     * array gives an empty list, so no banner loads.
     */
    public static ArrayList<Integer> parseIdentifiers(JSONArray identifierArray) throws JSONException {
        ArrayList<Integer> arrayList = new ArrayList<>();
        for (int i = 0; i < identifierArray.length(); i++) {
            String string = identifierArray.getString(i);
            if (string.equalsIgnoreCase("google")) {
                arrayList.add(0);
            } else if (string.equalsIgnoreCase("unity")) {
                arrayList.add(1);
            } else if (string.equalsIgnoreCase("applovin")) {
                arrayList.add(2);
            } else {
                FirebaseCrashlytics.getInstance().recordException(new Exception("Unknown value for Identifier : ".concat(String.valueOf(string))));
            }
        }
        return arrayList;
    }
}
