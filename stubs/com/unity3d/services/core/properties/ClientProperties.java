// Stand-in for Unity Ads' ClientProperties (com.unity3d.services.core.properties): the application context UnityAds was initialised with.
package com.unity3d.services.core.properties;

import android.content.Context;

public class ClientProperties {
    private static Context applicationContext;

    public static Context getApplicationContext() {
        return applicationContext;
    }

    /** Called by UnityAds.initialize. */
    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }
}
