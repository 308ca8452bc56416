// Stand-in for Google Play Billing's PurchasesResponseListener (com.android.billingclient.api): the answer to a purchases query.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(c_2 result, List<Purchase> purchases);
}
