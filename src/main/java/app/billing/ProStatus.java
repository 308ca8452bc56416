package app.billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import billing.BillingManager;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d;

import java.util.List;

/**
 * Whether the user bought the pro upgrade (no ads), as last learned from the store and kept in
 * preferences.
 */
public final class ProStatus {
    public static final String PRODUCT_ID = "pro";
    public static final String PREFS = "billing";
    public static final String KEY_PRO = "pro";

    /** True unless a pro purchase is recorded. */
    public static boolean isFreeUser(Context context) {
        return !context.getSharedPreferences(PREFS, 0).getBoolean(KEY_PRO, false);
    }

    public static void setPro(Context context, boolean pro) {
        context.getSharedPreferences(PREFS, 0).edit().putBoolean(KEY_PRO, pro).apply();
    }

    /** True when the list holds a completed purchase of the pro product. */
    public static boolean hasPro(List<Purchase> purchases) {
        if (purchases != null)
            for (Purchase purchase : purchases)
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                        && purchase.getProducts().contains(PRODUCT_ID))
                    return true;
        return false;
    }

    /**
     * Starts the store's purchase flow; its outcome reaches the client's purchases listener. When
     * the flow cannot start, the user stays free and is told why.
     */
    public static void launchBilling(Activity activity) {
        a_2 client = BillingManager.billingClient;
        c_2 result = client == null ? d.l : client.launchBillingFlow(activity, PRODUCT_ID);
        if (result.getResponseCode() != 0)
            Toast.makeText(activity, "Purchase unavailable: " + result.getDebugMessage(), Toast.LENGTH_LONG).show();
    }

    /** Re-reads the purchases from the store and stores the status; a failed query changes nothing. */
    public static void update(Activity activity) {
        a_2 client = BillingManager.billingClient;
        if (client == null)
            return;
        client.queryPurchasesAsync("inapp", (result, purchases) -> {
            if (result.getResponseCode() == 0)
                setPro(activity, hasPro(purchases));
            else
                Log.w("ProStatus", "Purchases query failed: " + result);
        });
    }
}
