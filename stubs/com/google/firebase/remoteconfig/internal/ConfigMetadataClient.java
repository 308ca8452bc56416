// Stand-in for Firebase Remote Config's ConfigMetadataClient: the stored settings, kept in memory.
package com.google.firebase.remoteconfig.internal;

import android.os.Bundle;

public final class ConfigMetadataClient {
    public final Bundle metadata = new Bundle();
}
