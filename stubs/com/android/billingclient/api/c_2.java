// Stand-in for Google Play Billing's BillingResult (com.android.billingclient.api): a response code and a debug message.
package com.android.billingclient.api;

public final class c_2 {
    public final int a;
    public final String b;

    public c_2(int responseCode, String debugMessage) {
        a = responseCode;
        b = debugMessage;
    }

    public int getResponseCode() {
        return a;
    }

    public String getDebugMessage() {
        return b;
    }

    @Override
    public String toString() {
        return a + " " + b;
    }
}
