/*
 * Listens for the end of a Unity Ads show. On completion, whatever the completion state, or on
 * failure, it runs the follow-up, clears the loaded placement so Unity reports not ready, and
 * reloads; only completion raises showCount.
 */
package app.ads;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class UnityShowCallback implements IUnityAdsShowListener {
    public final Runnable onDoneAction;
    public final Activity activity;

    public UnityShowCallback(Runnable onDoneAction, Activity activity) {
        this.onDoneAction = onDoneAction;
        this.activity = activity;
    }

    @Override
    public void onUnityAdsShowStart(String s) {

    }

    @Override
    public void onUnityAdsShowClick(String s) {

    }

    @Override
    public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
        AdManager.runIfNotNull(onDoneAction);
        AdManager.loadedUnityPlacement.set(null);
        AdManager.incrementShowCount();
        AdManager.UnityInterstitial.initAndLoad(activity);
    }
    @Override
    public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
        AdManager.runIfNotNull(onDoneAction);
        AdManager.loadedUnityPlacement.set(null);
        AdManager.UnityInterstitial.initAndLoad(activity);
    }
}
