// Stand-in for Unity Ads (com.unity3d.services.banners): a plain banner view; a load answers later on the main thread, loaded once UnityAds is initialised and there is a network, failed otherwise.
package com.unity3d.services.banners;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.unity3d.ads.UnityAds;

public class BannerView extends FrameLayout {
    public final String placementId;
    public final UnityBannerSize size;
    private IListener listener;

    public interface IListener {
        void onBannerLoaded(BannerView view);

        void onBannerFailedToLoad(BannerView view, BannerErrorInfo errorInfo);

        void onBannerClick(BannerView view);

        void onBannerLeftApplication(BannerView view);
    }

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        this.size = size;
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void load() {
        NetworkInfo network = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        boolean ok = UnityAds.isInitialized() && online;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            // Unlike the SDK, a load here never puts ad content inside the view, so a banner
            // reported as loaded still shows nothing.
            if (ok) listener.onBannerLoaded(this);
            else listener.onBannerFailedToLoad(this, new BannerErrorInfo(online ? "Unity Ads is not initialized" : "No network"));
        });
    }
}
