// Stand-in for Firebase Remote Config's ConfigMetadataClient (c8.g_2): the stored settings, kept in memory.
package c8;

import android.os.Bundle;

public final class g_2 {
    public final Bundle a = new Bundle();
}
