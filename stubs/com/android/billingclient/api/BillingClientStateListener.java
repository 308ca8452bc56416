// Stand-in for Google Play Billing's BillingClientStateListener (com.android.billingclient.api): a(result) is the setup-finished call.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void a(c_2 result);
}
