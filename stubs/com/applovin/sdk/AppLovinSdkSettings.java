// Stand-in for AppLovin's SDK (com.applovin.sdk): SDK settings.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    public boolean muted;

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
