// Stand-in for androidx.localbroadcastmanager's LocalBroadcastManager: in-process broadcasts, delivered later on the main thread to receivers whose filter matches.
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class LocalBroadcastManager {
    private static LocalBroadcastManager instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Map.Entry<BroadcastReceiver, IntentFilter>> registrations = new ArrayList<>();

    private LocalBroadcastManager(Context context) {
        this.context = context;
    }

    /**
     * One manager per application (a new one when the application changes, as between tests).
     */
    public static synchronized LocalBroadcastManager getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) instance = new LocalBroadcastManager(application);
        return instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        registrations.add(new AbstractMap.SimpleImmutableEntry<>(receiver, filter));
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        registrations.removeIf(registration -> registration.getKey() == receiver);
    }

    /**
     * Returns whether any receiver matched; one unregistered before delivery gets nothing.
     */
    public synchronized boolean sendBroadcast(Intent intent) {
        List<Map.Entry<BroadcastReceiver, IntentFilter>> matched = new ArrayList<>();
        for (Map.Entry<BroadcastReceiver, IntentFilter> registration : registrations) {
            // Uses getType as is, unlike androidx, which resolves the type through the content
            // resolver before matching.
            if (registration.getValue().match(intent.getAction(), intent.getType(), intent.getScheme(),
                    intent.getData(), intent.getCategories(), "LocalBroadcastManager") >= 0) {
                matched.add(registration);
            }
        }
        if (matched.isEmpty()) return false;
        mainHandler.post(() -> {
            for (Map.Entry<BroadcastReceiver, IntentFilter> registration : matched) {
                boolean registered;
                synchronized (this) {
                    registered = registrations.contains(registration);
                }
                if (registered) registration.getKey().onReceive(context, intent);
            }
        });
        return true;
    }
}
