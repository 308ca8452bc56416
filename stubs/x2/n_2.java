// Stand-in for Google Play Billing's service connection (x2, BillingClientImpl's ServiceConnection): marks the client connected or disconnected as the system binds or drops the store's billing service.
package x2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.d;
import com.google.android.gms.internal.play_billing.zzb;

public final class n_2 implements ServiceConnection {
    public final a_2 client;
    public final BillingClientStateListener listener;

    public n_2(a_2 client, BillingClientStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        zzb.zzi("BillingClient", "Billing service connected.");
        client.a = 2;
        listener.a(d.k);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        zzb.zzj("BillingClient", "Billing service disconnected.");
        client.a = 0;
    }
}
