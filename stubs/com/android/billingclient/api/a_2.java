// Stand-in for Google Play Billing's client (com.android.billingclient.api.BillingClientImpl): no store behind it; connected only once the system binds the store's billing service; holds no purchase unless a test adds one.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import x2.n_2;
import x2.r_2;

public class a_2 {
    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    /** Library version, sent with the bind request. */
    public final String b = "6.0.1";
    public final r_2 d_3;
    public final Context e;
    public final Logger f = new Logger();
    public n_2 h;
    public final PurchasesUpdatedListener listener;
    public final List<Purchase> purchases = new ArrayList<>();

    public a_2(Context context, PurchasesUpdatedListener listener) {
        e = context.getApplicationContext();
        d_3 = new r_2(e);
        this.listener = listener;
    }

    /** Is ready: connected to the store's billing service. */
    public boolean f() {
        return a == 2 && h != null;
    }

    /** Starts the store's purchase screen; its outcome goes to the PurchasesUpdatedListener. */
    public c_2 launchBillingFlow(Activity activity, String productId) {
        return f() ? d.k : d.l;
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener responseListener) {
        if (f())
            responseListener.onQueryPurchasesResponse(d.k, new ArrayList<>(purchases));
        else
            responseListener.onQueryPurchasesResponse(d.l, new ArrayList<>());
    }

    /**
     * TEST ONLY: the store completes a purchase of productId, as after a finished purchase flow:
     * the listener gets it with OK, and later queries include it.
     */
    public static void addPurchaseForTest(a_2 client, String productId) {
        Purchase purchase = new Purchase(productId, Purchase.PurchaseState.PURCHASED);
        client.purchases.add(purchase);
        List<Purchase> updated = new ArrayList<>();
        updated.add(purchase);
        client.listener.onPurchasesUpdated(d.k, updated);
    }

    /** Billing log: writes each record to android.util.Log. */
    public static final class Logger {
        public void f(h4.c_2 record) {
            Log.w("BillingLogger", record.toString());
        }

        public void h(h4.c_2 record) {
            Log.d("BillingLogger", record.toString());
        }
    }
}
