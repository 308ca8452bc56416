// Stand-in for Google Play Billing's PurchasesUpdatedListener (com.android.billingclient.api): told of purchases the store completes.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(c_2 result, List<Purchase> purchases);
}
