package billing;

import com.android.billingclient.api.a_2;

/**
 * Holds the billing client Splash creates, for the purchase flow and purchase queries.
 */
public final class BillingManager {
    public static a_2 billingClient;
}
