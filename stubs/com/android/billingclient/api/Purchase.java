// Stand-in for Google Play Billing's Purchase (com.android.billingclient.api): the bought products and the purchase state.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    public interface PurchaseState {
        int PURCHASED = 1;
    }

    public final String product;
    public final int state;

    public Purchase(String product, int state) {
        this.product = product;
        this.state = state;
    }

    public List<String> getProducts() {
        return Collections.singletonList(product);
    }

    public int getPurchaseState() {
        return state;
    }
}
