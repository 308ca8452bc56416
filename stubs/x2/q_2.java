// Stand-in for Google Play Billing's purchases-updated receiver (x2): registers for the store's broadcasts; with no store behind it, it only logs what arrives.
package x2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.android.gms.internal.play_billing.zzb;

public final class q_2 extends BroadcastReceiver {
    public void a(Context context, IntentFilter filter) {
        context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        zzb.zzi("BillingBroadcastManager", "Broadcast received: " + intent.getAction());
    }
}
