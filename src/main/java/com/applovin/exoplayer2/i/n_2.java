package com.applovin.exoplayer2.i;

import android.content.Context;
import android.util.Log;

import app.billing.ProStatus;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.c_2;

import java.util.List;

/**
 * Listener chosen by id. 8: the billing client's purchases-updated listener (target: the context);
 * a completed pro purchase is recorded, any other outcome leaves the status as it is.
 */
public final class n_2 implements PurchasesUpdatedListener {
    public final Object target;
    public final int id;

    public n_2(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public void onPurchasesUpdated(c_2 result, List<Purchase> purchases) {
        switch (id) {
            case 8:
                if (result.getResponseCode() == 0 && ProStatus.hasPro(purchases))
                    ProStatus.setPro((Context) target, true);
                else
                    Log.d("Billing", "Purchases updated without a pro purchase: " + result);
                break;
        }
    }
}
