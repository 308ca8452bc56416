package com.zaltetor.myown.ReloadInOtherApp;

/**
 * Hooks ReloadInOtherApps into its own lifecycle.
 */
public final class AppInitializer {
    /**
     * Registers the activity as an observer of its own lifecycle, so its ON_START method
     * (onMoveToForeground) runs each time it comes to the foreground.
     */
    public static void initialize(ReloadInOtherApps activity) {
        activity.getLifecycle().addObserver(activity);
    }
}
