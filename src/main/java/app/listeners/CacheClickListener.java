package app.listeners;

import android.preference.PreferenceManager;
import android.view.View;

import com.zaltetor.myown.StandaloneActivities.InAppBrowserReloader;

/**
 * Switches of the in-app reloader, chosen by id. 0: the second-view switch, stored as "web2", loads
 * the URL in the second view when turned on. 1: the cache switch clears the views' cache (disk files
 * too while it is on).
 */
public final class CacheClickListener implements View.OnClickListener {
    public final InAppBrowserReloader activity;
    public final int id;

    public CacheClickListener(InAppBrowserReloader activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        switch (id) {
            case 0:
                boolean on = activity.secondWebViewSwitch.isChecked();
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("web2", on).apply();
                if (on)
                    activity.secondWebView.loadUrl(activity.url);
                break;
            case 1:
                boolean includeDiskFiles = activity.cacheSwitch.isChecked();
                activity.firstWebView.clearCache(includeDiskFiles);
                if (activity.secondWebViewSwitch.isChecked())
                    activity.secondWebView.clearCache(includeDiskFiles);
                break;
        }
    }
}
