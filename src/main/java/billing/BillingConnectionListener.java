package billing;

import android.app.Activity;
import android.util.Log;

import app.billing.ProStatus;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.c_2;

/**
 * Told when the billing connection is set up: on success the purchases are read into ProStatus;
 * otherwise the stored status stays (free unless a purchase was recorded).
 */
public final class BillingConnectionListener implements BillingClientStateListener {
    public final Activity activity;

    public BillingConnectionListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c_2 result) {
        if (result.getResponseCode() == 0)
            ProStatus.update(activity);
        else
            Log.w("BillingConnection", "Billing setup failed: " + result);
    }
}
